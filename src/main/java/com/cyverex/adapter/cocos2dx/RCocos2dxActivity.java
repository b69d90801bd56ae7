/*
 * Forwards the engine activity's resume, pause, destroy and activity-result callbacks to the
 * service GameAPI holds, each after the engine's own handling through super. GameAPI.setup must
 * have stored a service before the first onResume, because every forward goes through
 * getService().
 */
package com.cyverex.adapter.cocos2dx;

import android.content.Intent;

import com.cyverex.gameapi.GameAPI;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity on the engine: hands its lifecycle and activity results to the service.
 */
public class RCocos2dxActivity extends Cocos2dxActivity {

	@Override
	protected void onResume() {
		super.onResume();
		GameAPI.getService().onGameResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		GameAPI.getService().onGamePause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GameAPI.getService().destroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		GameAPI.getService().onActivityResult(requestCode, resultCode, data);
	}
}
