/*
 * Parses the store's purchase JSON into its order id, product id, payload and purchase token, and
 * keeps the text exactly as received.
 */
package com.rallara.gameplatform.util;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as the store reports it (its purchase data JSON, once the signature is verified). */
public class Purchase {
	private String mOrderId;
	private String mSku;
	private String mDeveloperPayload;
	private String mToken;
	private String mOriginalJson;

	public Purchase(String jsonPurchaseInfo) throws JSONException {
		JSONObject json = new JSONObject(jsonPurchaseInfo);
		// optString gives "" for a missing field, so only malformed JSON throws.
		mOrderId = json.optString("orderId");
		mSku = json.optString("productId");
		mDeveloperPayload = json.optString("developerPayload");
		mToken = json.optString("purchaseToken");
		mOriginalJson = jsonPurchaseInfo;
	}

	public String getOrderId() {
		return mOrderId;
	}

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	/**
	 * The token that consumeAsync sends to the store to consume this purchase.
	 */
	public String getToken() {
		return mToken;
	}

	public String getOriginalJson() {
		return mOriginalJson;
	}

	public String toString() {
		return mSku + " " + mOrderId;
	}
}
