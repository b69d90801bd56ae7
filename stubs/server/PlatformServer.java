package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the platform's account and payment server (a game's server, not rebuilt): keeps
 * devices, accounts and orders in memory and answers UrlDef's two portals on 127.0.0.1. start()
 * points the JVM's HTTP proxy settings at it, so the code's URLs stay as they are.
 * Answers are {"code":0,"tips":"...","data":{...}}; a code other than 0 is a refusal.
 */
public class PlatformServer implements HttpHandler {
	private final HttpServer httpServer;
	private final Map<String, JSONObject> guests = new HashMap<String, JSONObject>(); // device uid -> account
	private final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>(); // account name -> account
	private final Map<String, JSONObject> users = new HashMap<String, JSONObject>(); // uuid -> account
	private final Map<String, JSONObject> orders = new HashMap<String, JSONObject>(); // florderid -> order
	private int serial = 0;

	private PlatformServer() throws Exception {
		httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		httpServer.createContext("/gamesdk/portal01", this);
		httpServer.createContext("/gamepay/portal01", this);
		httpServer.start();
	}

	public static PlatformServer start() throws Exception {
		PlatformServer server = new PlatformServer();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.httpServer.getAddress().getPort()));
		return server;
	}

	public void stop() {
		httpServer.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) {
		JSONObject answer = new JSONObject();
		try {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			JSONObject request = new JSONObject(body.toString("UTF-8"));
			System.out.println("PlatformServer <- " + request);
			JSONObject data = answer(request);
			answer.put("code", 0).put("tips", "OK").put("data", data);
		} catch (Refusal refusal) {
			put(answer, refusal.getMessage());
		} catch (Exception e) {
			put(answer, "Bad request: " + e);
		}
		try {
			byte[] bytes = answer.toString().getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void put(JSONObject answer, String tips) {
		try {
			answer.put("code", 1).put("tips", tips);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private synchronized JSONObject answer(JSONObject request) throws Exception {
		String act = request.getString("act");
		String uid = request.getJSONObject("client").optString("uid");
		if (act.equals("activate")) {
			String newUid = UUID.randomUUID().toString();
			guests.put(newUid, null);
			return new JSONObject().put("uid", newUid);
		} else if (act.equals("directlogin")) {
			if (!guests.containsKey(uid)) {
				throw new Refusal("Device not activated");
			}
			JSONObject guest = guests.get(uid);
			if (guest == null) {
				guest = new JSONObject().put("uuid", UUID.randomUUID().toString()).put("loginstatus", "2")
						.put("nickname", "guest" + (++serial));
				guests.put(uid, guest);
				users.put(guest.getString("uuid"), guest);
			}
			return signIn(guest);
		} else if (act.equals("login")) {
			JSONObject account = accounts.get(request.optString("account"));
			if (account == null || !account.getString("password").equals(request.optString("password"))) {
				throw new Refusal("Account or password incorrect");
			}
			return signIn(account);
		} else if (act.equals("bind")) {
			JSONObject user = users.get(request.optString("uuid"));
			if (user == null || !user.optString("sign").equals(request.optString("sign"))) {
				throw new Refusal("Please login again");
			}
			if (!"2".equals(user.getString("loginstatus"))) {
				throw new Refusal("Account already bound");
			}
			String name = request.optString("account");
			if (accounts.containsKey(name)) {
				throw new Refusal("Account Name already taken");
			}
			user.put("loginstatus", "1").put("nickname", name).put("password", request.optString("password"));
			accounts.put(name, user);
			return signIn(user);
		} else if (act.equals("payorder")) {
			String florderid = "FL" + System.currentTimeMillis() + (++serial);
			orders.put(florderid, request);
			return new JSONObject().put("florderid", florderid);
		} else if (act.equals("payack")) {
			JSONObject order = orders.get(request.optString("florderid"));
			if (order == null) {
				throw new Refusal("Order not found");
			}
			order.put("googleorderid", request.optString("googleorderid"));
			return new JSONObject();
		}
		throw new Refusal("Unknown act " + act);
	}

	/** A new sign and timestamp for the account; the answer leaves the password out. */
	private JSONObject signIn(JSONObject account) throws Exception {
		account.put("sign", UUID.randomUUID().toString().replace("-", ""));
		account.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		JSONObject data = new JSONObject(account.toString());
		data.remove("password");
		return data;
	}

	private static class Refusal extends Exception {
		Refusal(String tips) {
			super(tips);
		}
	}
}
