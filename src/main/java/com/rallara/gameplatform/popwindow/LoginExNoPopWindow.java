/*
 * Starts a login without any dialog as soon as it is constructed. With no stored uid from
 * ServiceInfo it first sends an ActiveUserRequest and, on success, follows with a
 * DirectLoginRequest; with a uid it sends the DirectLoginRequest directly. Network callbacks do
 * not call the listener or show toasts themselves: they post a code and tip text through
 * showToastTips to mHandler. Code 2019 reports OnLoginComplete from a fresh AccountInfo, runs
 * initializeAfterLogin and shows the tip at the top, while 2020 reports OnLoginFailed and shows
 * the tip.
 */
package com.rallara.gameplatform.popwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rallara.gameplatform.listener.FLOnLoginListener;
import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.base.info.AccountInfo;
import com.fl.gamehelper.base.info.GameInfo;
import com.fl.gamehelper.base.info.base.ServiceInfo;
import com.fl.gamehelper.protocol.UrlDef;
import com.fl.gamehelper.protocol.game.ActiveUserRequest;
import com.fl.gamehelper.protocol.game.ActiveUserResponse;
import com.fl.gamehelper.protocol.ucenter.DirectLoginRequest;
import com.fl.gamehelper.protocol.ucenter.DirectLoginResponse;
import com.fl.gamehelper.ui.util.GLogUtils;
import com.fl.gamehelper.ui.widget.TipToast;
import com.standard.kit.protocolbase.NetDataCallBack;
import com.standard.kit.protocolbase.NetDataEngine;
import com.standard.kit.protocolbase.ResponseData;
import com.standard.kit.protocolbase.ResponseErrorInfo;

public class LoginExNoPopWindow {
	private Context context;
	private GameInfo gameInfo;
	final FLOnLoginListener loginListener;

	public LoginExNoPopWindow(Context context, GameInfo gameInfo,
			FLOnLoginListener loginListener) {
		this.context = context;
		this.gameInfo = gameInfo;
		this.loginListener = loginListener;
		// The login begins as a side effect of construction, so the listener must be ready before
		// this constructor is called.
		login();
	}

	private void login() {
		String uid = ServiceInfo.getUid(context);
		// 判断之前是否已经登录过
		if (TextUtils.isEmpty(uid)) {
			requestActive(true);
		} else {
			directLoginNetRequest();
		}
	}

	/** 发送激活请求 */
	private void requestActive(final boolean needLogin) {

		NetDataEngine mDataEngine = new NetDataEngine(
				new NetDataCallBack() {

					@Override
					public void onError(ResponseErrorInfo errorInfo) {
						showToastTips(2020,errorInfo.mErrorTips);

					}

					@Override
					public void onProtocolError(ResponseData responseData) {
						showToastTips(2020,responseData.tips);

					}

					@Override
					public void onResult(ResponseData responseData) {
						if (needLogin) {
							GLogUtils.d("lyx", "激活成功");
							directLoginNetRequest();
						}
					}
				}, context);
		DataCollection mDataCollection = new DataCollection(context);
		mDataCollection.setmGameInfo(gameInfo);
		ActiveUserRequest request = new ActiveUserRequest(mDataCollection,
				gameInfo);
		request.setmUrl(UrlDef.GMAE_TEST_URL);
		mDataEngine.setmRequest(request);
		ActiveUserResponse activeResponse = new ActiveUserResponse(
				mDataCollection);
		mDataEngine.setmResponse(activeResponse);
		mDataEngine.connection();
	}

	/** 飞流自动登录请求 */
	private void directLoginNetRequest() {
		NetDataEngine mDataEngine = new NetDataEngine(new NetDataCallBack() {

			@Override
			public void onError(ResponseErrorInfo errorInfo) {
				showToastTips(2020,
						errorInfo.mErrorTips);

			}

			@Override
			public void onProtocolError(ResponseData responseData) {

				showToastTips(2020, responseData.tips);
			}

			@Override
			public void onResult(ResponseData responseData) {
				// Only a DirectLoginResponse is acted on; its save calls run before 2019 is
				// posted, so they finish before the handler builds its AccountInfo.
				if (responseData instanceof DirectLoginResponse) {
					DirectLoginResponse _response = ((DirectLoginResponse) responseData);
					_response.savePropertiesInfo();
					_response.saveNickName();
					showToastTips(
							2019,
							_response.tips);
				}
			}
		}, context);
		DataCollection mDataCollection = new DataCollection(context);
		mDataCollection.setmGameInfo(gameInfo);
		DirectLoginRequest mCurrentRequest = new DirectLoginRequest(
				mDataCollection, gameInfo);
		mCurrentRequest.setmUrl(UrlDef.GMAE_TEST_URL);
		mDataEngine.setmRequest(mCurrentRequest);
		DirectLoginResponse mCurrentResponse = new DirectLoginResponse(
				mDataCollection);
		mDataEngine.setmResponse(mCurrentResponse);
		mDataEngine.connection();
	}

	/**
	 * new Handler() binds to the Looper of the thread that creates this object, so construction
	 * needs a thread with a Looper, and all listener calls and toasts run on that thread.
	 */
	protected final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Each message carries its tip text in obj, as set by showToastTips.
			String tips = (String) msg.obj;
			switch (msg.what) {
			case 2003:
				TipToast.getToast(context).show(tips);
				break;
			case 2019: {
				// 登录成功
				AccountInfo accountInfo = new AccountInfo(context);
				loginListener.OnLoginComplete(accountInfo.getUuid(),
						accountInfo.getSign(), accountInfo.getTimestamp());
				UiPublicFunctions publicFunctions = new UiPublicFunctions();
				publicFunctions.initializeAfterLogin(context, gameInfo);
				TipToast.getToast(context).showAtTop(tips);
				break;
			}
			case 2020:
				// 登录失败
				loginListener.OnLoginFailed();
				TipToast.getToast(context).show(tips);
				break;
			case 20031:
				TipToast.getToast(context).showAtTop(tips);
				break;
			}

		}

	};

	/**
	 * Posts through mHandler so callbacks, whatever thread they arrive on, reach the handler's
	 * thread; mWhat picks the branch in handleMessage.
	 */
	protected void showToastTips(int mWhat, String tips) {
		Message msg = mHandler.obtainMessage();
		msg.what = mWhat;
		msg.obj = tips;
		mHandler.sendMessage(msg);
	}
}
