/*
 * Robolectric tests for this service's login, payment and update paths on a plain activity. Each
 * test calls setUp itself, so a test can change the manifest metadata first; the shared listener
 * collects every answer.
 */
package com.cyverex.androidzhangyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AndroidzhangyueServiceTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final AndroidzhangyueService service = new AndroidzhangyueService();
	private final List<JSONObject> answers = new ArrayList<JSONObject>();
	private final ActionListener listener = new ActionListener() {
		public void callback(int eventNo, JSONObject data) {
			// Every answer in these tests must arrive as event 13.
			assertEquals(13, eventNo);
			answers.add(data);
		}
	};

	private void setUp() {
		GameAPI.setup(activity, service, listener);
		GameAPI.initCustomFunctions(null, activity);
	}

	@After
	public void tearDown() {
		// tuType is static, so it is reset to keep one test's price scaling out of the next.
		GameAPI.tuType = false;
	}

	@Test
	public void loginAnswersWithUidAndTokenAndRefreshesAnExpiredToken() throws Exception {
		setUp();
		service.login(new JSONObject(), listener);
		// A token_expire of "1" makes the service log in again, giving a second answer with the
		// same uuid but a new platformUid.
		service.onServerLoginReturn(new JSONObject("{\"token_expire\":\"1\"}"));
		// Runs the posted callbacks so both answers are collected.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, answers.size());
		JSONObject first = answers.get(0).getJSONObject("data");
		JSONObject refreshed = answers.get(1).getJSONObject("data");
		assertEquals(0, answers.get(0).getInt("code"));
		assertEquals("4", first.getString("loginType"));
		assertEquals(first.getString("uuid"), refreshed.getString("uuid"));
		assertNotEquals(first.getString("platformUid"), refreshed.getString("platformUid"));
	}

	@Test
	public void loginWithoutAppIdOrWithAnSdkErrorIsCancelled() {
		// Removed before setUp, which reads the metadata.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData
				.remove("appid");
		setUp();
		service.login(new JSONObject(), listener);
		shadowOf(Looper.getMainLooper()).idle();
		// Without an app id, the login answers code 1 and nothing more.
		assertEquals("{\"code\":1}", answers.get(0).toString());
		// An error from the login SDK, here 3, gives the same code 1 answer.
		service.sdkLoginListener.onError(3);
		assertEquals("{\"code\":1}", answers.get(1).toString());
	}

	@Test
	public void purchaseSendsTheOrderToThePaySdk() throws Exception {
		setUp();
		GameAPI.tuType = true;
		service.purchase(new StoreItem(new JSONObject(
				"{\"id\":\"gold1\",\"name\":\"Gold\",\"totalPrice\":6,\"goldNum\":\"60\",\"gameID\":\"g7\",\"platformUID\":\"u_1\"}")),
				listener);
		shadowOf(Looper.getMainLooper()).idle();
		// The first PayTask log line holds the order sent to pay.
		JSONObject order = new JSONObject(ShadowLog.getLogsForTag("PayTask").get(0).msg);
		// With tuType on, a totalPrice of 6 becomes a fee of 600.
		assertEquals(600, order.get("fee"));
		assertEquals(18, order.getString("merOrderId").length());
		assertEquals("10000", order.getString("appId"));
		// Built from gameID, platformUID without its underscore, id and goldNum, joined by
		// underscores: g7, u1, gold1, 60.
		assertEquals("g7_u1_gold1_60", order.getString("extend"));
		// The order ends with the service's payment-error toast.
		assertEquals("抱歉，支付异常，请稍后重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void forceUpdateOpensTheGivenUrl() throws Exception {
		setUp();
		service.forceUpdateApp(new JSONObject("{\"updateUrl\":\"http://update.example/tank.apk\"}"), listener);
		// The given URL is opened as is, with no channel suffix.
		assertEquals("http://update.example/tank.apk", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
