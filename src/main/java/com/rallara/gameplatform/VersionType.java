package com.rallara.gameplatform;

/**
 * Whether the platform was started through the Adobe AIR extension functions.
 */
public class VersionType {
	private static VersionType mInstance;
	private boolean isANE = false;

	public static synchronized VersionType getInstance() {
		if (mInstance == null) {
			mInstance = new VersionType();
		}
		return mInstance;
	}

	public boolean getIsANE() {
		return isANE;
	}

	public void setIsANE(boolean isANE) {
		this.isANE = isANE;
	}
}
