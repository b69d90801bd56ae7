package com.standard.kit.protocolbase;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer: {"code":0,"tips":"...","data":{...}}; code 0 is success. */
public class ResponseData {
	public int code;
	public String tips;

	/** Reads the answer's data on success. */
	public void parse(JSONObject data) throws JSONException {
	}
}
