/*
 * Entry object a game uses for the platform's account windows and its two payment calls. Each
 * request gets a fresh DataCollection carrying the GameInfo, is sent through its own
 * NetDataEngine, and reports back through the caller's listener. The GameInfo comes from manifest
 * meta-data in the constructor, or from the string arguments when getInstance is used. A login
 * listener that also implements the account-manager interface is kept in a static field, so
 * account management can reach it later.
 */
package com.rallara.gameplatform;

import android.app.Activity;
import android.content.Context;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.base.info.AccountInfo;
import com.fl.gamehelper.base.info.GameInfo;
import com.fl.gamehelper.protocol.UrlDef;
import com.fl.gamehelper.protocol.base.FlRequest;
import com.fl.gamehelper.protocol.pay.PayOrderAckRequest;
import com.fl.gamehelper.protocol.pay.PayOrderRecordRequest;
import com.fl.gamehelper.protocol.pay.PayOrderRecordResponse;
import com.rallara.gameplatform.listener.FLOnAccountManagerListener;
import com.rallara.gameplatform.listener.FLOnLoginListener;
import com.rallara.gameplatform.listener.FLOnPayOrderRecordListener;
import com.rallara.gameplatform.popwindow.AccountManagePopWindow;
import com.rallara.gameplatform.popwindow.LoginExNoPopWindow;
import com.rallara.gameplatform.popwindow.LoginPopWindow;
import com.standard.kit.protocolbase.NetDataCallBack;
import com.standard.kit.protocolbase.NetDataEngine;
import com.standard.kit.protocolbase.ResponseData;
import com.standard.kit.protocolbase.ResponseErrorInfo;

/**
 * The platform's entry: logins, account management and the server's order record and ack.
 */
public class FlGamePlatform {
	/**
	 * Set only by getInstance; the public constructor leaves it untouched.
	 */
	private static FlGamePlatform mInstance;
	/** The account listener the toolbar opened after a login hands on to account management. */
	public static FLOnAccountManagerListener mAccountManagerListener;
	private Context mContext;
	private GameInfo mGameInfo;

	public FlGamePlatform(Context context) {
		mContext = context;
		mGameInfo = new GameInfo(context);
	}

	/** The AIR path: the arguments are game id, game key, channel id and toolbar place. */
	public static FlGamePlatform getInstance(Activity activity, String[] args) {
		// Marks the AIR path before building the instance. It then replaces the meta-data GameInfo
		// that the constructor read with one built from args. Every call makes a new instance.
		VersionType.getInstance().setIsANE(true);
		mInstance = new FlGamePlatform(activity);
		mInstance.mGameInfo = new GameInfo(args);
		return mInstance;
	}

	/**
	 * Only a listener that also implements FLOnAccountManagerListener replaces the static field; a
	 * plain login listener leaves the previous one in place.
	 */
	private void keepAccountListener(FLOnLoginListener loginListener) {
		if (loginListener instanceof FLOnAccountManagerListener) {
			mAccountManagerListener = (FLOnAccountManagerListener) loginListener;
		}
	}

	public void FlLogin(boolean flag, FLOnLoginListener loginListener) {
		keepAccountListener(loginListener);
		new LoginPopWindow(mContext, mGameInfo, loginListener).show();
	}

	public void FlLoginEx(FLOnLoginListener loginListener) {
		keepAccountListener(loginListener);
		new LoginExNoPopWindow(mContext, mGameInfo, loginListener);
	}

	public void FlAccountManage(FLOnAccountManagerListener accountListener, FLOnLoginListener loginListener) {
		new AccountManagePopWindow(mContext, mGameInfo, accountListener, loginListener).show();
	}

	public AccountInfo getFlAccountInfo() {
		return new AccountInfo(mContext);
	}

	/**
	 * Records an order under the saved account's uuid. The listener receives the platform's order
	 * id only on success; transport errors and refusals are only printed.
	 */
	public void PayOrderRecord(String cporderid, String merpriv, String amount, String paytype,
			final FLOnPayOrderRecordListener listener) {
		final PayOrderRecordResponse response = new PayOrderRecordResponse();
		send(new PayOrderRecordRequest(newDataCollection(), getFlAccountInfo().getUuid(), cporderid, merpriv, amount,
				paytype), response, new NetDataCallBack() {
			public void onError(ResponseErrorInfo errorInfo) {
				System.out.println("PayOrderRecord error:" + errorInfo.mErrorTips);
			}

			public void onProtocolError(ResponseData responseData) {
				System.out.println("PayOrderRecord refused:" + responseData.tips);
			}

			// Reads florderid from the response object given to the engine, not from the
			// callback's argument.
			public void onResult(ResponseData responseData) {
				listener.FLOnComplete(response.florderid);
			}
		});
	}

	/** Acknowledges a paid order; the listener gets "0" when the server acknowledged it. */
	public void PayOrderAck(String florderid, String googleorderid, String amount,
			final FLOnPayOrderRecordListener listener) {
		// Besides "0", the listener gets "-1" on a transport error, and the server's code as text
		// when the server refuses the ack.
		send(new PayOrderAckRequest(newDataCollection(), florderid, googleorderid, amount), new ResponseData(),
				new NetDataCallBack() {
					public void onError(ResponseErrorInfo errorInfo) {
						listener.FLOnComplete("-1");
					}

					public void onProtocolError(ResponseData responseData) {
						listener.FLOnComplete(String.valueOf(responseData.code));
					}

					public void onResult(ResponseData responseData) {
						listener.FLOnComplete("0");
					}
				});
	}

	/**
	 * Sends the same ack with an empty amount.
	 */
	public void PayOrderAck(String florderid, String googleorderid, FLOnPayOrderRecordListener listener) {
		PayOrderAck(florderid, googleorderid, "", listener);
	}

	/**
	 * Makes a fresh collection per request, so each body reads the current uid and the game
	 * settings.
	 */
	private DataCollection newDataCollection() {
		DataCollection dataCollection = new DataCollection(mContext);
		dataCollection.setmGameInfo(mGameInfo);
		return dataCollection;
	}

	/**
	 * Points the request at UrlDef.GMAE_PAY_URL, then hands the request and response to a new
	 * engine, built with the callback and the context, before connection() starts it.
	 */
	private void send(FlRequest request, ResponseData response, NetDataCallBack callBack) {
		request.setmUrl(UrlDef.GMAE_PAY_URL);
		NetDataEngine engine = new NetDataEngine(callBack, mContext);
		engine.setmRequest(request);
		engine.setmResponse(response);
		engine.connection();
	}
}
