package com.fl.gamehelper.base.info.base;

public class PhoneInfo {

	/** The system version as two digits: "9" gives "09". */
	public static String getSdkStr(String sdk) {
		return sdk.length() < 2 ? "0" + sdk : sdk;
	}
}
