/*
 * Static helpers read display metrics and load asset images as drawables; the instance method
 * opens the floating toolbar after a login.
 */
package com.rallara.gameplatform.popwindow;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.fl.gamehelper.base.info.GameInfo;
import com.rallara.gameplatform.FlGamePlatform;

import java.io.IOException;
import java.io.InputStream;

/** Screen measures, pictures from the assets, and what follows a login. */
public class UiPublicFunctions {
	/**
	 * Static, so every instance shares it and it remembers the last context the toolbar was shown
	 * in.
	 */
	private static Context mToolbarContext;

	public static float getScale(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static Drawable getMyDrable(Context context, String path) {
		try {
			InputStream in = context.getAssets().open(path);
			// decodeStream gives a null bitmap for data that is not an image; only an IOException,
			// such as a missing asset, makes this method return null.
			Drawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
			in.close();
			return drawable;
		} catch (IOException e) {
			System.out.println("getMyDrable " + path + ":" + e);
			return null;
		}
	}

	/** Shows the floating toolbar at the game's toolbar place, once for each game activity. */
	public void initializeAfterLogin(Context context, GameInfo gameInfo) {
		// Compared by identity: a second call with the same context shows nothing, while a new
		// activity object shows the toolbar again.
		if (mToolbarContext != context) {
			mToolbarContext = context;
			new FloatToolbar(context, FlGamePlatform.mAccountManagerListener, gameInfo, gameInfo.getToolBarPlace()).show();
		}
	}
}
