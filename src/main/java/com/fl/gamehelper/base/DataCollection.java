/*
 * Builds the "client" JSON that each platform request carries. Product, edition, platform and
 * language come from ClientInfo, and the device uid comes from ServiceInfo. Game id, key and
 * channel id are added once a GameInfo is set.
 */
package com.fl.gamehelper.base;

import android.content.Context;

import com.fl.gamehelper.base.info.GameInfo;
import com.fl.gamehelper.base.info.base.ClientInfo;
import com.fl.gamehelper.base.info.base.ServiceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** The client data every request carries. */
public class DataCollection {
	private Context mContext;
	private ClientInfo mClientInfo;
	private GameInfo mGameInfo;

	public DataCollection(Context context) {
		mContext = context;
		mClientInfo = new ClientInfo(context);
	}

	public void setmGameInfo(GameInfo gameInfo) {
		mGameInfo = gameInfo;
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * The object is built anew on each call, so a uid saved by activation after this collection
	 * was made is still picked up. Without setmGameInfo, the three game keys are left out.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject client = new JSONObject();
		client.put("productid", mClientInfo.getProductId());
		client.put("editionid", mClientInfo.getEditionID());
		client.put("platformid", mClientInfo.getPlatformID());
		client.put("language", mClientInfo.getSoftLanguage());
		client.put("uid", ServiceInfo.getUid(mContext));
		if (mGameInfo != null) {
			client.put("gameid", mGameInfo.getGameId());
			client.put("gamekey", mGameInfo.getGameKey());
			client.put("channelid", mGameInfo.getChannelId());
		}
		return client;
	}
}
