/*
 * Robolectric tests that drive the platform service through a real game activity and check what it
 * starts, logs and shows. Each test builds and resumes the activity anew, which sets up the
 * service named in the manifest. The checks then read the tracker logs that Host records, the
 * started intents and the latest toast.
 */
package com.cyverex.androidfeiliude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyverex.android.tank.Tank;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.PlatformService;
import com.cyverex.gameapi.util.StoreItem;

import host.Host;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AndroidfeiliudeServiceTest {
	private final ActivityController<Tank> controller = Robolectric.buildActivity(Tank.class).setup();
	private final Tank tank = controller.get();
	private final PlatformService service = GameAPI.getService();

	@Test
	public void startSetsUpTheServiceFromTheManifest() {
		assertTrue(service instanceof AndroidfeiliudeService);
		// The tracker connect entry carries the app id and secret from the manifest, in that
		// order.
		assertEquals("[connect placeholder-tapjoy-appid placeholder-tapjoy-secret]", Host.logs("TapjoyConnect").toString());
		assertTrue(Host.logs("Adjust").contains("SESSION resume com.pelvavex.rageofwar"));
	}

	@Test
	public void forceUpdateOpensTheMarketOrTheChannelApk() throws Exception {
		JSONObject data = new JSONObject("{\"updateUrl\":\"http://update.example/tank\"}");
		service.forceUpdateApp(data, null);
		// With no channel set, the update goes to the store page for the app's package.
		Intent market = shadowOf(tank).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.pelvavex.rageofwar", market.getDataString());

		shadowOf(tank.getPackageManager()).getInternalMutablePackageInfo(tank.getPackageName()).applicationInfo.metaData
				.putString("channelid", "gp");
		// Run again after the metadata change so the channel is read anew.
		GameAPI.initCustomFunctions(null, tank);
		service.forceUpdateApp(data, null);
		// With channel "gp", the update URL gets ".gp.apk?t=" followed by a suffix the test does
		// not fix.
		assertTrue(shadowOf(tank).getNextStartedActivity().getDataString().startsWith("http://update.example/tank.gp.apk?t="));
		service.forceUpdateApp(new JSONObject(), null);
		// With no updateUrl, nothing is started.
		assertNull(shadowOf(tank).getNextStartedActivity());
	}

	@Test
	public void gameEventsReachTheTrackers() throws Exception {
		// Cleared so the logs hold only the pause and resume below.
		ShadowLog.clear();
		controller.pause().resume();
		assertEquals("[pause, SESSION resume com.pelvavex.rageofwar]", Host.logs("Adjust").toString());
		service.getRayUserLvUp(new JSONObject("{\"userlv\":\"5\"}"));
		service.getRayNoviceGuideEnd();
		assertEquals("[fb_mobile_activate_app, fb_mobile_level_achieved 5.0, fb_mobile_tutorial_completion]",
				Host.logs("AppEventsLogger").toString());

		StoreItem item = new StoreItem(new JSONObject("{\"totalPrice\":0.99}"));
		assertEquals(0.99, service.getTotalPrice(item), 0);
		GameAPI.tuType = true;
		// tuType multiplies by 100; 0.99 times 100 is not exactly 99 in doubles, hence the 0.001
		// tolerance.
		assertEquals(99, service.getTotalPrice(item), 0.001);
		GameAPI.tuType = false;
		assertEquals("fl", service.getPlatformPrefix());
	}

	@Test
	public void paymentStatusBroadcastIsToasted() {
		tank.sendBroadcast(new Intent("com.pelvavex.rageofwar.PAYMENT_STATUS").setPackage(tank.getPackageName())
				.putExtra("billing_status", 3).putExtra("credit_amount", "100"));
		// Runs the queued receiver so its toast exists; the toast shows the billing status, 3.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3", ShadowToast.getTextOfLatestToast());
	}
}
