/*
 * Drives the Google Play purchase flow end to end under Robolectric. Each test starts the platform
 * server, binds the billing store and creates Tank, asks GameAPI for a purchase, then runs the
 * FLGooglePlayActivity that Tank started. Standard output is captured so that the activity's
 * paycomplete trace and the server's request lines can be read back: requests() parses those lines
 * into JSON in order, and acts() reduces them to their "act" names. Results are checked through
 * that trace, the broadcast login states, the store's consumed tokens, the saved florderid
 * preference and tagged logs, so setUp has to run before any helper.
 */
package com.rallara.gameplatform;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.BillingStore;
import com.cyverex.android.tank.Tank;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.util.StoreItem;
import com.fl.gamehelper.base.info.GgooglePlaySharedPreferences;
import com.rallara.gameplatform.util.IabResult;
import com.rallara.gameplatform.util.Purchase;

import host.Host;
import host.PlayStore;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
public class GooglePlayPurchaseTest {
	/**
	 * Keeps the real System.out so tearDown can put it back; without this, output printed after
	 * the test would keep landing in this test's buffer.
	 */
	private final PrintStream console = System.out;
	/**
	 * Collects everything printed after setUp. The autoflush stream set up in setUp makes each
	 * println visible to out.toString() at once, and the idleUntil polls depend on that.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PlatformServer server;
	private BillingStore store;
	private Tank tank;

	@Before
	public void setUp() throws Exception {
		server = PlatformServer.start();
		store = PlayStore.bind();
		tank = Robolectric.buildActivity(Tank.class).setup().get();
		// Output is redirected only after Tank is set up, so anything printed while Tank starts is
		// not in the buffer.
		System.setOut(new PrintStream(out, true)); // the program's traces: OnPayComplete, the server's requests
	}

	@After
	public void tearDown() {
		System.setOut(console);
		server.stop();
	}

	/**
	 * Only the sku varies between calls; price 0.99 USD, 100 gold, game g7 and user u9 are fixed.
	 * The purchase is asked with a null listener, so results are read from traces and broadcasts.
	 * An unknown sku does not fail here but later, inside the activity.
	 */
	private FLGooglePlayActivity buy(String sku) throws Exception {
		GameAPI.getService().purchase(new StoreItem(new JSONObject().put("id", sku).put("name", "Gold")
				.put("currency", "USD").put("totalPrice", 0.99).put("goldNum", "100").put("gameID", "g7")
				.put("platformUID", "u9")), null);
		return PlayStore.open(tank);
	}

	/**
	 * Fixed order id GPA.1234, product gold_100 and token tok1, so tests can find them again in
	 * the ack request and in the consumed list.
	 */
	private static String purchase(String payload) throws Exception {
		return new JSONObject().put("orderId", "GPA.1234").put("productId", "gold_100")
				.put("developerPayload", payload).put("purchaseToken", "tok1").toString();
	}

	/**
	 * The field is static, so get(null) reads it without an instance. It gives the developer
	 * payload the activity expects, which lets a test hand back a purchase that matches.
	 */
	private static String payload() throws Exception {
		Field field = FLGooglePlayActivity.class.getDeclaredField("payload");
		field.setAccessible(true);
		return (String) field.get(null);
	}

	/** Behind the signature check: the buy screen is open and the verified purchase reaches the activity. */
	private void paid(FLGooglePlayActivity act, String payload) throws Exception {
		Host.idleUntil(() -> shadowOf(act).getLastIntentSenderRequest() != null);
		// Calling the listener directly with response 0 reports a paid purchase without the
		// signature check that onActivityResult would run.
		act.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0, "OK"), new Purchase(purchase(payload)));
	}

	private void awaitPayComplete(String code) throws Exception {
		// idleUntil gives up after 500 rounds without failing, so the next line is what fails the
		// test when the code never appears.
		Host.idleUntil(() -> out.toString().contains("paycomplete_______arg0:" + code));
		assertTrue(out.toString().contains("paycomplete_______arg0:" + code));
	}

	/** The platform server's requests as it printed them, in order. */
	private List<JSONObject> requests() throws Exception {
		List<JSONObject> requests = new ArrayList<JSONObject>();
		// Every line in the form "PlatformServer <- X" must carry a full JSON object as X; one
		// that does not makes the JSONObject constructor throw.
		for (Matcher m = Pattern.compile("PlatformServer <- (.*)").matcher(out.toString()); m.find();) {
			requests.add(new JSONObject(m.group(1)));
		}
		return requests;
	}

	/**
	 * A paid and acknowledged purchase, for example, gives ["payorder", "payack"].
	 */
	private List<String> acts() throws Exception {
		List<String> acts = new ArrayList<String>();
		for (JSONObject request : requests()) {
			acts.add(request.getString("act"));
		}
		return acts;
	}

	/**
	 * An intent without the "loginstate" extra adds null, so every broadcast the activity sent is
	 * counted.
	 */
	private static List<String> states(Activity act) {
		List<String> states = new ArrayList<String>();
		for (Intent intent : shadowOf(act).getBroadcastIntents()) {
			states.add(intent.getStringExtra("loginstate"));
		}
		return states;
	}

	@Test
	public void unpaidPurchaseRecordsTheOrderThenFails() throws Exception {
		// The buy screen is answered with no paid purchase handed over. One payorder goes out,
		// with amount "$0.99" built from USD and 0.99, but no payack follows.
		FLGooglePlayActivity act = buy("gold_100");
		PlayStore.answerBuyScreen(act);
		awaitPayComplete("-1");
		assertEquals(asList("payorder"), acts());
		assertEquals("$0.99", requests().get(0).getString("amount"));
		assertEquals(asList("failed", "closed"), states(act));
		assertTrue(act.isFinishing());
	}

	@Test
	public void unknownSkuIsNotFound() throws Exception {
		// The store does not know gold_999, so the activity fails before any buy screen opens and
		// no answerBuyScreen call is needed.
		FLGooglePlayActivity act = buy("gold_999");
		awaitPayComplete("-1");
		assertEquals("Not found gold_999", ShadowToast.getTextOfLatestToast());
		assertEquals(asList("failed", "closed"), states(act));
		assertTrue(act.isFinishing());
	}

	@Test
	public void paidPurchaseIsConsumedAckedAndTracked() throws Exception {
		FLGooglePlayActivity act = buy("gold_100");
		// The paid purchase must reach the activity before the buy screen is answered, so that
		// closing the screen finds it.
		paid(act, payload());
		PlayStore.answerBuyScreen(act); // the buy screen closes: the activity acks the order
		awaitPayComplete("0");
		// Consuming the token can finish after paycomplete, so it has its own wait.
		Host.idleUntil(() -> !store.mConsumed.isEmpty());
		assertEquals(asList("tok1"), store.mConsumed);
		assertEquals(asList("payorder", "payack"), acts());
		assertEquals("GPA.1234", requests().get(1).getString("googleorderid"));
		// After the ack, the saved order id is reset to the empty string.
		assertEquals("", GgooglePlaySharedPreferences.getInstance(act).getString("florderid"));
		assertEquals(asList("ok", "closed"), states(act));
		// The purchase event carries the price, currency, item name, sku and gold count that buy()
		// passed in.
		String event = Host.logs("AppEventsLogger").toString();
		for (String s : asList("fb_mobile_purchase 0.99", "fb_currency=USD", "fb_description=Gold",
				"fb_content_id=gold_100", "fb_num_items=100")) {
			assertTrue(s, event.contains(s));
		}
		String revenue = Host.logs("Adjust").toString();
		assertTrue(revenue.contains("gameuid=g7") && revenue.contains("feiliuuid=u9"));
	}

	@Test
	public void wrongPayloadOrUnverifiedSignatureIsNoSuccess() throws Exception {
		FLGooglePlayActivity act = buy("gold_100");
		// A purchase with a different payload is handed over first. Then the store's answer
		// carries the right payload with a signature that does not verify. Neither case is
		// accepted: nothing is consumed and no payack is sent.
		paid(act, "com.pelvavex.googplay_0");
		// the store's paid answer carries the right payload, but a signature the public key does not verify
		shadowOf(act).callOnActivityResult(FLGooglePlayActivity.RC_REQUEST, Activity.RESULT_OK,
				new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase(payload()))
						.putExtra("INAPP_DATA_SIGNATURE", "c2lnbmVk"));
		awaitPayComplete("-1");
		assertEquals(asList("failed", "closed"), states(act));
		assertEquals(asList(), store.mConsumed);
		assertEquals(asList("payorder"), acts());
	}

	@Test
	public void pendingOrderIsAckedBeforeTheNextOrder() throws Exception {
		// The buy screen is never answered, so no ack is sent and the order id stays saved under
		// florderid.
		paid(buy("gold_100"), payload()); // paid, but the game stops before the ack
		String florderid = GgooglePlaySharedPreferences.getInstance(tank).getString("florderid");
		// Starting the next order first acks the pending one, with the saved florderid and
		// GPA.1234, then sends the new payorder and clears the preference. By the time the buy
		// screen is open, all three requests have gone out.
		FLGooglePlayActivity act = buy("gold_500");
		Host.idleUntil(() -> shadowOf(act).getLastIntentSenderRequest() != null);
		assertEquals(asList("payorder", "payack", "payorder"), acts());
		assertEquals(florderid, requests().get(1).getString("florderid"));
		assertEquals("GPA.1234", requests().get(1).getString("googleorderid"));
		assertEquals("", GgooglePlaySharedPreferences.getInstance(tank).getString("florderid"));
	}
}
