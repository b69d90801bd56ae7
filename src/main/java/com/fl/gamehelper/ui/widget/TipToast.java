/*
 * Shows short Toast tips; each getToast call makes a new wrapper around the given context.
 */
package com.fl.gamehelper.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/** The platform's short tips. */
public class TipToast {
	private Context mContext;

	private TipToast(Context context) {
		mContext = context;
	}

	public static TipToast getToast(Context context) {
		return new TipToast(context);
	}

	public void show(String tips) {
		Toast.makeText(mContext, tips, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the same short tip, placed at the top of the screen with zero x and y offsets.
	 */
	public void showAtTop(String tips) {
		Toast toast = Toast.makeText(mContext, tips, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP, 0, 0);
		toast.show();
	}
}
