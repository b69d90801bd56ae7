package com.rallara.gameplatform.util;

// SKELETON: to be written (issue 5)
public class Purchase {
	public String getOrderId() {
		return null;
	}

	public String getSku() {
		return null;
	}

	public String getDeveloperPayload() {
		return null;
	}

	public String getOriginalJson() {
		return null;
	}
}
