/*
 * Fills the given activity with the agreement page over an OK button; pressing OK finishes that
 * activity.
 */
package com.rallara.gameplatform.popwindow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fl.gamehelper.protocol.UrlDef;

/** FLSdkActivity's type 2: the user agreement page and an OK button that closes it. */
public class UserAgreement {
	public void onCreate(final Activity activity, Intent intent) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		WebView webView = new WebView(activity);
		webView.loadUrl(UrlDef.RALLARA_PROTOCAL_URL);
		// Height 0 with weight 1 gives the button its natural height at the bottom and the page
		// the rest.
		layout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		Button okButton = new Button(activity);
		okButton.setText(UiStringValues.PUBLIC_OK[UiStringValues.LANGUAGEINDEX]);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes the hosting activity, not just this layout, so the user returns to
				// whatever opened it.
				activity.finish();
			}
		});
		layout.addView(okButton);
		activity.setContentView(layout);
	}
}
