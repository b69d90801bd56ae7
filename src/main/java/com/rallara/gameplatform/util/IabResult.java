package com.rallara.gameplatform.util;

// SKELETON: to be written (issue 5)
public class IabResult {
	public int getResponse() {
		return 0;
	}

	public boolean isSuccess() {
		return false;
	}

	public boolean isFailure() {
		return true;
	}
}
