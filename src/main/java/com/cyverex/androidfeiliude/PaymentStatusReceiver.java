/*
 * Receives a payment-status broadcast and shows its integer billing_status extra in a long toast,
 * after printing that value and the credit_amount string.
 */
package com.cyverex.androidfeiliude;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class PaymentStatusReceiver extends BroadcastReceiver {
	
	private static String TAG = "PaymentStatusReceiver data: ";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle data = intent.getExtras();
		// Bundle.getInt returns 0 when billing_status is missing, so the toast then shows "0".
		System.out.println(TAG + data.getInt("billing_status"));
		System.out.println(TAG + data.getString("credit_amount"));
		Toast.makeText(context,String.valueOf(data.getInt("billing_status")),Toast.LENGTH_LONG).show();
	
	}

}
