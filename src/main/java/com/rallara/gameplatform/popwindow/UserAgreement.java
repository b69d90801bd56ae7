package com.rallara.gameplatform.popwindow;

import android.app.Activity;
import android.content.Intent;

// SKELETON: to be written (issue 6)
public class UserAgreement {
	public void onCreate(Activity activity, Intent intent) {
	}
}
