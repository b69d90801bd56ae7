package com.standard.kit.protocolbase;

/** No answer from the server: the connection failed. */
public class ResponseErrorInfo {
	public String mErrorTips;

	public ResponseErrorInfo(String errorTips) {
		mErrorTips = errorTips;
	}
}
