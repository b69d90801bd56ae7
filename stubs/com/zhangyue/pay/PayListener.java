package com.zhangyue.pay;

/** Stand-in for the other channel's pay SDK: how a payment ended when it was not paid. */
public interface PayListener {
	void onPayError(int error_code, String resultMsg);
}
