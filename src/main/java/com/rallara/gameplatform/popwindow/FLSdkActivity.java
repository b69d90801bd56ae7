/*
 * Hosts one of several screens chosen by the int extra "frmtype" (default 0): 0 hands the activity
 * and its intent to a ThirdLogin, 2 to a UserAgreement, and 1 or any other value sets up nothing
 * here. The Back key keeps Activity's usual handling only for type 0; for every other type
 * onKeyDown returns false without calling super.
 */
package com.rallara.gameplatform.popwindow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public class FLSdkActivity extends Activity {
	private int frmtype;
	private UserAgreement userAgreement;
	private ThirdLogin thirdLogin;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		frmtype = intent.getIntExtra("frmtype", 0);
		switch(frmtype){
		case 0:
			thirdLogin = new ThirdLogin();
			thirdLogin.onCreate(this, intent);
			break;
		case 1:
			break;
		case 2:
			userAgreement = new UserAgreement();
			userAgreement.onCreate(this, intent);
			break;
		}
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		switch(frmtype){
		case 0:
			// Only type 0 creates thirdLogin, so only that case may use it.
			thirdLogin.onPause(isFinishing());
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret_value = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			switch(frmtype){
			case 0:
				ret_value = super.onKeyDown(keyCode, event);
				break;
			case 1:
				ret_value = false;
				break;
			case 2:
				ret_value = false;
				break;
			}
			break;
		default:
			ret_value = super.onKeyDown(keyCode, event);
			break;
		}

		return ret_value;
	}
}
