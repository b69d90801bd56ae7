package com.rallara.gameplatform.popwindow;

import android.content.Context;

import com.fl.gamehelper.base.info.GameInfo;
import com.rallara.gameplatform.listener.FLOnLoginListener;

// SKELETON: to be written (issue 4)
public class LoginPopWindow {
	public LoginPopWindow(Context context, GameInfo gameInfo, FLOnLoginListener loginListener) {
	}

	public void show() {
	}
}
