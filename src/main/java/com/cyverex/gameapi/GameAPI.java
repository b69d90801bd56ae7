/*
 * Holds static state shared by the game and the platform layer: the service and listener stored by
 * setup, and a settings Bundle filled by initCustomFunctions. The activity and the engine's bridge
 * reach the service through getService(), services read settings through getConfigData, and
 * outputResponse sends results back through the listener. setup therefore has to run before any of
 * these is used.
 */
package com.cyverex.gameapi;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cyverex.gameapi.util.ActionListener;

import org.json.JSONObject;

/**
 * The game's side of the platform layer: the engine's bridge reaches the service through
 * getService(), and the service answers the game through outputResponse.
 */
public class GameAPI {
	public static boolean tuType = false;
	private static PlatformService mService;
	private static ActionListener mListener;
	private static Bundle mConfig = new Bundle();

	/**
	 * Stores the service and listener before the service's own setup runs, so both are already in
	 * place while it runs.
	 */
	public static void setup(Activity activity, PlatformService service, ActionListener listener) {
		mService = service;
		mListener = listener;
		service.setup(activity, listener);
	}

	/** Reads the game's settings (meta-data of the application). */
	public static void initCustomFunctions(Bundle savedInstanceState, Activity activity) {
		try {
			// metaData is null when the application declares no meta-data; getConfigData treats a
			// null Bundle like an absent key. When the lookup throws, the previous Bundle is kept.
			mConfig = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A boolean meta-data value true becomes "true" through String.valueOf and turns this on;
		// any other value, or no value, leaves it false.
		tuType = "true".equals(getConfigData("tuType"));
	}

	public static String getConfigData(String key) {
		// An absent key gives an empty string; any other value is turned into text, so an integer
		// 12 gives "12".
		Object value = mConfig == null ? null : mConfig.get(key);
		return value == null ? "" : String.valueOf(value);
	}

	public static PlatformService getService() {
		return mService;
	}

	/**
	 * Prints the event, then calls the given listener; the two-argument form passes the listener
	 * stored by setup.
	 */
	public static void outputResponse(int eventNo, JSONObject data, ActionListener listener) {
		System.out.println("outputResponse eventNo:" + eventNo + " data:" + data);
		listener.callback(eventNo, data);
	}

	public static void outputResponse(int eventNo, JSONObject data) {
		outputResponse(eventNo, data, mListener);
	}
}
