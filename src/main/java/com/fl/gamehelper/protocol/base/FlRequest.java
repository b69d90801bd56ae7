package com.fl.gamehelper.protocol.base;

import com.fl.gamehelper.base.DataCollection;
import com.standard.kit.protocolbase.RequestData;

import org.json.JSONException;
import org.json.JSONObject;

/** A request to the platform's server: its action, the client data and its own values, as JSON. */
public abstract class FlRequest extends RequestData {
	private DataCollection mDataCollection;
	private JSONObject mParams = new JSONObject();

	public FlRequest(DataCollection dataCollection, String act) {
		mDataCollection = dataCollection;
		put("act", act);
	}

	protected void put(String key, String value) {
		try {
			mParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getBody() {
		try {
			mParams.put("client", mDataCollection.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mParams.toString();
	}
}
