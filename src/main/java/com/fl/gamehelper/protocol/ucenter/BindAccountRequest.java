package com.fl.gamehelper.protocol.ucenter;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.protocol.base.FlRequest;

/** Gives the logged-in guest an account name and password; the answer is read by DirectLoginResponse. */
public class BindAccountRequest extends FlRequest {
	public BindAccountRequest(DataCollection dataCollection, String uuid, String sign, String account, String password) {
		super(dataCollection, "bind");
		put("uuid", uuid);
		put("sign", sign);
		put("account", account);
		put("password", password);
	}
}
