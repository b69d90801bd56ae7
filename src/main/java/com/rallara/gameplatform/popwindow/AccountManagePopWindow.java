package com.rallara.gameplatform.popwindow;

import android.content.Context;

import com.fl.gamehelper.base.info.GameInfo;
import com.rallara.gameplatform.listener.FLOnAccountManagerListener;
import com.rallara.gameplatform.listener.FLOnLoginListener;

// SKELETON: to be written (issue 4)
public class AccountManagePopWindow {
	public AccountManagePopWindow(Context context, GameInfo gameInfo, FLOnAccountManagerListener accountListener,
			FLOnLoginListener loginListener) {
	}

	public void show() {
	}
}
