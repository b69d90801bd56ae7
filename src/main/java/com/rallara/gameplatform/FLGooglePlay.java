/*
 * Starts a Google Play purchase in a separate activity and turns the outcome that activity
 * broadcasts back into a listener callback. FlUniPayAsyn tags each purchase with a random UUID and
 * registers a receiver for an action ending in that UUID. It then passes the UUID and the order
 * details to FLGooglePlayActivity. The receiver maps each broadcast state to a handler message,
 * and the handler calls the listener with a result code. A "closed" state unregisters the
 * receiver.
 */
package com.rallara.gameplatform;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.rallara.gameplatform.listener.FLOnPayListener;
import com.fl.gamehelper.ui.util.GLogUtils;
import com.standard.kit.preferences.PreferencesUtil;

import java.util.UUID;

public class FLGooglePlay {
	private ThirdPaymentStateReceiver thirdPaymentStateReceiver;
	private Context context;
	private FLOnPayListener onPayListener;
	private boolean isPayOk=false;
	private String base64EncodedPublicKey;
	public  static PreferencesUtil mInfoUtil = null;
	/**
	 * The context must be an Activity, because FlUniPayAsyn casts it to start the purchase screen;
	 * it is also the context that registers and unregisters the receiver.
	 */
	public FLGooglePlay(Context context,String base64EncodedPublicKey){
		this.context = context;
		this.base64EncodedPublicKey=base64EncodedPublicKey;
	}
	
	/**
	 * Each call replaces the stored listener and receiver, so the handler reports to the listener
	 * of the most recent call. The receiver is registered before the activity starts, so it is
	 * already listening when broadcasts for this UUID arrive.
	 */
	public void FlUniPayAsyn(String cporderid,String productId,String describe,String merpriv,FLOnPayListener onPayListener) {
		this.onPayListener=onPayListener;
		String timeStamp=UUID.randomUUID().toString();
		Intent intent = new Intent(this.context, FLGooglePlayActivity.class);
		intent.putExtra("timestamp", timeStamp);
		thirdPaymentStateReceiver=new ThirdPaymentStateReceiver();
		thirdPaymentStateReceiver.registeMe(thirdPaymentStateReceiver, timeStamp);
		intent.putExtra("cporderid", cporderid);
		intent.putExtra("productId", productId);
		intent.putExtra("describe", describe);
		intent.putExtra("merpriv", merpriv);
		intent.putExtra("base64EncodedPublicKey", base64EncodedPublicKey);
		((Activity) this.context).startActivity(intent);
		
	}
	
	/**
	 * Posts the code through mHandler, so the listener is called on the handler's thread; tips is
	 * carried but never read.
	 */
	protected void showToastTips(int mWhat,String tips){
			Message msg = mHandler.obtainMessage();
			msg.what = mWhat;
			msg.obj = tips;
			mHandler.sendMessage(msg);
	}
    /**
     * Translates codes into listener results: 2015 (state ok) gives 0, 2011 (state cancel) gives
     * 1, and -1 (state failed) or 0 gives -1. Any other code is ignored.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                	onPayListener.OnPayComplete(-1);
                    break;
                case -1 :
                	onPayListener.OnPayComplete(-1);
                	break;
                case 2011:
                	onPayListener.OnPayComplete(1);
                	break;
                case 2015:
                	onPayListener.OnPayComplete(0);
                	break;
                default:
                    break;
            }
        };
    };

	class ThirdPaymentStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A state of ok, failed or cancel reports a result; closed, which the activity sends
			// last, removes this receiver.
			String loginstate = intent.getStringExtra("loginstate");
			
			if (loginstate.equals("ok")) { 
				 isPayOk=true;
				 showToastTips(2015, "");
			}
			if (loginstate.equals("failed")) {
				 isPayOk=false;
				 showToastTips(-1, "");
			}if (loginstate.equals("cancel")) {
				isPayOk=false;
				 showToastTips(2011, "");
			}
			if (loginstate.equals("closed")) {
				unregisteMe(thirdPaymentStateReceiver);
			}

		}
		/**
		 * The action matches the one FLGooglePlayActivity builds from the same timestamp, so each
		 * receiver hears only its own purchase.
		 */
		public void registeMe(ThirdPaymentStateReceiver broadCastReceiver, String timeStamp) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.rallara.gameplatform.FLThirdLoginActivity." + timeStamp);
			context.registerReceiver(broadCastReceiver, intentFilter);
			GLogUtils.d("lyxbroadcast", "reg");
		}
		public void unregisteMe(ThirdPaymentStateReceiver broadCastReceiver) {
			context.unregisterReceiver(broadCastReceiver);
			GLogUtils.d("lyxbroadcast", "unreg");
		}
	}

}
