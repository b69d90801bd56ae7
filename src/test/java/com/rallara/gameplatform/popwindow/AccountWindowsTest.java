/*
 * Exercises the account dialogs (login, account binding and account management) by finding
 * FLEditText boxes and buttons in the latest dialog and using them, with the platform server
 * answering. setUp sets GameAPI up again with this test's listener, which records each answer and
 * each event number. Results are read from toasts, whether the dialog is still showing, the
 * recorded events (13 for a login answer, 9010 after logout) and the saved AccountInfo.
 * quickLogin() gives a guest account and then empties both lists, so later checks see only the
 * test's own callbacks.
 */
package com.rallara.gameplatform.popwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyverex.android.tank.Tank;
import com.cyverex.androidfeiliude.AndroidfeiliudeService;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.PlatformService;
import com.cyverex.gameapi.util.ActionListener;
import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.base.info.AccountInfo;
import com.fl.gamehelper.base.info.GameInfo;
import com.fl.gamehelper.protocol.ucenter.BindAccountRequest;
import com.fl.gamehelper.protocol.ucenter.DirectLoginResponse;

import host.Host;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class AccountWindowsTest {
	private PlatformServer server;
	private Tank tank;
	private PlatformService service;
	/**
	 * Copy-on-write lists, so reading a list while a callback adds to it never throws
	 * ConcurrentModificationException.
	 */
	private final List<Integer> events = new CopyOnWriteArrayList<Integer>();
	private final List<JSONObject> answers = new CopyOnWriteArrayList<JSONObject>();
	private final ActionListener listener = new ActionListener() {
		public void callback(int eventNo, JSONObject data) {
			answers.add(data);
			events.add(eventNo);
		}
	};

	@Before
	public void setUp() throws Exception {
		server = PlatformServer.start();
		tank = Robolectric.buildActivity(Tank.class).setup().get();
		// Tank's own listener is empty: set the service up again with one that hears 9010.
		GameAPI.setup(tank, new AndroidfeiliudeService(), listener);
		service = GameAPI.getService();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void accountLoginChecksInputKeepsWindowOnRefusalAndLogsIn() throws Exception {
		// The guest binds player1/secret1 straight through LoginPopWindow.send. The wait ends once
		// the login status is no longer the guest value "2", so the account exists before the
		// login window is used.
		quickLogin();
		AccountInfo guest = new AccountInfo(tank);
		DataCollection data = LoginPopWindow.newDataCollection(tank, new GameInfo(tank));
		LoginPopWindow.send(tank, new BindAccountRequest(data, guest.getUuid(), guest.getSign(), "player1", "secret1"),
				new DirectLoginResponse(data), null, () -> {});
		Host.idleUntil(() -> !"2".equals(new AccountInfo(tank).getLoginStatus()));
		// Counts the toasts shown so far, so the later checks count only new ones.
		int toasts = ShadowToast.shownToastCount();
		service.login(new JSONObject(), listener);
		Dialog window = window();
		// Both boxes are still empty, so the click only shows the account tip. The final count
		// check confirms that no request went out.
		click(window, UiStringValues.LOGINWINDOW_LOGINBUTTONTEXT);
		assertEquals(text(UiStringValues.LOGINWINDOW_INPUTACCOUNTERROR), ShadowToast.getTextOfLatestToast());
		box(window, 0).setText("player1");
		box(window, 1).setText("wrong12");
		click(window, UiStringValues.LOGINWINDOW_LOGINBUTTONTEXT);
		// The wrong password produces two toasts, and the latest one is the server's refusal. The
		// window stays open and the listener gets code 1.
		Host.idleUntil(() -> ShadowToast.shownToastCount() == toasts + 2);
		assertEquals("Account or password incorrect", ShadowToast.getTextOfLatestToast());
		assertTrue(window.isShowing());
		assertEquals(1, answers.remove(0).getInt("code"));
		// Cleared so that the wait on event 13 sees only the next login.
		events.clear();
		box(window, 1).setText("secret1");
		click(window, UiStringValues.LOGINWINDOW_LOGINBUTTONTEXT);
		Host.idleUntil(() -> events.contains(13));
		assertEquals(1, answers.size());
		assertEquals(0, answers.get(0).getInt("code"));
		// An account login answers with loginType "4", where the guest login gave "0".
		assertEquals("4", answers.get(0).getJSONObject("data").getString("loginType"));
		assertFalse(window.isShowing());
		// The empty account was never sent: no other refusal came before the login.
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
	}

	@Test
	public void closingLoginWindowCancels() throws Exception {
		service.login(new JSONObject(), listener);
		window().cancel();
		Host.idleUntil(() -> events.contains(13));
		assertEquals(1, answers.get(0).getInt("code"));
	}

	@Test
	public void inputBreakingTheRulesGetsItsTip() throws Exception {
		service.login(new JSONObject(), listener);
		Dialog window = window();
		// Three account names the window refuses (three letters, twenty-one letters, one with a
		// hyphen) and a five-digit password. Each click must add exactly one toast: the password
		// tip when the password is shorter than six characters, otherwise the account tip.
		String[][] cases = { { "abc", "secret1" }, { "abcdefghijklmnopqrstu", "secret1" }, { "ab-cd", "secret1" },
				{ "abcd", "12345" } };
		for (String[] input : cases) {
			box(window, 0).setText(input[0]);
			box(window, 1).setText(input[1]);
			int toasts = ShadowToast.shownToastCount();
			click(window, UiStringValues.LOGINWINDOW_LOGINBUTTONTEXT);
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			assertEquals(text(input[1].length() < 6 ? UiStringValues.LOGINWINDOW_INPUTPASSWORDERROR
					: UiStringValues.LOGINWINDOW_INPUTACCOUNTERROR), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void guestBindsAnAccountThenLogsOut() throws Exception {
		quickLogin();
		service.bindAccount(new JSONObject(), listener);
		Dialog window = window();
		// The get-user button fills box 0 with a name, which is read back to check the nickname
		// after binding.
		click(window, UiStringValues.BINDACCOUNT_GETUSERBUTTON);
		String name = box(window, 0).getText().toString();
		box(window, 1).setText("secret1");
		click(window, UiStringValues.BINDACCOUNT_BINDBUTTON);
		Host.idleUntil(() -> !window.isShowing());
		assertEquals(text(UiStringValues.MANAGERACCOUNTWINDOW_BoundButton), ShadowToast.getTextOfLatestToast());
		// Binding changes the login status from guest "2" to "1".
		assertEquals("1", new AccountInfo(tank).getLoginStatus());
		assertEquals(name, new AccountInfo(tank).getFlnickname());

		// Type "1" opens the management window, which has no text boxes.
		service.showCustomPanel(new JSONObject().put("type", "1"), listener);
		Dialog manage = window();
		assertTrue(Host.views(manage.getWindow().getDecorView(), FLEditText.class).isEmpty());
		// Logout first asks for confirmation in an AlertDialog; pressing its positive button sends
		// event 9010 and clears the saved uuid.
		click(manage, UiStringValues.MANAGERACCOUNTWINDOW_ACCOUNTLOGOUT);
		((AlertDialog) window()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idleUntil(() -> events.contains(9010));
		assertEquals("", new AccountInfo(tank).getUuid());
	}

	@Test
	public void clearButtonShowsAfterATouchWhileThereIsText() {
		service.login(new JSONObject(), listener);
		FLEditText box = box(window(), 0);
		// Child 1 is the clear button and child 0 is the EditText. Setting text alone leaves the
		// clear button hidden; it shows only after a touch while there is text, and clicking it
		// empties the box and hides it again.
		View clear = box.getChildAt(1);
		box.setText("player1");
		assertEquals(View.GONE, clear.getVisibility());
		((EditText) box.getChildAt(0)).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		assertEquals("", box.getText().toString());
		assertEquals(View.GONE, clear.getVisibility());
		// a layout that gives the box a gravity
		new FLEditText(tank, Robolectric.buildAttributeSet().addAttribute(android.R.attr.gravity, "center").build());
	}

	private void quickLogin() throws Exception {
		service.quickLogin(new JSONObject(), listener);
		Host.idleUntil(() -> events.contains(13));
		events.clear();
		answers.clear();
	}

	private static Dialog window() {
		// Runs the main looper so the dialog the service posted is shown before the latest one is
		// taken.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	private static FLEditText box(Dialog window, int index) {
		// Boxes come in tree order: in the login window, 0 is the account and 1 is the password.
		return Host.views(window.getWindow().getDecorView(), FLEditText.class).get(index);
	}

	/**
	 * Clicks every button whose text equals the label in the current language. If none matches,
	 * nothing happens and no error is raised.
	 */
	private static void click(Dialog window, String[] label) {
		for (Button button : Host.views(window.getWindow().getDecorView(), Button.class)) {
			if (button.getText().toString().equals(text(label))) {
				button.performClick();
			}
		}
	}

	/**
	 * Each label array holds one string per language, and LANGUAGEINDEX picks the one in use.
	 */
	private static String text(String[] strings) {
		return strings[UiStringValues.LANGUAGEINDEX];
	}
}
