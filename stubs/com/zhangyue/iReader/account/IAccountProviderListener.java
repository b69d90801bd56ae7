package com.zhangyue.iReader.account;

/** Stand-in for the other channel's sign-in SDK: the sign-in's answer. */
public interface IAccountProviderListener {
	void onResult(boolean success, String uid, String token);

	void onError(int errcode);
}
