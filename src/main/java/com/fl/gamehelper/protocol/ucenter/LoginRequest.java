package com.fl.gamehelper.protocol.ucenter;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.protocol.base.FlRequest;

/** Logs in with an account name and password; the answer is read by DirectLoginResponse. */
public class LoginRequest extends FlRequest {
	public LoginRequest(DataCollection dataCollection, String account, String password) {
		super(dataCollection, "login");
		put("account", account);
		put("password", password);
	}
}
