/*
 * Holds client identification values: a language code, a product id and an edition id, whose
 * defaults are fixed when the class loads. Because the region string is the constant "EN",
 * DefaultProductId evaluates to "1254", and createDefaultEditionID falls through to "1.0.0".
 */
package com.fl.gamehelper.base.info.base;

import android.content.Context;
import android.os.Build;

public class ClientInfo {

	
	
	
	public static final String DefaultSoftLanguage = "31"; // 默认的语言代码
	public static final String DefaultProductId = "EN".indexOf("CH") != -1 ? "1151" : "1254"; // 产品的ID

		
	/**
	 * 创建默认的版本号，区分平台使用
	 */
	private static String createDefaultEditionID() {
		String retValue = "";
		if (DefaultProductId.equals("1151")) {
			retValue = "3.8.2";
		}else if ("EN".equals("TW")) {
			retValue = "1.6.0";
		}else if ("EN".equals("KR")) {
			retValue = "1.2.0";
		}else {
			retValue = "1.0.0";
		}
		return retValue;
	}
	
	/**
	 * Must stay below DefaultProductId, because static fields initialise in textual order and
	 * createDefaultEditionID reads that field, which is computed by a method call rather than
	 * being a compile-time constant.
	 */
	public static final String DefaultEditionID = createDefaultEditionID();

	
	public String EditionID = ClientInfo.DefaultEditionID; // 版本ID
		
	
	
	private String SoftLanguage = DefaultSoftLanguage;
	
	
	/**
	 * The context is not used; each instance starts from the class defaults.
	 */
	public ClientInfo (Context context) {
		
	}

	public String getSoftLanguage () {
		return SoftLanguage;
	}
	
	public void setSoftLanguage (String value) {
		this.SoftLanguage = value;
	}
    

	private String ProductId = DefaultProductId;
	
	
	public String getPlatformID () {
		// The platform id is "1000" followed by PhoneInfo's string for the SDK level.
		return "1000" + PhoneInfo.getSdkStr(Build.VERSION.SDK);			// 1000 + 系统版本号
	}
	
	
	public String getEditionID () {
		return EditionID;
	}
	public void setEditionID (String value) {
		this.EditionID = value;
	}

	
	public String getProductId () {
		 if (ProductId == null) {
			 ProductId = DefaultProductId;
		 }
		return ProductId;
	}

	
	
}
