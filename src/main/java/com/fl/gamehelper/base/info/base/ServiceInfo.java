/*
 * Reads and writes the "uid" key in the "fl_service" preferences. ActiveUserResponse saves it, and
 * DataCollection adds it to every request.
 */
package com.fl.gamehelper.base.info.base;

import android.content.Context;

import com.standard.kit.preferences.PreferencesUtil;

/** The device uid the platform's server gave at activation. */
public class ServiceInfo {
	private static final String PREFERENCES = "fl_service";

	public static String getUid(Context context) {
		return new PreferencesUtil(context, PREFERENCES).getString("uid");
	}

	public static void saveUid(Context context, String uid) {
		new PreferencesUtil(context, PREFERENCES).putString("uid", uid);
	}
}
