/*
 * Tests the floating toolbar and the FLSdkActivity screens under Robolectric. The toolbar button
 * is looked up among the views added to the window manager. touch() sends one motion event and
 * drains the main looper, so moves and snaps have landed before the assertions. The drag test
 * checks the button's LayoutParams x and y in pixels, derived from the screen size and the
 * button's measured size. The FLSdkActivity tests pick the screen by intent extras: frmtype 2 for
 * the agreement, url and timestamp for a third-party login page.
 */
package com.rallara.gameplatform.popwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cyverex.android.tank.Tank;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.util.ActionListener;
import com.fl.gamehelper.protocol.UrlDef;

import host.Host;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import server.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class ToolbarAndSdkScreensTest {

	/**
	 * Returns the first ImageView among the window manager's views, or null when there is none, as
	 * after a tap has hidden the button.
	 */
	private static ImageView toolbarButton(Activity activity) {
		ShadowWindowManagerImpl windows = Shadow.extract(activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
		for (View view : windows.getViews()) {
			if (view instanceof ImageView) {
				return (ImageView) view;
			}
		}
		return null;
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void toolbarAfterQuickLoginDragsSnapsAndOpensItsWindow() throws Exception {
		PlatformServer server = PlatformServer.start();
		try {
			final List<JSONObject> answers = new ArrayList<JSONObject>();
			Activity tank = Robolectric.buildActivity(Tank.class).setup().get();
			GameAPI.getService().quickLogin(new JSONObject(), new ActionListener() {
				public void callback(int eventNo, JSONObject data) {
					answers.add(data);
				}
			});
			Host.idleUntil(() -> !answers.isEmpty());
			ImageView button = toolbarButton(tank);
			assertNotNull(button.getBackground());
			WindowManager.LayoutParams place = (WindowManager.LayoutParams) button.getLayoutParams();
			int width = UiPublicFunctions.getScreenWidth(tank);
			int height = UiPublicFunctions.getScreenHeight(tank);
			// fl_toolbarplace 2: middle of the left edge
			assertEquals(0, place.x);
			// For example, with a height of 800 and a button 100 high, y is 350.
			assertEquals((height - button.getMeasuredHeight()) / 2, place.y);

			// a drag centers the button under the finger; the release snaps it to the nearest (right) edge
			touch(button, MotionEvent.ACTION_DOWN, 10, height / 2);
			// For example, with a width of 480 and a button 60 wide, the button is centered under
			// the finger at x = 480 - 20 - 30 = 430.
			touch(button, MotionEvent.ACTION_MOVE, width - 20, height / 2 + 40);
			assertEquals(width - 20 - button.getMeasuredWidth() / 2, place.x);
			int draggedY = height / 2 + 40 - button.getMeasuredHeight() / 2;
			assertEquals(draggedY, place.y);
			touch(button, MotionEvent.ACTION_UP, width - 20, height / 2 + 40);
			// On release, x snaps to the width minus the button width (420 in the example) while y
			// keeps the dragged value.
			assertEquals(width - button.getMeasuredWidth(), place.x);
			assertEquals(draggedY, place.y);
			// A drag is not a tap, so no popup has opened.
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

			// a tap hides the button and opens the toolbar's window
			touch(button, MotionEvent.ACTION_DOWN, 10, 10);
			touch(button, MotionEvent.ACTION_UP, 10, 10);
			assertNull(toolbarButton(tank));
			PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(window instanceof ToolBarPopWindow && window.isShowing());
			assertEquals(UrlDef.RALLARA_TOOLBAR_CONTENT_URL, shadowOf(Host.views(window.getContentView(), WebView.class).get(0)).getLastLoadedUrl());

			// the account button closes it for account management; the floating button is back
			Host.views(window.getContentView(), Button.class).get(0).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(window.isShowing());
			assertEquals(button, toolbarButton(tank));
		} finally {
			// This test starts its own server, and finally stops it even when an assertion fails.
			server.stop();
		}
	}

	@Test
	public void agreementClosesOnlyOnOk() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FLSdkActivity.class).putExtra("frmtype", 2);
		Activity activity = Robolectric.buildActivity(FLSdkActivity.class, intent).setup().get();
		View content = activity.findViewById(android.R.id.content);
		assertEquals(UrlDef.RALLARA_PROTOCAL_URL, shadowOf(Host.views(content, WebView.class).get(0)).getLastLoadedUrl());
		// The back key does not finish the agreement screen; only the OK button does.
		pressBack(activity);
		assertFalse(activity.isFinishing());
		Button ok = Host.views(content, Button.class).get(0);
		assertEquals(UiStringValues.PUBLIC_OK[UiStringValues.LANGUAGEINDEX], ok.getText().toString());
		ok.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void thirdLoginShowsItsPageAndTellsCancelThenClosedOnlyWhenFinishing() {
		final List<String> states = new ArrayList<String>();
		Context app = RuntimeEnvironment.getApplication();
		// The action is the class name plus the timestamp t1 given in the intent, so only this
		// screen's broadcasts are heard.
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				states.add(intent.getStringExtra("loginstate"));
			}
		}, new IntentFilter("com.rallara.gameplatform.FLThirdLoginActivity.t1"));
		Intent intent = new Intent(app, FLSdkActivity.class).putExtra("url", "http://page.vendor.example/third.html")
				.putExtra("timestamp", "t1");
		ActivityController<FLSdkActivity> controller = Robolectric.buildActivity(FLSdkActivity.class, intent).setup();
		Activity activity = controller.get();
		assertEquals("http://page.vendor.example/third.html",
				shadowOf(Host.views(activity.findViewById(android.R.id.content), WebView.class).get(0)).getLastLoadedUrl());
		// A pause and resume while the screen is not finishing broadcasts nothing.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(states.isEmpty());
		pressBack(activity);
		assertTrue(activity.isFinishing());
		// Once the screen is finishing, the pause broadcasts cancel and then closed.
		controller.pause();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[cancel, closed]", states.toString());
	}

	private static void pressBack(Activity activity) {
		// Sends both key down and key up, then runs the looper so the activity has handled the
		// press before the caller checks it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
