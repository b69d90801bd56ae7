/*
 * Hears how a request ended: no connection, a nonzero code, or success.
 */
package com.standard.kit.protocolbase;

public interface NetDataCallBack {
	void onError(ResponseErrorInfo errorInfo);

	void onProtocolError(ResponseData responseData);

	void onResult(ResponseData responseData);
}
