package com.fl.gamehelper.protocol.ucenter;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.base.info.GameInfo;
import com.fl.gamehelper.protocol.base.FlRequest;

/** Logs the activated device in as its guest account. */
public class DirectLoginRequest extends FlRequest {
	public DirectLoginRequest(DataCollection dataCollection, GameInfo gameInfo) {
		super(dataCollection, "directlogin");
	}
}
