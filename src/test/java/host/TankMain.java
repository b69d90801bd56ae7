/*
 * Starts the server, binds the Play billing service and creates Tank, then logs in as a guest and
 * buys gold_100 for the uuid from the login answer. Every call from the game and every answer to
 * it is printed with a "game ->" or "game <-" prefix. The store's answer to the buy screen ends
 * the purchase, and the test waits for the activity to finish.
 */
package host;

import com.cyverex.android.tank.Tank;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;
import com.rallara.gameplatform.FLGooglePlayActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.PlatformServer;

/**
 * The start (README): Tank under Robolectric with the platform server stand-in running; then,
 * standing in for the engine's bridge, a quick login and a purchase asked through GameAPI, and what
 * comes back printed.
 */
@RunWith(RobolectricTestRunner.class)
public class TankMain {

	@Test
	public void start() throws Exception {
		PlatformServer server = PlatformServer.start();
		PlayStore.bind();
		Tank tank = Robolectric.buildActivity(Tank.class).setup().get();
		final List<JSONObject> answers = new ArrayList<JSONObject>();
		ActionListener bridge = new ActionListener() {
			public void callback(int eventNo, JSONObject data) {
				System.out.println("game <- " + eventNo + " " + data);
				answers.add(data);
			}
		};
		System.out.println("game -> quickLogin");
		GameAPI.getService().quickLogin(new JSONObject(), bridge);
		// The login answer must be in before its uuid is read for the item's platformUID.
		Host.idleUntil(() -> !answers.isEmpty());

		JSONObject item = new JSONObject().put("id", "gold_100").put("name", "100 Gold").put("totalPrice", 0.99)
				.put("currency", "USD").put("goldNum", "100").put("gameID", "1").put("platformUID",
						answers.get(0).getJSONObject("data").getString("uuid"));
		System.out.println("game -> purchase " + item);
		GameAPI.getService().purchase(new StoreItem(item), bridge);
		// PlayStore.open takes the next activity Tank started, so it must come after the purchase
		// call.
		final FLGooglePlayActivity purchase = PlayStore.open(tank);
		PlayStore.answerBuyScreen(purchase);
		// idleUntil gives up after 500 rounds without failing, so the test ends even if the
		// activity never finishes.
		Host.idleUntil(() -> purchase.isFinishing());
		server.stop();
	}
}
