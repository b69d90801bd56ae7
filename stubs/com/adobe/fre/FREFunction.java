package com.adobe.fre;

/** Stand-in for the Adobe AIR runtime's extension function type. */
public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
