package com.adjust.sdk;

/** Stand-in for the Adjust SDK (an analytics service): what was tracked. */
public enum ActivityKind {
	SESSION, EVENT, REVENUE
}
