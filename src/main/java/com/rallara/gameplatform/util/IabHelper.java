/*
 * Runs one purchase at a time through the store's billing service. startSetup binds the service
 * and must complete before launchPurchaseFlow or consumeAsync, which both use the bound mService.
 * launchPurchaseFlow stores its request code and listener, and the activity must pass its
 * onActivityResult to handleActivityResult, which checks the signature and reports once through
 * that listener. consumeAsync calls the store on a worker thread and answers on the main thread;
 * dispose unbinds and drops the service.
 */
package com.rallara.gameplatform.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import org.json.JSONException;

/**
 * Google Play in-app billing (API v3) for one activity: binds the store's billing service, buys
 * through the store's buy screen, checks each purchase's signature with the app's public key and
 * consumes purchases.
 */
public class IabHelper {
	/**
	 * Play billing response codes as the service returns them; IabResult treats only 0 as success.
	 */
	public static final int BILLING_OK = 0;
	public static final int USER_CANCELED = 1;
	public static final int BILLING_UNAVAILABLE = 3;
	public static final int BILLING_ERROR = 6;
	private static final int API_VERSION = 3;
	private static final String ITEM_TYPE_INAPP = "inapp";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private Context mContext;
	private String mPublicKey;
	private Loglisener mLoglisener;
	private boolean mDebugLog;
	/**
	 * Null until the service connects, and null again after it disconnects or dispose runs.
	 */
	private IInAppBillingService mService;
	private ServiceConnection mConnection;
	/**
	 * Only the latest purchase flow is remembered: a second launch replaces the first one's
	 * request code and listener.
	 */
	private int mRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener;
	/**
	 * Main-thread handler that hands consume results back from the worker thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public IabHelper(Context context, String base64PublicKey) {
		mContext = context;
		mPublicKey = base64PublicKey;
	}

	public void SetLoglisener(Loglisener loglisener) {
		mLoglisener = loglisener;
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	private void log(String text) {
		if (mDebugLog) {
			System.out.println("IabHelper: " + text);
		}
		if (mLoglisener != null) {
			mLoglisener.logText(text);
		}
	}

	/** Binds the store's billing service; the listener hears whether in-app billing is supported. */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		mConnection = new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder binder) {
				mService = IInAppBillingService.Stub.asInterface(binder);
				int response;
				try {
					// Asks whether this package may use in-app items at API version 3; any answer
					// other than 0 is passed on as a failed setup.
					response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
				} catch (Exception e) { // no service or a dead one
					response = BILLING_ERROR;
				}
				log("billing supported: " + response);
				// Android calls onServiceConnected on the main thread, so the listener runs there
				// as well.
				listener.onIabSetupFinished(new IabResult(response, "Billing setup"));
			}

			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}
		};
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		if (!mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)) {
			// bindService returning false means no store service was found; the listener hears 3
			// at once, and no connection follows.
			listener.onIabSetupFinished(new IabResult(BILLING_UNAVAILABLE, "No billing service"));
		}
	}

	public IInAppBillingService getService() {
		return mService;
	}

	/** Opens the store's buy screen for the SKU; its answer comes back through handleActivityResult. */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
			String extraData) {
		mRequestCode = requestCode;
		mPurchaseListener = listener;
		try {
			Bundle buy = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
			int response = getResponseCode(buy);
			if (response != BILLING_OK) {
				// finishPurchase clears mPurchaseListener, so a later handleActivityResult with
				// this request code returns false.
				finishPurchase(new IabResult(response, "No buy intent for " + sku), null);
				return;
			}
			PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
			act.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (Exception e) {
			// Also reached when setup has not connected yet, because mService is then null.
			finishPurchase(new IabResult(BILLING_ERROR, "Buy screen failed: " + e), null);
		}
	}

	/** Takes the buy screen's answer; false when the result is not the purchase flow's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for other request codes, or results arriving after the flow has already
		// reported, are left to the caller.
		if (requestCode != mRequestCode || mPurchaseListener == null) {
			return false;
		}
		int response = data == null ? BILLING_ERROR : getResponseCode(data.getExtras());
		if (resultCode != Activity.RESULT_OK || response != BILLING_OK) {
			// A non-OK activity result with response 0 becomes 1, meaning the user backed out; a
			// store error code is passed through unchanged.
			finishPurchase(new IabResult(response == BILLING_OK ? USER_CANCELED : response, "Purchase not made"), null);
			return true;
		}
		String json = data.getStringExtra("INAPP_PURCHASE_DATA");
		try {
			if (verify(json, data.getStringExtra("INAPP_DATA_SIGNATURE"))) {
				finishPurchase(new IabResult(BILLING_OK, "Purchase made"), new Purchase(json));
				return true;
			}
		} catch (JSONException e) {
		}
		// Reached both when the signature fails and when the verified data is not valid JSON.
		finishPurchase(new IabResult(BILLING_ERROR, "Purchase not verified"), null);
		return true;
	}

	private void finishPurchase(IabResult result, Purchase purchase) {
		log("purchase: " + result);
		// Cleared before the call, so a listener that starts a new purchase keeps its own new
		// listener.
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;
		listener.onIabPurchaseFinished(result, purchase);
	}

	/** True only when the app's public key verifies the store's SHA1withRSA signature of the data. */
	private boolean verify(String json, String signature) {
		try {
			Signature check = Signature.getInstance("SHA1withRSA");
			// The key is Base64 of an X.509 encoded RSA public key; a bad key, a null signature or
			// null data throws, and the method returns false.
			check.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(mPublicKey, Base64.DEFAULT))));
			check.update(json.getBytes("UTF-8"));
			return check.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			log("signature check: " + e);
			return false;
		}
	}

	private static int getResponseCode(Bundle bundle) {
		Object code = bundle == null ? null : bundle.get("RESPONSE_CODE");
		// A missing code counts as OK, and Number covers both Integer and Long values.
		return code instanceof Number ? ((Number) code).intValue() : BILLING_OK;
	}

	/** Consumes the purchase on the store off the main thread; the listener hears on the main thread. */
	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		// Read now, on the caller's thread, so the worker uses the service as it was when the call
		// was made.
		final IInAppBillingService service = mService;
		final String packageName = mContext.getPackageName();
		new Thread(new Runnable() {
			public void run() {
				int response;
				try {
					// Any exception, including one from a null service, is reported as 6.
					response = service.consumePurchase(API_VERSION, packageName, purchase.getToken());
				} catch (Exception e) {
					response = BILLING_ERROR;
				}
				final IabResult result = new IabResult(response, "Consume");
				mHandler.post(new Runnable() {
					public void run() {
						listener.onConsumeFinished(purchase, result);
					}
				});
			}
		}).start();
	}

	public void dispose() {
		if (mConnection != null) {
			// Unbinds only if setup was started; the fields are cleared either way.
			mContext.unbindService(mConnection);
		}
		mConnection = null;
		mService = null;
	}
}
