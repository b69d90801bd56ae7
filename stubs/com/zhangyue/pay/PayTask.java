package com.zhangyue.pay;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the other channel's pay SDK (a pay service, not rebuilt). Checks the order JSON
 * (1: not an order) and, as nothing is paid here, answers every order unpaid (2: cancelled).
 */
public class PayTask {
	private Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	public void pay(String order, PayListener listener) {
		Log.i("PayTask", order);
		try {
			JSONObject json = new JSONObject(order);
			String[] keys = { "appId", "merId", "merOrderId", "name", "extend" };
			for (String key : keys) {
				if (json.optString(key).length() == 0) {
					listener.onPayError(1, "missing " + key);
					return;
				}
			}
			if (json.getInt("fee") <= 0) {
				listener.onPayError(1, "bad fee");
				return;
			}
		} catch (Exception e) {
			listener.onPayError(1, e.toString());
			return;
		}
		listener.onPayError(2, "cancelled");
	}
}
