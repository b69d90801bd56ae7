/*
 * Copies an item's fields from the game's purchase JSON once, at construction; only platformUID
 * can change afterwards, through its setter.
 */
package com.cyverex.gameapi.util;

import org.json.JSONObject;

/**
 * The item the game asks to buy, made from the JSON the game sends.
 */
public class StoreItem {
	private String ID;
	private String name;
	private double totalPrice;
	private String currency;
	private String goldNum;
	private String gameID;
	private String platformUID;

	/**
	 * Each field uses org.json's opt getters, so an absent key gives an empty string, or 0 for
	 * totalPrice, instead of an exception. The JSON key read for ID is lower-case "id".
	 */
	public StoreItem(JSONObject data) {
		ID = data.optString("id");
		name = data.optString("name");
		totalPrice = data.optDouble("totalPrice", 0);
		currency = data.optString("currency");
		goldNum = data.optString("goldNum");
		gameID = data.optString("gameID");
		platformUID = data.optString("platformUID");
	}

	public String getID() {
		return ID;
	}
	public String getName() {
		return name;
	}
	public double getTotalPrice() {
		return totalPrice;
	}
	public String getCurrency() {
		return currency;
	}
	public String getGoldNum() {
		return goldNum;
	}
	public String getGameID() {
		return gameID;
	}
	public String getPlatformUID() {
		return platformUID;
	}
	public void setPlatformUID(String platformUID) {
		this.platformUID = platformUID;
	}
}
