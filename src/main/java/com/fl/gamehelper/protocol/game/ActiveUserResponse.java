/*
 * Stores the uid that an activation answer carries, so later requests send it.
 */
package com.fl.gamehelper.protocol.game;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.base.info.base.ServiceInfo;
import com.standard.kit.protocolbase.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveUserResponse extends ResponseData {
	private DataCollection mDataCollection;

	public ActiveUserResponse(DataCollection dataCollection) {
		mDataCollection = dataCollection;
	}

	/**
	 * getString throws when "uid" is absent, so in that case nothing is saved and the previous uid
	 * stays.
	 */
	@Override
	public void parse(JSONObject data) throws JSONException {
		ServiceInfo.saveUid(mDataCollection.getContext(), data.getString("uid"));
	}
}
