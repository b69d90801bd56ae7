package com.rallara.gameplatform.util;

/** The outcome of a billing call: the Play billing response code (0 is OK) and a message. */
public class IabResult {
	private int mResponse;
	private String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public int getResponse() {
		return mResponse;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String toString() {
		return mMessage + " (" + mResponse + ")";
	}
}
