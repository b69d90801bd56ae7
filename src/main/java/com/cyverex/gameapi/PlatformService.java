/*
 * Base class a channel's service extends: the game's bridge calls these methods, and a channel
 * overrides only what it supports. The default request and lifecycle methods here return an empty
 * string or do nothing. Subclasses keep the activity and listeners in the protected fields and
 * report back through GameAPI.outputResponse; the format helpers build the JSON such a reply
 * carries. Settings such as the channel id come from GameAPI's config, so
 * GameAPI.initCustomFunctions must have run before they are read.
 */
package com.cyverex.gameapi;

import android.app.Activity;
import android.content.Intent;

import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the platform services: what the game asks of a channel, with plain default answers.
 */
public abstract class PlatformService {
	protected Activity parent;
	protected Activity currentAct;
	protected ActionListener initListener;
	protected ActionListener loginListener;
	protected ActionListener purchaseListener;

	/**
	 * Called by GameAPI.setup with the game's activity and the same listener GameAPI keeps for
	 * outputResponse.
	 */
	public abstract void setup(Activity parent, ActionListener listener);

	/**
	 * Returns the parent field given to setup; currentAct is not read here.
	 */
	public Activity getCurrentActivity() {
		return parent;
	}

	/**
	 * By default the price is the item's own totalPrice, which is 0 when the game's JSON had none;
	 * a channel can override this.
	 */
	public double getTotalPrice(StoreItem item) {
		return item.getTotalPrice();
	}

	public String login(JSONObject data, ActionListener listener) {
		return "";
	}
	public String quickLogin(JSONObject data, ActionListener listener) {
		return "";
	}
	public String quickLoginCallback(JSONObject data) {
		return "";
	}
	public String gameLoginCallback(JSONObject data) {
		return "";
	}
	public String loginWithMultiChannel(JSONObject data, ActionListener listener) {
		return "";
	}
	public String logout(JSONObject data, ActionListener listener) {
		return "";
	}
	public String bindAccount(JSONObject data, ActionListener listener) {
		return "";
	}
	public String onServerLoginReturn(JSONObject data) {
		return "";
	}
	public String purchase(StoreItem item, ActionListener listener) {
		return "";
	}
	public String showOfferWall(JSONObject data, ActionListener listener) {
		return "";
	}
	public String showCustomPanel(JSONObject data, ActionListener listener) {
		return "";
	}
	public String forceUpdateApp(JSONObject data, ActionListener listener) {
		return "";
	}
	public String onExit(JSONObject data, ActionListener listener) {
		return "";
	}
	public String getRayUserLvUp(JSONObject data) {
		return "";
	}
	public String getRayNoviceGuideEnd() {
		return "";
	}
	public String getPlatformPrefix() {
		return "";
	}
	public String onGameStart() {
		return "";
	}
	public String onGameResume() {
		return "";
	}
	public String onGamePause() {
		return "";
	}
	public String onGameStop() {
		return "";
	}
	public void updateUserInfo(JSONObject data) {
	}
	public void destroy() {
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Reads the "channelid" setting through GameAPI; the result is an empty string when the key is
	 * absent or initCustomFunctions has not loaded the settings yet.
	 */
	public String getChannelID() {
		return GameAPI.getConfigData("channelid");
	}

	/**
	 * Wraps a result as {"code": code, "data": data}; for example, code 0 with data {"uuid":"a"}
	 * gives {"code":0,"data":{"uuid":"a"}}. The JSONException branch only logs, so the object is
	 * still returned.
	 */
	public JSONObject formatCppData(int code, JSONObject data) {
		JSONObject result = new JSONObject();
		try {
			result.put("code", code);
			result.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Puts the eleven login values under fixed keys in one flat object: isRegister as a number and
	 * the rest as the given strings.
	 */
	public JSONObject formatDataLoginData(String platformUid, String uuid, String nickname, String timeStamp,
			String token, String loginType, int isRegister, String platformPrefix, String extend1, String extend2,
			String extend3) {
		JSONObject data = new JSONObject();
		try {
			data.put("platformUid", platformUid);
			data.put("uuid", uuid);
			data.put("nickname", nickname);
			data.put("timeStamp", timeStamp);
			data.put("token", token);
			data.put("loginType", loginType);
			data.put("isRegister", isRegister);
			data.put("platformPrefix", platformPrefix);
			data.put("extend1", extend1);
			data.put("extend2", extend2);
			data.put("extend3", extend3);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/** The order's custom info: the item's fields joined with "_". */
	public String formatDataCustomInfo(StoreItem item) {
		// For gameID "7", platformUID "u9", id "gem1" and goldNum "100" this gives
		// "7_u9_gem1_100"; a value the game left out appears as an empty string between the
		// separators.
		return item.getGameID() + "_" + item.getPlatformUID() + "_" + item.getID() + "_" + item.getGoldNum();
	}
}
