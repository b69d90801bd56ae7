package com.standard.kit.protocolbase;

/** A request: the URL it goes to and the body posted there. */
public abstract class RequestData {
	private String mUrl;

	public void setmUrl(String url) {
		mUrl = url;
	}

	public String getmUrl() {
		return mUrl;
	}

	public abstract String getBody();
}
