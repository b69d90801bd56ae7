/*
 * Builds the account login dialog and provides the static helpers that AccountManagePopWindow
 * reuses. These are input checking, request sending, and builders for dialogs, layouts, boxes and
 * buttons sized by UiPublicFunctions' scale. A login checks the input and sends a LoginRequest
 * with a fresh DataCollection. On success, the answer's account is saved before the dialog is
 * dismissed and the listener gets the saved values. Every text comes from a UiStringValues array
 * indexed by LANGUAGEINDEX.
 */
package com.rallara.gameplatform.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.base.info.AccountInfo;
import com.fl.gamehelper.base.info.GameInfo;
import com.fl.gamehelper.protocol.UrlDef;
import com.fl.gamehelper.protocol.base.FlRequest;
import com.fl.gamehelper.protocol.ucenter.DirectLoginResponse;
import com.fl.gamehelper.protocol.ucenter.LoginRequest;
import com.fl.gamehelper.ui.widget.TipToast;
import com.rallara.gameplatform.listener.FLOnLoginListener;
import com.standard.kit.protocolbase.NetDataCallBack;
import com.standard.kit.protocolbase.NetDataEngine;
import com.standard.kit.protocolbase.ResponseData;
import com.standard.kit.protocolbase.ResponseErrorInfo;

/**
 * The account login window: account and password boxes and the login button. A refused login
 * shows the server's tip, reports OnLoginFailed and leaves the window open; closing it without a
 * login reports OnLoginCancel.
 */
public class LoginPopWindow {
	private Context mContext;
	private GameInfo mGameInfo;
	private FLOnLoginListener mLoginListener;
	private Dialog mDialog;
	private FLEditText mAccountEdit;
	private FLEditText mPasswordEdit;

	public LoginPopWindow(Context context, GameInfo gameInfo, FLOnLoginListener loginListener) {
		mContext = context;
		mGameInfo = gameInfo;
		mLoginListener = loginListener;
		LinearLayout layout = newLayout(context, LinearLayout.VERTICAL);
		mAccountEdit = newEditText(context, UiStringValues.LOGINWINDOW_EDITUSERNAMEHINT, false);
		mPasswordEdit = newEditText(context, UiStringValues.LOGINWINDOW_EDITPASSWORDHINT, true);
		layout.addView(mAccountEdit);
		layout.addView(mPasswordEdit);
		layout.addView(newButton(context, UiStringValues.LOGINWINDOW_LOGINBUTTONTEXT, new View.OnClickListener() {
			public void onClick(View v) {
				login();
			}
		}));
		mDialog = newDialog(context, UiStringValues.LOGINWINDOW_TITLE, layout);
		// dismiss() after a login does not come here; only closing the window does.
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				mLoginListener.OnLoginCancel();
			}
		});
	}

	public void show() {
		mDialog.show();
	}

	/**
	 * Input that fails checkInput shows a tip and sends nothing.
	 */
	private void login() {
		String account = mAccountEdit.getText().toString();
		String password = mPasswordEdit.getText().toString();
		if (!checkInput(mContext, account, password)) {
			return;
		}
		DataCollection dataCollection = newDataCollection(mContext, mGameInfo);
		// The login listener is passed so that a refusal reports OnLoginFailed.
		send(mContext, new LoginRequest(dataCollection, account, password), new DirectLoginResponse(dataCollection),
				mLoginListener, new Runnable() {
					public void run() {
						mDialog.dismiss();
						// The uuid, sign and timestamp are read back from AccountInfo, where send
						// saved them just before; the sign goes to the listener as the token.
						AccountInfo accountInfo = new AccountInfo(mContext);
						mLoginListener.OnLoginComplete(accountInfo.getUuid(), accountInfo.getSign(),
								accountInfo.getTimestamp());
						new UiPublicFunctions().initializeAfterLogin(mContext, mGameInfo);
					}
				});
	}

	/** The account is 4-20 English letters or digits, the password 6 characters or more; else a tip. */
	static boolean checkInput(Context context, String account, String password) {
		// matches needs the whole string to fit, so "ab1" (3 characters) or "ab_12" fails the
		// account test. "player01" with password "12345" passes the account test and fails the
		// password test at 5 characters.
		String[] tips = null;
		// The account is tested first, so at most one tip shows: the account's when both are
		// wrong.
		if (!account.matches("[A-Za-z0-9]{4,20}")) {
			tips = UiStringValues.LOGINWINDOW_INPUTACCOUNTERROR;
		} else if (password.length() < 6) {
			tips = UiStringValues.LOGINWINDOW_INPUTPASSWORDERROR;
		}
		if (tips != null) {
			TipToast.getToast(context).show(tips[UiStringValues.LANGUAGEINDEX]);
		}
		return tips == null;
	}

	/**
	 * Sends an account request; its answer's account is saved before done runs. A refusal shows its
	 * tip and, for a login, reports OnLoginFailed (the window stays open).
	 */
	static void send(final Context context, FlRequest request, final DirectLoginResponse response,
			final FLOnLoginListener loginListener, final Runnable done) {
		// Account requests use UrlDef.GMAE_TEST_URL, not the payment URL that FlGamePlatform uses.
		request.setmUrl(UrlDef.GMAE_TEST_URL);
		NetDataEngine engine = new NetDataEngine(new NetDataCallBack() {
			public void onError(ResponseErrorInfo errorInfo) {
				refused(errorInfo.mErrorTips);
			}

			public void onProtocolError(ResponseData responseData) {
				refused(responseData.tips);
			}

			// Shared by transport errors and server refusals; the listener is optional because
			// binding passes null.
			private void refused(String tips) {
				TipToast.getToast(context).show(tips);
				if (loginListener != null) {
					loginListener.OnLoginFailed();
				}
			}

			public void onResult(ResponseData responseData) {
				// The account must be saved before done runs, because the login Runnable reads it
				// back from AccountInfo. savePropertiesInfo writes uuid, sign, timestamp and
				// status; saveNickName writes the nickname.
				response.savePropertiesInfo();
				response.saveNickName();
				done.run();
			}
		}, context);
		engine.setmRequest(request);
		engine.setmResponse(response);
		engine.connection();
	}

	/**
	 * Gives the request's client JSON the game id, key and channel id.
	 */
	static DataCollection newDataCollection(Context context, GameInfo gameInfo) {
		DataCollection dataCollection = new DataCollection(context);
		dataCollection.setmGameInfo(gameInfo);
		return dataCollection;
	}

	static Dialog newDialog(Context context, String[] title, View content) {
		Dialog dialog = new Dialog(context);
		dialog.setTitle(title[UiStringValues.LANGUAGEINDEX]);
		dialog.setContentView(content);
		return dialog;
	}

	static LinearLayout newLayout(Context context, int orientation) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(orientation);
		// Padding scales with the screen: a scale of 2.0 gives 20 pixels and 1.5 gives 15, and the
		// cast drops any fraction, so 0.75 gives 7.
		int padding = (int) (10 * UiPublicFunctions.getScale(context));
		layout.setPadding(padding, padding, padding, padding);
		return layout;
	}

	static FLEditText newEditText(Context context, String[] hint, boolean password) {
		FLEditText editText = new FLEditText(context);
		// Full width and 44 scaled pixels high, for example 88 at a scale of 2.0.
		editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (44 * UiPublicFunctions.getScale(context))));
		editText.setBackgroundColor(Color.WHITE);
		editText.setTextColor(Color.BLACK);
		// The hint colour is set on FLEditText's inner editText field.
		editText.editText.setHintTextColor(Color.GRAY);
		editText.setHint(hint[UiStringValues.LANGUAGEINDEX]);
		if (password) {
			// Adding the password variation to the text class makes the box mask what is typed.
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		return editText;
	}

	static Button newButton(Context context, String[] text, View.OnClickListener listener) {
		Button button = new Button(context);
		button.setText(text[UiStringValues.LANGUAGEINDEX]);
		button.setOnClickListener(listener);
		return button;
	}
}
