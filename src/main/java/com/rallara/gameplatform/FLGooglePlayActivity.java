/*
 * Runs one Google Play in-app purchase for the SKU, order ids and key handed over in its intent,
 * then broadcasts the outcome to the receiver FLGooglePlay registered for the same timestamp. Once
 * IabHelper setup succeeds, a background thread queries the SKU details and posts to mHandler. The
 * handler then drives each step on its own thread: acknowledge any earlier order left in
 * GgooglePlaySharedPreferences, record a new order through FlGamePlatform, launch the purchase
 * flow, then acknowledge the purchase. Order ids are saved when a purchase succeeds and cleared
 * once acknowledged, so an unacknowledged purchase is retried on a later run.
 */
package com.rallara.gameplatform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.rallara.gameplatform.listener.FLOnPayOrderRecordListener;
import com.rallara.gameplatform.util.IabHelper;
import com.rallara.gameplatform.util.IabResult;
import com.rallara.gameplatform.util.Loglisener;
import com.rallara.gameplatform.util.Purchase;
import com.rallara.gameplatform.util.SkuDetails;
import com.fl.gamehelper.base.info.GgooglePlaySharedPreferences;

import java.util.ArrayList;

import org.json.JSONException;

public class FLGooglePlayActivity extends Activity implements Loglisener{

 	private FlGamePlatform mUserAccountManager;
	private String mCurrentPorductId;
	private String mCurrentPorductName;
	private String mCurrentPorductDescription;
	private String mCurrentPrice;
	private Boolean mIsHaveProduct = false;
	private String mFlorderid;
	private String mGoogleOrderid;
	private Context context;
	private IabHelper mHelper;
	private String packageName;
	private IInAppBillingService billingservice;
	private int total;
	private ArrayList<String> list;
	private Activity activity;
	private String cporderid;
	private String describe;
	private String merpriv;
	private String timeStamp;
	private String base64EncodedPublicKey;
	public static final int RC_REQUEST = 10001;
	/**
	 * Computed once when the class loads, so every purchase in the process carries the same
	 * payload. verifyDeveloperPayload accepts only purchases carrying it, ignoring case.
	 */
	private static final String payload = "com.pelvavex.googplay_" + System.currentTimeMillis();
	private static final int MSG_BUY = 2;
	private static final int MSG_REGORDER = 3;
	private static final int MSG_PAYACK = 4;
	private static final int MSG_NOTFOUND = 5;
    /**
     * Set only by a verified purchase; payAck and doFinish read it to choose between acknowledging
     * and reporting ok or failed.
     */
    private boolean isBuySucced=false;
	private TextView showText;
	private static final String TAG = "inApp";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Getting the input from the previous activity
		Intent intent = getIntent();
		packageName = getPackageName();
		mCurrentPorductId = intent.getStringExtra("productId");
		cporderid = intent.getStringExtra("cporderid");
		describe = intent.getStringExtra("describe");
		merpriv = intent.getStringExtra("merpriv");
		timeStamp = intent.getStringExtra("timestamp");
		base64EncodedPublicKey=intent.getStringExtra("base64EncodedPublicKey");
		this.context = this;
	    mUserAccountManager = new FlGamePlatform(context);
		showText = new TextView(this);
		setContentView(showText);
	    initData();

	}
	/**
	 * A failed or unverified purchase leaves isBuySucced false. A verified one saves both order
	 * ids first, so they persist until acknowledged. It is consumed only when its SKU equals the
	 * requested product.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener(){
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			showToTextView("\u8d2d\u4e70\u64cd\u4f5c\u5b8c\u6210: " + result + ", \u8d2d\u4e70\u7684\u4ea7\u54c1: " + purchase);
			if (result.isFailure()) {
				setWaitScreen(false);
	        }
			else if (!verifyDeveloperPayload(purchase)) {
				setWaitScreen(false);
	        }
			else {
				isBuySucced=true;
				mGoogleOrderid=purchase.getOrderId();
				saveFlage();
				showToTextView("\u8d2d\u4e70\u6210\u529f.");
				showToTextView(purchase.getOriginalJson());
	            if (purchase.getSku().equals(mCurrentPorductId)) {
	            	showToTextView("\u8d2d\u4e70\u7684\u4ea7\u54c1\u662f\u91d1\u5e01\uff0c \u6267\u884c\u6d88\u8017\u64cd\u4f5c\u3002");
	                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	            }
	        }
		}
	};
	
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			showToTextView("\u6d88\u8017\u64cd\u4f5c\u5b8c\u6210. \u4ea7\u54c1\u4e3a: " + purchase + ", \u7ed3\u679c: " + result);

	        if (result.isSuccess()) {
	        	setWaitScreen(false);
	        	showToTextView("\u6d88\u8017\u6210\u529f\uff01");
	        }
		}
	};
	private void initData() {
		activity=this;
		showToTextView("\u521b\u5efaIAB helper...");
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		mHelper.SetLoglisener(this);
        mHelper.enableDebugLogging(false);
		showToTextView("\u5f00\u59cb\u521d\u59cb\u5316\u6570\u636e...");
		// getPrice makes a blocking remote call, so it runs on a new thread. If setup fails,
		// nothing further is posted and the activity stays open.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				showToTextView("\u521d\u5316\u5b8c\u6210.");
				if (result.isSuccess()) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							getPrice();
						}
					}).start();
				}
			}
		});
	}
	/**
	 * Asks the billing service (API version 3, type inapp) for the details of the single requested
	 * SKU. Each returned entry that parses overwrites the product id, name, description and price.
	 * A RemoteException or an empty list leaves mIsHaveProduct false and posts MSG_NOTFOUND, which
	 * ends with a failed result.
	 */
	private void getPrice(){
		mIsHaveProduct = false;
		isBuySucced = false;
		ArrayList<String> skus = new ArrayList<String>();
		skus.add(mCurrentPorductId);
		billingservice = mHelper.getService();
		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", skus);
		try {
		    	ArrayList<String> responseList
		          = billingservice.getSkuDetails(3, packageName, "inapp", querySkus).getStringArrayList("DETAILS_LIST");
		    	
		      if(responseList!=null){
			      for (String thisResponse : responseList) {
			      	try {
						SkuDetails d = new SkuDetails(thisResponse);
						mCurrentPorductId=d.getSku();
						mCurrentPorductName=d.getTitle();
						mCurrentPorductDescription=d.getDescription();
						mCurrentPrice=d.getPrice();
						mIsHaveProduct = true;
					} catch (JSONException e) {
						e.printStackTrace();
					}
			      }
		      }
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(mIsHaveProduct){
			mHandler.sendEmptyMessage(MSG_REGORDER);
		}
		else{
			mHandler.sendEmptyMessage(MSG_NOTFOUND);
		}
	}
	/**
	 * If preferences still hold a platform order id, a purchase from an earlier run was never
	 * acknowledged. It is acknowledged with the stored Google order id and amount, the preferences
	 * are cleared, and only then is the new order recorded. With no stored id, the new order is
	 * recorded at once.
	 */
	private void checkHaveOldPayFlag(){
		GgooglePlaySharedPreferences gSharedPreferences=GgooglePlaySharedPreferences.getInstance(context);
		String fid=gSharedPreferences.getString("florderid");
		if(fid.equals("")){
			regOrderToRallara();
		}
		else{
	                   mUserAccountManager.PayOrderAck(fid, gSharedPreferences.getString("googleorderid"),gSharedPreferences.getString("amount"),new FLOnPayOrderRecordListener() {
					     @Override
			             public void FLOnComplete(String florderid) {
					    		GgooglePlaySharedPreferences.getInstance(context).clear();
					    	regOrderToRallara();
				          }
				     });
		}
	}
	
	/**
	 * Records the order with the platform using the price text from getPrice. The returned
	 * platform order id is kept for saveFlage and payAck, and the purchase flow starts only after
	 * this callback.
	 */
	private void regOrderToRallara(){
		mUserAccountManager.PayOrderRecord(cporderid, merpriv, mCurrentPrice+"", "2", new FLOnPayOrderRecordListener() {
		   public void FLOnComplete(String florderid) {
			mFlorderid=florderid;
		   	mHandler.sendEmptyMessage(MSG_BUY);
		   }  
		});
	}
	
	/**
	 * Created on the main thread, so messages posted from the getPrice thread are handled there.
	 * What 1 prepends text to the view; the other codes advance the purchase steps.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String mTmepString = (String) msg.obj;
			switch (msg.what) {
			case 1:
				showText.setText(mTmepString + "\n"+ showText.getText().toString());
				break;
			case MSG_REGORDER:
				checkHaveOldPayFlag();
				break;
			case MSG_BUY:
				// Reset so that only a purchase verified in this flow counts.
				isBuySucced=false;
				mHelper.launchPurchaseFlow(activity, mCurrentPorductId, RC_REQUEST, mPurchaseFinishedListener, payload);
				break;
			case MSG_PAYACK:
				payAck();
				break;
			case MSG_NOTFOUND:
				showMsg();
				doFinish();
				break;
			}
		};
	};
	/**
	 * Without a verified purchase, it just reports failure. Otherwise it acknowledges the saved
	 * ids, clears the preferences only when the platform answers "0", and reports ok either way.
	 * For the test SKU, the current time is appended to the Google order id.
	 */
	private void payAck(){
		if(isBuySucced){
			if(mCurrentPorductId.equals("android.test.purchased")){//测试项目
				mGoogleOrderid+=System.currentTimeMillis();
			}
		    mUserAccountManager.PayOrderAck(mFlorderid, this.mGoogleOrderid, new FLOnPayOrderRecordListener() {
	            @Override
				 public void FLOnComplete(String florderid) {
	            	if(florderid.equals("0")){
	            		GgooglePlaySharedPreferences.getInstance(context).clear();
	                }
	            	doFinish();
	             }
	          });
		}
		else{
			doFinish();
		    }
	  }
	/**
	 * MSG_PAYACK is posted whether or not the helper handled the result, so every return from the
	 * purchase screen ends the activity through payAck.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		showToTextView("onActivityResult(" + requestCode + "," + resultCode + "," + data);
	    if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	    else {
	    	showToTextView("onActivityResult\u7ed3\u679c\u5df2\u88abIABUtil\u5904\u7406.");
	    }
	    mHandler.sendEmptyMessage(MSG_PAYACK);
	}
	void setWaitScreen(boolean set) {
		
	}
	/**
	 * While both ids stay stored, the next run of this activity first acknowledges this purchase
	 * in checkHaveOldPayFlag.
	 */
	private void saveFlage(){//保存标记
		GgooglePlaySharedPreferences gSharedPreferences=GgooglePlaySharedPreferences.getInstance(context);
		gSharedPreferences.putString("googleorderid", mGoogleOrderid);
		gSharedPreferences.putString("florderid", mFlorderid);
	}
	boolean verifyDeveloperPayload(Purchase p) {
		System.out.println("p.getDeveloperPayload(): " + p.getDeveloperPayload());
		return payload.equalsIgnoreCase(p.getDeveloperPayload());
	}

	/**
	 * Any exception from dispose is caught so destruction continues, and the helper is nulled only
	 * when dispose returns normally.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mHelper != null)try{
			mHelper.dispose();
			mHelper=null;
		}catch(Exception e){}
	}
	protected void showToTextView(String tips){
	}
	private  void showMsg(){
		Toast.makeText(this, "Not found " + mCurrentPorductId,Toast.LENGTH_SHORT).show();
	}
	/**
	 * Sends the result state before closed, so the receiver reports the outcome and then
	 * unregisters; FLGooglePlay turns failed into a -1 result.
	 */
	private void doFinish() {
		if(isBuySucced){
			this.sendBrocatLoginState("ok", "");
		}
		else{
			this.sendBrocatLoginState("failed", "");
		}
		this.sendBrocatLoginState("closed", "");
		this.finish();
	}
	/**
	 * The action carries the timestamp and the intent is limited to this app's package, so only
	 * the matching FLGooglePlay receiver gets it.
	 */
	private void sendBrocatLoginState(String state, String tips) {
		Intent intent1 = new Intent();
		intent1.setAction("com.rallara.gameplatform.FLThirdLoginActivity." + timeStamp);
		intent1.setPackage(context.getPackageName());
		intent1.putExtra("loginstate", state);
		intent1.putExtra("tips", tips);
		context.sendBroadcast(intent1);
	}

	/**
	 * Receives IabHelper's log lines, since initData registers this activity as its log listener,
	 * and routes them to showToTextView.
	 */
	@Override
	public void logText(String logText) {
		showToTextView(logText);
	}
}
