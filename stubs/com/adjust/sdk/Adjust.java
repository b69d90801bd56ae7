package com.adjust.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Adjust SDK (an analytics service, not rebuilt): logs what it is given under the
 * tag "Adjust" and reports each tracking to the finished-listener.
 */
public class Adjust {
	private static OnFinishedListener listener;

	public static void onResume(Activity activity) {
		track(ActivityKind.SESSION, "resume " + activity.getPackageName());
	}

	public static void onPause() {
		Log.i("Adjust", "pause");
	}

	public static void setOnFinishedListener(OnFinishedListener onFinishedListener) {
		listener = onFinishedListener;
	}

	public static void trackRevenue(double amountInCents, String eventToken, Map<String, String> parameters) {
		track(ActivityKind.REVENUE, amountInCents + " " + eventToken + " " + parameters);
	}

	private static void track(ActivityKind kind, String details) {
		ResponseData responseData = new ResponseData(kind, details);
		Log.i("Adjust", responseData.toString());
		if (listener != null) {
			listener.onFinishedTracking(responseData);
		}
	}
}
