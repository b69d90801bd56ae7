/*
 * Wraps the "fl_account" preferences that hold the logged-in account. Each instance opens the
 * store under the same name, so an account saved through one instance is read by new ones made
 * elsewhere.
 */
package com.fl.gamehelper.base.info;

import android.content.Context;

import com.standard.kit.preferences.PreferencesUtil;

/**
 * The logged-in account, as the login answers saved it. Login status "2" is a guest.
 */
public class AccountInfo {
	private PreferencesUtil mPreferences;

	public AccountInfo(Context context) {
		mPreferences = new PreferencesUtil(context, "fl_account");
	}

	public String getUuid() {
		return mPreferences.getString("uuid");
	}

	public String getSign() {
		return mPreferences.getString("sign");
	}

	public String getTimestamp() {
		return mPreferences.getString("timestamp");
	}

	public String getFlnickname() {
		return mPreferences.getString("nickname");
	}

	public String getLoginStatus() {
		return mPreferences.getString("loginstatus");
	}

	/**
	 * Writes the four login values but not the nickname, which saveNickName stores separately;
	 * DirectLoginResponse calls both after a login or a bind.
	 */
	public void save(String uuid, String sign, String timestamp, String loginStatus) {
		mPreferences.putString("uuid", uuid);
		mPreferences.putString("sign", sign);
		mPreferences.putString("timestamp", timestamp);
		mPreferences.putString("loginstatus", loginStatus);
	}

	public void saveNickName(String nickname) {
		mPreferences.putString("nickname", nickname);
	}

	/**
	 * Called by the account window's logout confirmation.
	 */
	public void clear() {
		mPreferences.clear();
	}
}
