/*
 * Passes debug messages straight to Android's Log.d with the given tag.
 */
package com.fl.gamehelper.ui.util;

import android.util.Log;

public class GLogUtils {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
