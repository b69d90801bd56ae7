package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.BillingStore;
import com.rallara.gameplatform.FLGooglePlayActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host's part for Google Play: the device's Play store (the store stand-in) and its buy screen. */
public class PlayStore {
	public static BillingStore sStore;

	/** Binds a new store stand-in as the Play store's billing service. */
	public static BillingStore bind() {
		sStore = new BillingStore(RuntimeEnvironment.getApplication());
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "InAppBillingService"), sStore);
		return sStore;
	}

	/** Runs the purchase activity the game's activity started. */
	public static FLGooglePlayActivity open(Activity game) {
		return Robolectric.buildActivity(FLGooglePlayActivity.class, shadowOf(game).getNextStartedActivity()).setup()
				.get();
	}

	/** Waits for the buy screen the activity opened, then hands it the store's answer. */
	public static void answerBuyScreen(final Activity buyer) throws Exception {
		Host.idleUntil(() -> shadowOf(buyer).getLastIntentSenderRequest() != null);
		Intent data = new Intent();
		int resultCode = sStore.answerBuyScreen(data);
		shadowOf(buyer).callOnActivityResult(shadowOf(buyer).getLastIntentSenderRequest().requestCode, resultCode, data);
	}
}
