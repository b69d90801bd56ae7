package com.adobe.fre;

/** Stand-in for the Adobe AIR runtime's argument value, which the runtime hands in. */
public class FREObject {
	private Object value;

	public FREObject(Object value) {
		this.value = value;
	}

	public String getAsString() {
		return (String) value;
	}

	public int getAsInt() {
		return ((Number) value).intValue();
	}
}
