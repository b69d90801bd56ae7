/*
 * A single callback through which results reach the game: an event number and its JSON.
 */
package com.cyverex.gameapi.util;

import org.json.JSONObject;

public interface ActionListener {
	void callback(int eventNo, JSONObject data);
}
