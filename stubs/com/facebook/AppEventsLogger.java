package com.facebook;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Facebook's app events logger (an analytics service, not rebuilt): logs each event
 * it is given under the tag "AppEventsLogger".
 */
public class AppEventsLogger {

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logEvent(String eventName) {
		Log.i("AppEventsLogger", eventName);
	}

	public void logEvent(String eventName, double valueToSum) {
		Log.i("AppEventsLogger", eventName + " " + valueToSum);
	}

	public void logEvent(String eventName, double valueToSum, Bundle parameters) {
		StringBuilder text = new StringBuilder(eventName + " " + valueToSum);
		for (String key : parameters.keySet()) {
			text.append(" ").append(key).append("=").append(parameters.get(key));
		}
		Log.i("AppEventsLogger", text.toString());
	}
}
