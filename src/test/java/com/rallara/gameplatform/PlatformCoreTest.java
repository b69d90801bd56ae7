/*
 * Checks the platform's core entry points under Robolectric with the platform server running:
 * guest quick login through GameAPI, the same login when the server is down, and the AIR extension
 * functions. quickLogin() clears the answers, asks the service, and runs the main looper until the
 * listener has recorded one answer. The listener fails the test on any event number other than 13.
 * tearDown resets the ANE flag because VersionType is a single shared instance, and a flag left
 * set would carry into later tests.
 */
package com.rallara.gameplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.cyverex.android.tank.Tank;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.util.ActionListener;
import com.fl.gamehelper.base.info.AccountInfo;
import com.rallara.gameplatform.popwindow.UiStringValues;
import com.rallara.sdkane.FlSdkFunctionCheckPaySuccess;
import com.rallara.sdkane.FlSdkFunctionPayCenter;

import host.Host;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class PlatformCoreTest {
	private PlatformServer server;
	private Activity tank;
	/**
	 * Filled only by the listener; quickLogin() clears it first, so index 0 is always the answer
	 * to the latest call.
	 */
	private final List<JSONObject> answers = new ArrayList<JSONObject>();
	private final ActionListener listener = new ActionListener() {
		public void callback(int eventNo, JSONObject data) {
			assertEquals(13, eventNo);
			answers.add(data);
		}
	};

	@Before
	public void setUp() throws Exception {
		server = PlatformServer.start();
		tank = Robolectric.buildActivity(Tank.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
		VersionType.getInstance().setIsANE(false);
	}

	private JSONObject quickLogin() throws Exception {
		answers.clear();
		GameAPI.getService().quickLogin(new JSONObject(), listener);
		Host.idleUntil(() -> !answers.isEmpty());
		return answers.get(0);
	}

	@Test
	public void quickLoginActivatesOnceThenLogsInAsGuest() throws Exception {
		// The first login activates a new guest: code 0, loginType "0", and a uuid that is saved
		// in AccountInfo with login status "2".
		JSONObject first = quickLogin();
		assertEquals(0, first.getInt("code"));
		assertEquals("0", first.getJSONObject("data").getString("loginType"));
		AccountInfo account = new AccountInfo(tank);
		assertEquals(first.getJSONObject("data").getString("uuid"), account.getUuid());
		assertEquals("2", account.getLoginStatus());
		// the second run logs straight in with the saved uid: the same guest account
		GameAPI.getService().quickLoginCallback(new JSONObject());
		assertEquals(account.getUuid(), quickLogin().getJSONObject("data").getString("uuid"));
	}

	@Test
	public void quickLoginWithServerDownFails() throws Exception {
		// The server is stopped before the request, so the connection fails: code 1, and the
		// connection-error toast in the current language.
		server.stop();
		JSONObject answer = quickLogin();
		assertEquals(1, answer.getInt("code"));
		assertEquals(UiStringValues.HTTP_ERROR_CONN_DATA[UiStringValues.LANGUAGEINDEX], ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void airFunctionsStartThePlatformFromTheirArguments() {
		FREContext context = new FREContext() {
			public Activity getActivity() {
				return tank;
			}
		};
		// Nine arguments, holding the strings "0" to "8", except index 5, which holds the Integer
		// 100.
		FREObject[] args = new FREObject[9];
		for (int i = 0; i < args.length; i++) {
			args[i] = new FREObject(i == 5 ? (Object) 100 : String.valueOf(i));
		}
		new FlSdkFunctionPayCenter().call(context, args);
		new FlSdkFunctionCheckPaySuccess().call(context, args);
		// With all nine arguments, the pay functions set the ANE flag and show no toast.
		assertTrue(VersionType.getInstance().getIsANE());
		assertNull(ShadowToast.getLatestToast());

		// With only the first four arguments, the pay check shows a toast that starts with "pay
		// error".
		new FlSdkFunctionCheckPaySuccess().call(context, new FREObject[] { args[0], args[1], args[2], args[3] });
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("pay error"));
	}
}
