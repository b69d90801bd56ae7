package com.fl.gamehelper.protocol.pay;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.protocol.base.FlRequest;

/** Records an order on the platform before it is paid; the answer is the platform's order id. */
public class PayOrderRecordRequest extends FlRequest {
	public PayOrderRecordRequest(DataCollection dataCollection, String uuid, String cporderid, String merpriv,
			String amount, String paytype) {
		super(dataCollection, "payorder");
		put("uuid", uuid);
		put("cporderid", cporderid);
		put("merpriv", merpriv);
		put("amount", amount);
		put("paytype", paytype);
	}
}
