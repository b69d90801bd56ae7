package com.fl.gamehelper.protocol.game;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.base.info.GameInfo;
import com.fl.gamehelper.protocol.base.FlRequest;

/** Activates the device: the server answers with its uid. */
public class ActiveUserRequest extends FlRequest {
	public ActiveUserRequest(DataCollection dataCollection, GameInfo gameInfo) {
		super(dataCollection, "activate");
	}
}
