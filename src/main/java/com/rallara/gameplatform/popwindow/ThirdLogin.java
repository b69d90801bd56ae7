/*
 * Shows a web page in the given activity for a third-party login and, when that activity finishes,
 * broadcasts the login state back to whoever opened it.
 */
package com.rallara.gameplatform.popwindow;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** FLSdkActivity's type 0: the page the intent's "url" names; closing tells the opener "cancel", then "closed". */
public class ThirdLogin {
	private Activity mActivity;
	private String mTimeStamp;

	public void onCreate(Activity activity, Intent intent) {
		mActivity = activity;
		// Kept for the broadcast action, so only a receiver registered with this same timestamp
		// hears the result.
		mTimeStamp = intent.getStringExtra("timestamp");
		WebView webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(intent.getStringExtra("url"));
		activity.setContentView(webView);
	}

	/**
	 * Only a finishing pause reports; "cancel" is sent before "closed", so the opener sees the
	 * cancellation first.
	 */
	public void onPause(boolean finishing) {
		if (finishing) {
			sendBrocatLoginState("cancel");
			sendBrocatLoginState("closed");
		}
	}

	private void sendBrocatLoginState(String state) {
		Intent intent = new Intent("com.rallara.gameplatform.FLThirdLoginActivity." + mTimeStamp);
		intent.setPackage(mActivity.getPackageName());
		intent.putExtra("loginstate", state);
		intent.putExtra("tips", "");
		mActivity.sendBroadcast(intent);
	}
}
