package com.rallara.gameplatform.util;

import org.json.JSONException;

// SKELETON: to be written (issue 5)
public class SkuDetails {
	public SkuDetails(String json) throws JSONException {
	}

	public String getSku() {
		return null;
	}

	public String getTitle() {
		return null;
	}

	public String getDescription() {
		return null;
	}

	public String getPrice() {
		return null;
	}
}
