/*
 * Callback interface that receives a line of log text.
 */
package com.rallara.gameplatform.util;

public interface Loglisener {
	void logText (String s);
}
