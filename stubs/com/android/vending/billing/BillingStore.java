package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Stand-in for the device's Play store (its in-app billing service and buy screen; not rebuilt):
 * sells a small list of SKUs, answers every buy screen unpaid (the user cancelled) and consumes
 * purchases by token. It holds no signing key. The host binds it as the store's billing service.
 */
public class BillingStore extends IInAppBillingService.Stub {
	/** SKU, title, description, price. */
	private static final String[][] ITEMS = { { "gold_100", "100 Gold", "A bag of 100 gold", "$0.99" },
			{ "gold_500", "500 Gold", "A chest of 500 gold", "$4.99" } };
	private Context mContext;
	/** The purchase tokens consumed so far. */
	public final List<String> mConsumed = new ArrayList<String>();

	public BillingStore(Context context) {
		mContext = context;
	}

	private static String[] find(String sku) {
		for (String[] item : ITEMS) {
			if (item[0].equals(sku)) {
				return item;
			}
		}
		return null;
	}

	private static Bundle answer(int response) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", response);
		return bundle;
	}

	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
	}

	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> skus = skusBundle.getStringArrayList("ITEM_ID_LIST");
		if (skus == null) {
			return answer(5);
		}
		ArrayList<String> details = new ArrayList<String>();
		try {
			for (String sku : skus) {
				String[] item = find(sku);
				if (item != null) {
					details.add(new JSONObject().put("productId", item[0]).put("type", type).put("title", item[1])
							.put("description", item[2]).put("price", item[3]).toString());
				}
			}
		} catch (Exception e) {
			return answer(6);
		}
		Bundle bundle = answer(0);
		bundle.putStringArrayList("DETAILS_LIST", details);
		return bundle;
	}

	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		if (find(sku) == null) {
			return answer(4);
		}
		Intent buyScreen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
				.putExtra("sku", sku).putExtra("developerPayload", developerPayload);
		Bundle bundle = answer(0);
		bundle.putParcelable("BUY_INTENT",
				PendingIntent.getActivity(mContext, 0, buyScreen, PendingIntent.FLAG_IMMUTABLE));
		return bundle;
	}

	/** The buy screen's answer, put in data; returns its result code. Unpaid: the user cancelled. */
	public int answerBuyScreen(Intent data) {
		data.putExtra("RESPONSE_CODE", 1);
		return Activity.RESULT_CANCELED;
	}

	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		if (purchaseToken == null || purchaseToken.length() == 0) {
			return 5;
		}
		synchronized (mConsumed) {
			mConsumed.add(purchaseToken);
		}
		return 0;
	}
}
