package com.fl.gamehelper.protocol.pay;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.protocol.base.FlRequest;

/** Tells the platform that a recorded order was paid on Google Play. */
public class PayOrderAckRequest extends FlRequest {
	public PayOrderAckRequest(DataCollection dataCollection, String florderid, String googleorderid, String amount) {
		super(dataCollection, "payack");
		put("florderid", florderid);
		put("googleorderid", googleorderid);
		put("amount", amount);
	}
}
