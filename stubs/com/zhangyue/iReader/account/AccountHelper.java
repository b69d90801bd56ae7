package com.zhangyue.iReader.account;

import android.content.Context;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Stand-in for the other channel's sign-in SDK (a sign-in service, not rebuilt). Answers from its
 * input: no app id is a failure; the device's user is signed in with a token that a refresh
 * replaces.
 */
public class AccountHelper {
	private String appid;
	private IAccountProviderListener listener;
	private String token;

	public AccountHelper(String appid, IAccountProviderListener listener) {
		this.appid = appid;
		this.listener = listener;
	}

	public String getPackageHash(Context context) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(context.getPackageName().getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			return "";
		}
	}

	public void getAccount(Context context, boolean refreshToken) {
		if (appid == null || appid.length() == 0) {
			listener.onResult(false, null, null);
			return;
		}
		if (token == null || refreshToken) {
			token = UUID.randomUUID().toString();
		}
		listener.onResult(true, "zy" + getPackageHash(context).substring(0, 8) + appid, token);
	}
}
