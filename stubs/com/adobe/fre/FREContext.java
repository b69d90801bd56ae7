package com.adobe.fre;

import android.app.Activity;

/** Stand-in for the Adobe AIR runtime's extension context, which the runtime hands in. */
public abstract class FREContext {
	public abstract Activity getActivity();
}
