package com.adjust.sdk;

/** Stand-in for the Adjust SDK (an analytics service): told when a tracking is done. */
public interface OnFinishedListener {
	void onFinishedTracking(ResponseData responseData);
}
