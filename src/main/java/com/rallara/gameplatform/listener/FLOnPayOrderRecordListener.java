/*
 * Receives the order id from PayOrderRecord, or a status string from PayOrderAck.
 */
package com.rallara.gameplatform.listener;

public interface FLOnPayOrderRecordListener {
	void FLOnComplete(String florderid);
}
