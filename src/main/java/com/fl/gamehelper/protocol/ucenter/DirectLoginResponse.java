/*
 * Parses the answer to login and bind requests and later saves it to AccountInfo. parse must run
 * before either save method, because both read the kept object.
 */
package com.fl.gamehelper.protocol.ucenter;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.base.info.AccountInfo;
import com.standard.kit.protocolbase.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

/** The account a login answers with: uuid, sign, timestamp, nickname and login status. */
public class DirectLoginResponse extends ResponseData {
	private DataCollection mDataCollection;
	private JSONObject mAccount;

	public DirectLoginResponse(DataCollection dataCollection) {
		mDataCollection = dataCollection;
	}

	/**
	 * getString throws when "uuid" is absent, which rejects an answer without an account. The
	 * whole object is kept so the save methods can read the other keys, with absent ones saved as
	 * empty strings.
	 */
	@Override
	public void parse(JSONObject data) throws JSONException {
		data.getString("uuid");
		mAccount = data;
	}

	public void savePropertiesInfo() {
		new AccountInfo(mDataCollection.getContext()).save(mAccount.optString("uuid"), mAccount.optString("sign"),
				mAccount.optString("timestamp"), mAccount.optString("loginstatus"));
	}

	public void saveNickName() {
		new AccountInfo(mDataCollection.getContext()).saveNickName(mAccount.optString("nickname"));
	}
}
