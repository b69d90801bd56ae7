/*
 * Login results: the account values on success, a failure on refusal, a cancel when the window is
 * closed.
 */
package com.rallara.gameplatform.listener;

public interface FLOnLoginListener {
	void OnLoginComplete(String uuid, String token, String timeStamp);

	void OnLoginFailed();

	void OnLoginCancel();
}
