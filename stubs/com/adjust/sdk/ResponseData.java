package com.adjust.sdk;

/** Stand-in for the Adjust SDK (an analytics service): one tracked activity. */
public class ResponseData {
	private ActivityKind activityKind;
	private String details;

	ResponseData(ActivityKind activityKind, String details) {
		this.activityKind = activityKind;
		this.details = details;
	}

	@Override
	public String toString() {
		return activityKind + " " + details;
	}
}
