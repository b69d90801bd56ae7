/*
 * Reads and writes strings in one private preferences file named by the caller.
 */
package com.standard.kit.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper the platform's info classes save through.
 */
public class PreferencesUtil {
	private SharedPreferences mPreferences;

	public PreferencesUtil(Context context, String name) {
		mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getString(String key) {
		// A missing key reads as "".
		return mPreferences.getString(key, "");
	}

	public void putString(String key, String value) {
		// commit writes to disk before returning, on the calling thread.
		mPreferences.edit().putString(key, value).commit();
	}

	public void clear() {
		mPreferences.edit().clear().commit();
	}
}
