/*
 * Account-window callbacks: OnLogout after the saved account is cleared, OnSettingComplete(0)
 * after a bind.
 */
package com.rallara.gameplatform.listener;

public interface FLOnAccountManagerListener {
	void OnLogout();

	void OnSettingComplete(int code);
}
