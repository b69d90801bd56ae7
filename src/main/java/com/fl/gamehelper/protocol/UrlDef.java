/*
 * Provides the SDK's server addresses as static constants computed once, when the class loads. The
 * region string is fixed to "EN", so getUrl and getPayUrl always take their first branch. The
 * protocol address is chosen instead from UiStringValues.LANGUAGECODE.
 */
package com.fl.gamehelper.protocol;

import com.rallara.gameplatform.popwindow.UiStringValues;

public class UrlDef {

	private static String getUrl(){
		String retValue = "";
		if ("EN".equals("EN")) {
			retValue = "http://app.eu.vendor.example/gamesdk/portal01";
		}else if ("EN".equals("TH")) {
			retValue = "http://app.sa.vendor.example/gamesdk/portal01";
		}else {
			retValue = "http://app.eu.vendor.example/gamesdk/portal01";
		}
		return retValue;
	
		}
	
	private static String getPayUrl(){
		String retValue = "";
		if ("EN".equals("EN")) {
			retValue = "http://app.eu.vendor.example/gamepay/portal01";
		}else if ("EN".equals("TH")) {
			retValue = "http://app.sa.vendor.example/gamepay/portal01";
		}else {
			retValue = "http://app.eu.vendor.example/gamepay/portal01";
		}
		return retValue;
	
	}
	/**
	 * Static initialisers run in order, so these calls happen when UrlDef first loads.
	 */
	public final static String GMAE_TEST_URL = getUrl();
	
	public final static String GMAE_PAY_URL = getPayUrl();
	
	
	// ucenter 测试地址
	
	public final static String UCENTER_TEST_URL = GMAE_TEST_URL;
	
	public static final String RALLARA_TOOLBAR_CONTENT_URL = "http://page.vendor.example/gamesdk_page/sdktool/main.html";
	
	/**
	 * LANGUAGECODE is read only once, when UrlDef loads, so a later change to it does not change
	 * this constant.
	 */
	public static final String RALLARA_PROTOCAL_URL = getProtcalUrl();

	private static String getProtcalUrl(){
		String url = "http://app.eu.vendor.example/protocol.html";
		// Codes 66 and 7 select other hosts; any other code keeps the default set above.
		switch (UiStringValues.LANGUAGECODE) {
		case 66:
			url = "http://app.sa.vendor.example/protocol.html";
			break;
		case 7:
			url = "http://app.tw.vendor.example/protocol.html";
			break;
		default:
			
		}
		return url;
	}
	
}
