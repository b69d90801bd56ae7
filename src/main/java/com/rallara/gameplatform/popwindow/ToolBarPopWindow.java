package com.rallara.gameplatform.popwindow;

import android.content.Context;
import android.widget.PopupWindow;

import com.fl.gamehelper.base.info.GameInfo;
import com.rallara.gameplatform.listener.FLOnAccountManagerListener;

// SKELETON: to be written (issue 6)
public class ToolBarPopWindow extends PopupWindow {
	public void setContext(Context context, FLOnAccountManagerListener accountListener, GameInfo gameInfo) {
	}

	public void show() {
	}
}
