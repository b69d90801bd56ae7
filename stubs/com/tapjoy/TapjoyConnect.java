package com.tapjoy;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Tapjoy SDK (an ad service, not rebuilt): logs the connect it is asked for under
 * the tag "TapjoyConnect".
 */
public class TapjoyConnect {

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		Log.i("TapjoyConnect", "connect " + appId + " " + secretKey);
	}
}
