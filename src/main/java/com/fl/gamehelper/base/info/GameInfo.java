package com.fl.gamehelper.base.info;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The game's settings on the platform: from the manifest's meta-data, or from the AIR functions'
 * arguments (game id, game key, channel id, toolbar place).
 */
public class GameInfo {
	private String mGameId = "";
	private String mGameKey = "";
	private String mChannelId = "";
	private int mToolBarPlace = 0;

	public GameInfo(Context context) {
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			mGameId = meta.getString("fl_gameid").replace("_", "");
			mGameKey = meta.getString("fl_gamekey").replace("_", "");
			mChannelId = meta.getString("fl_channelid").replace("_", "");
			mToolBarPlace = meta.getInt("fl_toolbarplace");
		} catch (Exception e) {
			System.out.println("GameInfo meta-data:" + e);
		}
	}

	public GameInfo(String[] args) {
		mGameId = args[0];
		mGameKey = args[1];
		mChannelId = args[2];
		mToolBarPlace = Integer.parseInt(args[3]);
	}

	public String getGameId() {
		return mGameId;
	}

	public String getGameKey() {
		return mGameKey;
	}

	public String getChannelId() {
		return mChannelId;
	}

	public int getToolBarPlace() {
		return mToolBarPlace;
	}
}
