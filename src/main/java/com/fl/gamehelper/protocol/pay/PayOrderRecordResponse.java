/*
 * Keeps the platform's order id from an order-record answer; getString throws when the id is
 * absent.
 */
package com.fl.gamehelper.protocol.pay;

import com.standard.kit.protocolbase.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderRecordResponse extends ResponseData {
	public String florderid;

	@Override
	public void parse(JSONObject data) throws JSONException {
		florderid = data.getString("florderid");
	}
}
