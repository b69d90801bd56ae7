package com.fl.gamehelper.base.info;

import android.content.Context;

import com.standard.kit.preferences.PreferencesUtil;

/** The pending Google Play order (platform and Google order ids) kept until it is acknowledged. */
public class GgooglePlaySharedPreferences extends PreferencesUtil {

	private GgooglePlaySharedPreferences(Context context) {
		super(context, "fl_googleplay");
	}

	public static GgooglePlaySharedPreferences getInstance(Context context) {
		return new GgooglePlaySharedPreferences(context);
	}
}
