/*
 * Builds the account dialog from what AccountInfo holds at construction. It shows a line with the
 * nickname when logged in, or a not-logged-in line otherwise. It adds the bind part when the saved
 * login status is "2", and a logout button when a uuid is saved. Binding and logout both end by
 * dismissing the dialog and calling the account listener; the old-user button instead closes it
 * and opens LoginPopWindow with the login listener. The layout is built once, so showing a changed
 * account takes a new instance.
 */
package com.rallara.gameplatform.popwindow;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.base.info.AccountInfo;
import com.fl.gamehelper.base.info.GameInfo;
import com.fl.gamehelper.protocol.ucenter.BindAccountRequest;
import com.fl.gamehelper.protocol.ucenter.DirectLoginResponse;
import com.fl.gamehelper.ui.widget.TipToast;
import com.rallara.gameplatform.listener.FLOnAccountManagerListener;
import com.rallara.gameplatform.listener.FLOnLoginListener;

import java.util.Random;

/**
 * The account window: the current account and its logout. A guest (login status "2") also gets
 * the bind part, which gives the guest an account name and password, and a way to the login
 * window for an account it already has.
 */
public class AccountManagePopWindow {
	private Context mContext;
	private GameInfo mGameInfo;
	private FLOnAccountManagerListener mAccountListener;
	private FLOnLoginListener mLoginListener;
	private Dialog mDialog;
	private FLEditText mAccountEdit;
	private FLEditText mPasswordEdit;

	public AccountManagePopWindow(Context context, GameInfo gameInfo, FLOnAccountManagerListener accountListener,
			FLOnLoginListener loginListener) {
		mContext = context;
		mGameInfo = gameInfo;
		mAccountListener = accountListener;
		mLoginListener = loginListener;
		AccountInfo accountInfo = new AccountInfo(context);
		// A saved uuid, not the login status, decides whether the account counts as logged in.
		boolean loggedIn = !TextUtils.isEmpty(accountInfo.getUuid());
		LinearLayout layout = LoginPopWindow.newLayout(context, LinearLayout.VERTICAL);
		layout.addView(newText(loggedIn ? text(UiStringValues.MANAGERACCOUNTWINDOW_CURRENTUSER) + ": "
				+ accountInfo.getFlnickname() : text(UiStringValues.MANAGERACCOUNTWINDOW_UNLOGIN)));
		// This is checked apart from loggedIn: a status of "2" adds the bind part by itself.
		if ("2".equals(accountInfo.getLoginStatus())) {
			addBindPart(layout);
		}
		if (loggedIn) {
			layout.addView(LoginPopWindow.newButton(context, UiStringValues.MANAGERACCOUNTWINDOW_ACCOUNTLOGOUT,
					new View.OnClickListener() {
						public void onClick(View v) {
							confirmLogout();
						}
					}));
		}
		// The dialog is built last, once the layout holds every part.
		mDialog = LoginPopWindow.newDialog(context, UiStringValues.MANAGERACCOUNTWINDOW_TITLE, layout);
	}

	public void show() {
		mDialog.show();
	}

	/**
	 * Fills the two box fields, and the bind button exists only here, so bind() can only run after
	 * this part was added.
	 */
	private void addBindPart(LinearLayout layout) {
		layout.addView(newText(text(UiStringValues.BINDACCOUNT_TITLE)));
		mAccountEdit = LoginPopWindow.newEditText(mContext, UiStringValues.LOGINWINDOW_EDITUSERNAMEHINT, false);
		// Width 0 with weight 1 lets the box take the row's space beside the button, while keeping
		// the height newEditText set (44 times the scale).
		mAccountEdit.setLayoutParams(new LinearLayout.LayoutParams(0, mAccountEdit.getLayoutParams().height, 1.0f));
		LinearLayout accountRow = LoginPopWindow.newLayout(mContext, LinearLayout.HORIZONTAL);
		// The outer layout already has padding; without this, the row would add its own
		// 10-times-scale padding again.
		accountRow.setPadding(0, 0, 0, 0);
		accountRow.addView(mAccountEdit);
		accountRow.addView(LoginPopWindow.newButton(mContext, UiStringValues.BINDACCOUNT_GETUSERBUTTON,
				new View.OnClickListener() {
					// nextInt(900000) gives 0 to 899999, so the number is 100000 to 999999; a draw
					// of 0 gives "fl100000", eight characters.
					public void onClick(View v) {
						// "fl" and 6 digits: always within the account rule.
						mAccountEdit.setText("fl" + (100000 + new Random().nextInt(900000)));
					}
				}));
		layout.addView(accountRow);
		mPasswordEdit = LoginPopWindow.newEditText(mContext, UiStringValues.LOGINWINDOW_EDITPASSWORDHINT, true);
		layout.addView(mPasswordEdit);
		layout.addView(LoginPopWindow.newButton(mContext, UiStringValues.BINDACCOUNT_BINDBUTTON,
				new View.OnClickListener() {
					public void onClick(View v) {
						bind();
					}
				}));
		layout.addView(LoginPopWindow.newButton(mContext, UiStringValues.BINDACCOUNT_LOGINOLDUSER,
				new View.OnClickListener() {
					public void onClick(View v) {
						// Closes this window first; the login window then reports through the
						// login listener, not the account listener.
						mDialog.dismiss();
						new LoginPopWindow(mContext, mGameInfo, mLoginListener).show();
					}
				}));
	}

	/**
	 * Uses the same input rule as login, and sends the saved guest uuid and sign together with the
	 * new name and password.
	 */
	private void bind() {
		String account = mAccountEdit.getText().toString();
		String password = mPasswordEdit.getText().toString();
		if (!LoginPopWindow.checkInput(mContext, account, password)) {
			return;
		}
		AccountInfo accountInfo = new AccountInfo(mContext);
		DataCollection dataCollection = LoginPopWindow.newDataCollection(mContext, mGameInfo);
		// No login listener is passed, so a refusal only shows the server's tip. On success, send
		// saves the answer's account before the Runnable runs.
		LoginPopWindow.send(mContext, new BindAccountRequest(dataCollection, accountInfo.getUuid(),
				accountInfo.getSign(), account, password), new DirectLoginResponse(dataCollection), null, new Runnable() {
					public void run() {
						TipToast.getToast(mContext).show(text(UiStringValues.MANAGERACCOUNTWINDOW_BoundButton));
						mDialog.dismiss();
						// Code 0 is the only value this window passes.
						mAccountListener.OnSettingComplete(0);
					}
				});
	}

	/**
	 * Asks again in a separate alert, and only its OK button clears the saved account; Cancel has
	 * no listener and only closes the alert.
	 */
	private void confirmLogout() {
		new AlertDialog.Builder(mContext).setTitle(text(UiStringValues.MANAGERACCOUNTWINDOW_ACCOUNTLOGOUTWINDOWTITLE))
				.setMessage(text(UiStringValues.MANAGERACCOUNTWINDOW_ACCOUNTLOGOUTMESSAGE))
				.setPositiveButton(text(UiStringValues.PUBLIC_OK), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new AccountInfo(mContext).clear();
						mDialog.dismiss();
						mAccountListener.OnLogout();
					}
				}).setNegativeButton(text(UiStringValues.PUBLIC_CANCEL), null).show();
	}

	private TextView newText(String text) {
		TextView textView = new TextView(mContext);
		textView.setText(text);
		return textView;
	}

	/**
	 * Picks the current language's entry, so every string array used here needs one at
	 * LANGUAGEINDEX.
	 */
	private static String text(String[] strings) {
		return strings[UiStringValues.LANGUAGEINDEX];
	}
}
