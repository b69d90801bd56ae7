/*
 * Builds a popup with an account button above a web page for the toolbar, sized to four fifths of
 * the screen and centred over the activity. The button closes this popup and opens the account
 * management popup with the same game info and listener. setContext must run before show, because
 * show reads all three fields it sets.
 */
package com.rallara.gameplatform.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fl.gamehelper.base.info.GameInfo;
import com.fl.gamehelper.protocol.UrlDef;
import com.rallara.gameplatform.listener.FLOnAccountManagerListener;
import com.rallara.gameplatform.listener.FLOnLoginListener;

/** The toolbar's window: the toolbar page and a button to account management. */
public class ToolBarPopWindow extends PopupWindow {
	private Context mContext;
	private FLOnAccountManagerListener mAccountListener;
	private GameInfo mGameInfo;

	public void setContext(Context context, FLOnAccountManagerListener accountListener, GameInfo gameInfo) {
		mContext = context;
		mAccountListener = accountListener;
		mGameInfo = gameInfo;
	}

	public void show() {
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(0xffffffff);
		Button accountButton = new Button(mContext);
		accountButton.setText(UiStringValues.MANAGERACCOUNTWINDOW_TITLE[UiStringValues.LANGUAGEINDEX]);
		accountButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// As FlAccountManage does, with the toolbar's game info; the account listener (the
				// service) is also the login listener.
				dismiss();
				// The cast throws ClassCastException unless the listener passed to setContext also
				// implements FLOnLoginListener.
				new AccountManagePopWindow(mContext, mGameInfo, mAccountListener, (FLOnLoginListener) mAccountListener).show();
			}
		});
		layout.addView(accountButton);
		WebView webView = new WebView(mContext);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(UrlDef.RALLARA_TOOLBAR_CONTENT_URL);
		// Height 0 with weight 1 lets the web page take all the height the button leaves.
		layout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
		// Integer math with the multiply done first: a 1080 by 1920 screen gives 864 by 1536.
		setWidth(UiPublicFunctions.getScreenWidth(mContext) * 4 / 5);
		setHeight(UiPublicFunctions.getScreenHeight(mContext) * 4 / 5);
		// Focusable with a background, so Back and a touch outside close it.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0));
		// The context must be an Activity; its decor view anchors the popup at the centre.
		showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
}
