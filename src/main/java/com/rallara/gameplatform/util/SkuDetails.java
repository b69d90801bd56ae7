/*
 * Reads a product's id, title, description and price from the store's details JSON.
 */
package com.rallara.gameplatform.util;

import org.json.JSONException;
import org.json.JSONObject;

/** One product the store sells, from its details JSON. */
public class SkuDetails {
	private String mSku;
	private String mTitle;
	private String mDescription;
	private String mPrice;

	public SkuDetails(String json) throws JSONException {
		JSONObject details = new JSONObject(json);
		// getString throws when productId is missing, while the other fields fall back to "".
		mSku = details.getString("productId");
		mTitle = details.optString("title");
		mDescription = details.optString("description");
		mPrice = details.optString("price");
	}

	public String getSku() {
		return mSku;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getPrice() {
		return mPrice;
	}
}
