/*
 * Starts the game's Cocos2d-x activity: the native library "cocos2dlua" is loaded when the class
 * initialises, and onCreate then registers an AndroidfeiliudeService with GameAPI through a
 * listener that ignores every event.
 */
package com.cyverex.android.tank;

import android.os.Bundle;
import android.util.Log;

import com.cyverex.adapter.cocos2dx.RCocos2dxActivity;
import com.cyverex.androidfeiliude.AndroidfeiliudeService;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.util.ActionListener;

import org.json.JSONObject;

public class Tank extends RCocos2dxActivity {

	static {
        System.loadLibrary("cocos2dlua");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 增加 GameAPI 接口
		
		try{
			GameAPI.setup(this,new AndroidfeiliudeService(),new ActionListener() {
	
				@Override
				public void callback(int eventNo, JSONObject data) {
					
				}
				
			});
			GameAPI.initCustomFunctions(savedInstanceState,this);
		}catch (Error e) {
			Log.d("111",e.getMessage());
		}
	}
	
}
