/*
 * A single callback, OnPayComplete, that hands over an int code.
 */
package com.rallara.gameplatform.listener;

public interface FLOnPayListener {
	void OnPayComplete(int code);
}
