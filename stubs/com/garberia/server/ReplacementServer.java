package com.garberia.server;

import android.content.Context;

import com.garberia.sleepaid.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.UUID;

/**
 * Stands in for the maker's web server, which can't be had here. A small working server on the
 * JDK's com.sun.net.httpserver, bound to 127.0.0.1 on the port of the string setting server_url.
 * Every web method is a POST of a form to /&lt;Method&gt;; the answer is {"err_code":0,"msg":"ok",...}
 * or {"err_code":N,"msg":...} with a code ErrorMessages knows. An unknown method answers 404;
 * a request without the store's app_id (or appId) is refused with 10040.
 * Every answer is computed from the store, which starts from store.json beside this file.
 * A GET of a path under files/ beside this file (the members' avatars, the shop page) answers that file.
 *
 * Adding a web method: one case in the switch of answer(), plus one method that takes the
 * request's fields (dataJson's fields, or the plain form fields when there is no dataJson) and
 * returns ok(key, value) or ok(). Refuse with throw new Refusal(code); a missing field
 * (JSONException) answers 10008. Helpers: account(in) (the caller's account, checked by member_id
 * and client_key: 4 unknown, 174 bad key), url(path) (a path of this server; the store keeps
 * its links as paths), rows(table) (a top-level array of the store, made
 * empty when absent), rows(table, key, value), find(table, key, value), nextId(table, key),
 * newSmsCode(phone) / checkSmsCode(phone, code) (10020 wrong, 10021 older than SMS_LIFE). A new
 * table is one more top-level array in store.json, read from the working directory's stubs/ (the
 * project root, as Maven runs).
 *
 * Tests and the start command: start(context) (idempotent, also across Robolectric sandboxes; when
 * another run holds the port it listens on a free one named by the system property URL_PROPERTY),
 * reset() (the store back to store.json, no SMS codes, filesServed 0), smsCode(phone) (the code "sent"; no phone
 * is reached), stop().
 */
public class ReplacementServer implements HttpHandler {

	private static final String KEY = "com.garberia.server";
	/** The system property naming the URL the server listens on (tests' application reads it). */
	public static final String URL_PROPERTY = KEY + ".url";
	private static ReplacementServer instance;

	JSONObject store;
	final Map<String, String> smsCodes = new HashMap<String, String>();
	/** When each phone's code was "sent": a new one waits SMS_WAIT ms, a code lives SMS_LIFE ms. */
	final Map<String, Long> smsTimes = new HashMap<String, Long>();
	static final long SMS_WAIT = 60000, SMS_LIFE = 600000;
	/** GETs answered with a file of files/ since the last reset. */
	public int filesServed;
	private final Random random = new Random();

	/** A web method's refusal with an ErrorMessages code. */
	public static class Refusal extends Exception {
		final int code;

		public Refusal(int code) {
			super("err " + code);
			this.code = code;
		}
	}

	/**
	 * Starts the server once. The running HttpServer is kept in the system properties, which all
	 * class loaders share, so a second Robolectric sandbox takes the port over with its own store.
	 */
	public static synchronized ReplacementServer start(Context context) throws IOException {
		if (instance == null) {
			instance = new ReplacementServer();
			instance.reset();
		}
		Properties p = System.getProperties();
		HttpServer http = (HttpServer) p.get(KEY);
		if (http == null) {
			int port = URI.create(context.getString(R.string.server_url)).getPort();
			try {
				http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			} catch (BindException e) {
				// Another run on this machine holds the port: take a free one, which URL_PROPERTY names.
				http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			}
			http.start();
			p.put(KEY, http);
			p.setProperty(URL_PROPERTY, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
		}
		if (p.get(KEY + ".handler") != instance) {
			if (p.get(KEY + ".handler") != null) {
				http.removeContext("/");
			}
			http.createContext("/", instance);
			p.put(KEY + ".handler", instance);
		}
		return instance;
	}

	public static synchronized void stop() {
		HttpServer http = (HttpServer) System.getProperties().remove(KEY);
		System.getProperties().remove(KEY + ".handler");
		if (http != null) {
			http.stop(0);
		}
	}

	public synchronized void reset() throws IOException {
		try {
			store = new JSONObject(new String(Files.readAllBytes(
					new File("stubs/com/garberia/server/store.json").toPath()), StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		smsCodes.clear();
		smsTimes.clear();
		filesServed = 0;
	}

	/** The last code "sent" to the phone, or null. */
	public static synchronized String smsCode(String phone) {
		if (instance == null) {
			return null;
		}
		synchronized (instance) {
			return instance.smsCodes.get(phone);
		}
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		File file = new File("stubs/com/garberia/server/files", exchange.getRequestURI().getPath());
		if ("GET".equals(exchange.getRequestMethod()) && file.isFile()) {
			// A stored file (the members' avatars under avatar/, shop.html), as it is.
			filesServed++;
			byte[] bytes = Files.readAllBytes(file.toPath());
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(bytes);
			}
			return;
		}
		JSONObject out;
		try (InputStream in = exchange.getRequestBody()) {
			out = answer(exchange.getRequestURI().getPath().substring(1),
					fields(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
		} catch (Refusal r) {
			out = refusal(r.code);
		} catch (JSONException e) {
			out = refusal(10008);
		}
		byte[] body = out == null ? new byte[0] : out.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(out == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
	}

	/** One case per web method; null for a method this server doesn't know. */
	JSONObject answer(String method, JSONObject in) throws JSONException, Refusal {
		if (!store.getString("app_id").equals(in.optString("app_id", in.optString("appId")))) {
			throw new Refusal(10040);
		}
		switch (method) {
		case "Ping":
			return ok();
		case "Login":
			return login(in);
		case "QQLogin":
			return qqLogin(in);
		case "Register":
			return register(in);
		case "SendIdentifyCode":
			return sendIdentifyCode(in);
		case "VerifyIdentifyCode":
			checkSmsCode(in.getString("phone"), in.getString("code"));
			return ok();
		case "ResetPassword":
			return resetPassword(in);
		case "GetMemberInfo":
			return memberInfo(in);
		case "GetMyActivate":
			return ok("data", account(in).getJSONObject("activate"));
		case "GetShopWrapInfo":
			return ok("data", new JSONObject().put("shop_url", url(store.getString("shop_url"))));
		case "GetFamilyList":
			return ok("data", rows("family", "member_id", account(in).get("member_id")));
		case "GetSleepList":
			return sleepList(in);
		case "UploadSleep":
			return uploadSleep(in);
		case "GetSleepData":
			return sleepData(in);
		// WebServiceUtil's calls: the audio catalogue, hypnotists, tasks, shares, orders, account
		case "GetAudioInfo":
			return ok("data", rows("audios", "language", in.getString("language_type")));
		case "GetAudioByType":
			return ok("data", rows("audios", "type", in.get("type")));
		case "GetAudioByPage":
			return audioPage(in.getInt("page"));
		case "GetAudioByKey":
			return audioKey(in.getString("key"));
		case "GetAudioByName":
			return audioByName(in.getString("locale"));
		case "GetAudioNumber":
			return ok("data", new JSONObject().put("number", rows("audios", "type", in.get("type")).length()));
		case "GetAudioCode":
			return audioCodes(in.getString("language_type"));
		case "GetHypnotistList":
			return ok("data", rows("hypnotists"));
		case "GetMxTaskList":
			return mxTasks(account(in));
		case "ShareAudio":
			return shareAudio(account(in), in);
		case "SubmitOrder":
			return submitOrder(account(in));
		case "SubmitOrderItem":
			return submitOrderItem(account(in), in);
		case "GetMyAccount":
			return myAccount(account(in));
		case "GetUserInfo":
			return userInfo(account(in));
		case "SetKeyValue":
			return setKeyValue(account(in), in);
		default:
			return null;
		}
	}

	private JSONObject login(JSONObject in) throws JSONException, Refusal {
		JSONObject account = find("accounts", "username", in.getString("username"));
		if (account == null) {
			throw new Refusal(4);
		}
		if (!account.getString("password").equals(in.getString("password"))) {
			throw new Refusal(5);
		}
		return session(account);
	}

	private JSONObject qqLogin(JSONObject in) throws JSONException, Refusal {
		String openId = in.getString("open_id");
		JSONArray accounts = rows("accounts");
		for (int i = 0; i < accounts.length(); i++) {
			JSONObject qq = accounts.getJSONObject(i).optJSONObject("qq");
			if (qq != null && openId.equals(qq.optString("open_id"))) {
				return session(accounts.getJSONObject(i));
			}
		}
		throw new Refusal(4);
	}

	/** A new account for a phone whose SMS code is right, with the member as its first family row. */
	private JSONObject register(JSONObject in) throws JSONException, Refusal {
		String phone = in.getString("phone");
		if (find("accounts", "username", phone) != null) {
			throw new Refusal(2);
		}
		checkSmsCode(phone, in.getString("code"));
		int id = nextId("accounts", "member_id");
		JSONObject flags = new JSONObject();
		for (Iterator<String> k = rows("accounts").getJSONObject(0).getJSONObject("activate").keys(); k.hasNext();) {
			flags.put(k.next(), false);
		}
		JSONObject account = new JSONObject().put("member_id", id).put("username", phone)
				.put("password", in.getString("password")).put("client_key", UUID.randomUUID().toString())
				.put("info", new JSONObject().put("name", phone).put("avatar", "").put("exp", 0).put("up_exp", 0)
						.put("next_exp", 100).put("level", 1).put("gold", 0))
				.put("activate", flags);
		rows("accounts").put(account);
		String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
		rows("family").put(new JSONObject().put("family_id", nextId("family", "family_id")).put("member_id", id)
				.put("name", phone).put("phone", phone).put("avatar", "").put("flag", 0)
				.put("created_date", now).put("updated_date", now));
		return session(account);
	}

	/**
	 * Keeps a code for the phone. Type 1 signs a new phone up (25 when it has an account), type 2
	 * finds a password again (31 when it has none); another code within SMS_WAIT is refused (10018).
	 */
	private JSONObject sendIdentifyCode(JSONObject in) throws JSONException, Refusal {
		String phone = in.getString("phone");
		boolean known = find("accounts", "username", phone) != null;
		int type = in.getInt("type");
		if (type != 1 && type != 2) {
			throw new Refusal(10023);
		}
		if (type == 1 && known || type == 2 && !known) {
			throw new Refusal(known ? 25 : 31);
		}
		Long sent = smsTimes.get(phone);
		if (sent != null && System.currentTimeMillis() - sent < SMS_WAIT) {
			throw new Refusal(10018);
		}
		newSmsCode(phone);
		return ok();
	}

	/** The phone's account takes the new password when the SMS code is right; the code is used up. */
	private JSONObject resetPassword(JSONObject in) throws JSONException, Refusal {
		String phone = in.getString("phone");
		JSONObject account = find("accounts", "username", phone);
		if (account == null) {
			throw new Refusal(31);
		}
		checkSmsCode(phone, in.getString("code"));
		account.put("password", in.getString("password"));
		smsCodes.remove(phone);
		return ok();
	}

	private JSONObject memberInfo(JSONObject in) throws JSONException, Refusal {
		JSONObject account = account(in);
		JSONObject out = ok("info", account.getJSONObject("info"));
		JSONObject flags = account.getJSONObject("activate");
		for (Iterator<String> k = flags.keys(); k.hasNext();) {
			String key = k.next();
			out.put(key, flags.get(key));
		}
		if (account.has("qq")) {
			out.put("qq", account.get("qq"));
		}
		return out;
	}

	private JSONObject session(JSONObject account) throws JSONException {
		return ok("info", new JSONObject().put("member_id", account.get("member_id"))
				.put("client_key", account.get("client_key")));
	}

	// ---- the nights: a row of "sleeps" is a night with its segments and snore rows ----

	/** The member's nights, without their segments and snore rows. */
	private JSONObject sleepList(JSONObject in) throws JSONException, Refusal {
		JSONArray nights = rows("sleeps", "member_id", account(in).get("member_id")), out = new JSONArray();
		for (int i = 0; i < nights.length(); i++) {
			JSONObject night = new JSONObject(nights.getJSONObject(i).toString());
			night.remove("segments");
			night.remove("snores");
			out.put(night);
		}
		return ok("data", out);
	}

	/** Stores the night, in place of the member's night with the same sleep_id. */
	private JSONObject uploadSleep(JSONObject in) throws JSONException, Refusal {
		JSONObject night = in.getJSONObject("sleep").put("member_id", account(in).get("member_id"));
		night.getJSONArray("segments");
		night.getJSONArray("snores");
		JSONArray all = rows("sleeps");
		JSONObject old = night(night.get("member_id"), night.getString("sleep_id"));
		for (int i = all.length() - 1; i >= 0; i--) {
			if (all.getJSONObject(i) == old) {
				all.remove(i);
			}
		}
		all.put(night);
		return ok();
	}

	/** A night's segments and snore rows; 11 when the member has no such night. */
	private JSONObject sleepData(JSONObject in) throws JSONException, Refusal {
		JSONObject night = night(account(in).get("member_id"), in.getString("sleep_id"));
		if (night == null) {
			throw new Refusal(11);
		}
		return ok("data", new JSONObject().put("segments", night.getJSONArray("segments"))
				.put("snores", night.getJSONArray("snores")));
	}

	private JSONObject night(Object memberId, String sleepId) throws JSONException {
		JSONArray nights = rows("sleeps", "member_id", memberId);
		for (int i = 0; i < nights.length(); i++) {
			if (sleepId.equals(nights.getJSONObject(i).getString("sleep_id"))) {
				return nights.getJSONObject(i);
			}
		}
		return null;
	}

	// ---- WebServiceUtil's calls ----

	private static final int AUDIO_PAGE = 4;

	private JSONObject audioPage(int page) throws JSONException {
		JSONArray all = rows("audios"), found = new JSONArray();
		for (int i = Math.max(0, (page - 1) * AUDIO_PAGE); i < Math.min(all.length(), page * AUDIO_PAGE); i++) {
			found.put(all.get(i));
		}
		return ok("data", found);
	}

	private JSONObject audioKey(String key) throws JSONException {
		JSONArray all = rows("audios"), found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("name").contains(key)) {
				found.put(all.get(i));
			}
		}
		return ok("data", found);
	}

	/** The audios in the locale's language, by name. */
	private JSONObject audioByName(String locale) throws JSONException {
		JSONArray found = rows("audios", "language", locale);
		java.util.List<JSONObject> list = new java.util.ArrayList<JSONObject>();
		for (int i = 0; i < found.length(); i++) {
			list.add(found.getJSONObject(i));
		}
		list.sort((a, b) -> a.optString("name").compareTo(b.optString("name")));
		return ok("data", new JSONArray(list));
	}

	private JSONObject audioCodes(String language) throws JSONException {
		JSONArray found = rows("audios", "language", language), codes = new JSONArray();
		for (int i = 0; i < found.length(); i++) {
			codes.put(found.getJSONObject(i).get("audio_id"));
		}
		return ok("data", codes);
	}

	/** The tasks, each with how often this member did it (task_counts). */
	private JSONObject mxTasks(JSONObject account) throws JSONException {
		JSONArray tasks = rows("tasks"), out = new JSONArray();
		JSONArray counts = rows("task_counts", "member_id", account.get("member_id"));
		for (int i = 0; i < tasks.length(); i++) {
			JSONObject task = new JSONObject(tasks.getJSONObject(i).toString()).put("count", 0);
			for (int j = 0; j < counts.length(); j++) {
				if (counts.getJSONObject(j).getInt("task_id") == task.getInt("id")) {
					task.put("count", counts.getJSONObject(j).getInt("count"));
				}
			}
			out.put(task);
		}
		return ok("data", out);
	}

	/** A share link of a known audio (else 11), kept in shares. */
	private JSONObject shareAudio(JSONObject account, JSONObject in) throws JSONException, Refusal {
		JSONObject audio = find("audios", "audio_id", in.get("audio_id"));
		if (audio == null) {
			throw new Refusal(11);
		}
		int id = nextId("shares", "share_id");
		String url = url(store.getString("share_url")) + id;
		rows("shares").put(new JSONObject().put("share_id", id).put("member_id", account.get("member_id"))
				.put("audio_id", audio.get("audio_id")).put("platform", in.getInt("platform")).put("share_url", url));
		return ok("data", new JSONObject().put("share_url", url));
	}

	/** A new order, unpaid (status 0); only billing pays it, never this server. */
	private JSONObject submitOrder(JSONObject account) throws JSONException {
		JSONObject order = new JSONObject().put("order_id", nextId("orders", "order_id"))
				.put("member_id", account.get("member_id")).put("status", 0).put("total", 0);
		rows("orders").put(order);
		return ok("data", new JSONObject().put("order_id", order.get("order_id")).put("status", 0));
	}

	/** count of a product (priced here) on the member's unpaid order; else 11. */
	private JSONObject submitOrderItem(JSONObject account, JSONObject in) throws JSONException, Refusal {
		JSONObject order = find("orders", "order_id", in.get("order_id"));
		JSONObject product = find("products", "product_id", in.get("product_id"));
		int count = in.getInt("count");
		if (order == null || product == null || order.getInt("status") != 0
				|| !String.valueOf(order.get("member_id")).equals(String.valueOf(account.get("member_id")))) {
			throw new Refusal(11);
		}
		if (count < 1) {
			throw new Refusal(10008);
		}
		int id = nextId("order_items", "item_id");
		rows("order_items").put(new JSONObject().put("item_id", id).put("order_id", order.get("order_id"))
				.put("product_id", product.get("product_id")).put("count", count).put("price", product.getInt("price")));
		order.put("total", order.getInt("total") + count * product.getInt("price"));
		return ok("data", new JSONObject().put("item_id", id).put("total", order.getInt("total")));
	}

	private JSONObject myAccount(JSONObject account) throws JSONException {
		JSONObject info = account.getJSONObject("info");
		return ok("data", new JSONObject().put("gold", info.get("gold")).put("exp", info.get("exp"))
				.put("level", info.get("level")));
	}

	/** The member's own family row (flag 0). */
	private JSONObject userInfo(JSONObject account) throws JSONException, Refusal {
		JSONArray family = rows("family", "member_id", account.get("member_id"));
		for (int i = 0; i < family.length(); i++) {
			if (family.getJSONObject(i).getInt("flag") == 0) {
				return ok("data", family.getJSONObject(i));
			}
		}
		throw new Refusal(11);
	}

	/** Keeps key = value for the member; answers all the member's pairs. */
	private JSONObject setKeyValue(JSONObject account, JSONObject in) throws JSONException {
		String key = in.getString("key");
		JSONArray pairs = rows("pairs", "member_id", account.get("member_id"));
		JSONObject pair = null, all = new JSONObject();
		for (int i = 0; i < pairs.length(); i++) {
			if (pairs.getJSONObject(i).getString("key").equals(key)) {
				pair = pairs.getJSONObject(i);
			}
		}
		if (pair == null) {
			pair = new JSONObject().put("member_id", account.get("member_id")).put("key", key);
			rows("pairs").put(pair);
			pairs.put(pair);
		}
		pair.put("value", in.getString("value"));
		for (int i = 0; i < pairs.length(); i++) {
			all.put(pairs.getJSONObject(i).getString("key"), pairs.getJSONObject(i).get("value"));
		}
		return ok("data", all);
	}

	// ---- helpers for the web methods ----

	/** The caller's account: member_id must name one (else 4) and client_key match it (else 174). */
	public JSONObject account(JSONObject in) throws JSONException, Refusal {
		JSONObject account = find("accounts", "member_id", in.get("member_id"));
		if (account == null) {
			throw new Refusal(4);
		}
		if (!account.getString("client_key").equals(in.optString("client_key"))) {
			throw new Refusal(174);
		}
		return account;
	}

	/** A top-level array of the store, made empty when absent. */
	public JSONArray rows(String table) throws JSONException {
		if (!store.has(table)) {
			store.put(table, new JSONArray());
		}
		return store.getJSONArray(table);
	}

	/** The rows whose key has the value (compared as text, so 1001 matches "1001"). */
	public JSONArray rows(String table, String key, Object value) throws JSONException {
		JSONArray all = rows(table), found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (String.valueOf(all.getJSONObject(i).opt(key)).equals(String.valueOf(value))) {
				found.put(all.getJSONObject(i));
			}
		}
		return found;
	}

	public JSONObject find(String table, String key, Object value) throws JSONException {
		JSONArray found = rows(table, key, value);
		return found.length() == 0 ? null : found.getJSONObject(0);
	}

	/** One more than the largest number under key in the table. */
	public int nextId(String table, String key) throws JSONException {
		int max = 0;
		JSONArray all = rows(table);
		for (int i = 0; i < all.length(); i++) {
			max = Math.max(max, all.getJSONObject(i).optInt(key));
		}
		return max + 1;
	}

	/** Keeps and returns a new six-digit code (no leading zero: the app reads it as a number); no SMS is sent. */
	public String newSmsCode(String phone) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		smsCodes.put(phone, code);
		smsTimes.put(phone, System.currentTimeMillis());
		return code;
	}

	public void checkSmsCode(String phone, String code) throws Refusal {
		if (code == null || !code.equals(smsCodes.get(phone))) {
			throw new Refusal(10020);
		}
		if (System.currentTimeMillis() - smsTimes.get(phone) > SMS_LIFE) {
			throw new Refusal(10021);
		}
	}

	/** A path of this server as the app reaches it: the URL it listens on (URL_PROPERTY). */
	static String url(String path) {
		return System.getProperty(URL_PROPERTY) + path;
	}

	public static JSONObject ok() throws JSONException {
		return new JSONObject().put("err_code", 0).put("msg", "ok");
	}

	public static JSONObject ok(String key, Object value) throws JSONException {
		return ok().put(key, value);
	}

	static JSONObject refusal(int code) {
		try {
			return new JSONObject().put("err_code", code).put("msg", "err " + code);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** dataJson's fields, or the plain form fields when there is no dataJson. */
	static JSONObject fields(String form) throws JSONException {
		JSONObject fields = new JSONObject();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields.has("dataJson") ? new JSONObject(fields.getString("dataJson")) : fields;
	}
}
