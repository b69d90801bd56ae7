package com.rallara.gameplatform;

import static org.junit.Assert.assertEquals;

import com.cyverex.android.tank.Tank;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.util.ActionListener;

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

import server.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class PlatformCoreTest {
	private PlatformServer server;
	private final List<JSONObject> answers = new ArrayList<JSONObject>();
	private final ActionListener listener = new ActionListener() {
		public void callback(int eventNo, JSONObject data) {
			answers.add(data);
		}
	};

	@Before
	public void setUp() throws Exception {
		server = PlatformServer.start();
		Robolectric.buildActivity(Tank.class).setup();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void quickLoginActivatesThenLogsInAsGuest() throws Exception {
		GameAPI.getService().quickLogin(new JSONObject(), listener);
		Host.idleUntil(() -> !answers.isEmpty());
		assertEquals(0, answers.get(0).getInt("code"));
		assertEquals("0", answers.get(0).getJSONObject("data").getString("loginType"));
	}
}
