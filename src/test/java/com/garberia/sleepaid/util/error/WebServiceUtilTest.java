/*
 * Drives WebServiceUtil's calls against the local ReplacementServer and checks the Message each
 * call posts to the handler, both its what code and its obj. Before each test, the server's store
 * is reset and the preferences are given member 1001 with client key ck-1001, an account the store
 * accepts. Each call queues work on TaskExecutor. answer() waits for that work and runs the main
 * looper, so the handler's copies collect in got. Later tests edit the store's live rows, or point
 * the server URL elsewhere, to reach the refusal and failure codes.
 */
package com.garberia.sleepaid.util.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garberia.server.ReplacementServer;
import com.garberia.sleepaid.util.callback.ResultCallback;
import com.garberia.sleepaid.util.dao.ifcImpl.AudioDaoImpl;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.model.Song;
import com.garberia.sleepaid.util.model.Task;
import com.garberia.sleepaid.vip.mall.entity.OrderInfo;
import com.garberia.sleepaid.vip.mall.entity.ShopOrderItem;
import com.garberia.sleepaid.vip.mall.entity.ShopProduct;
import com.garberia.sleepaid.util.config.Config;
import com.garberia.sleepaid.util.task.TaskWait;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebServiceUtilTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Holds copies of every message the handler receives, oldest first. answer() takes from the
	 * end, while the tests that idle the looper themselves read from the front.
	 */
	private final List<Message> got = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Message.obtain(msg) keeps a copy, because the looper recycles the delivered message
			// once handleMessage returns.
			got.add(Message.obtain(msg));
		}
	};
	private ReplacementServer server;

	@Before
	public void signIn() throws Exception {
		// start reuses a server that earlier tests or sandboxes left running. reset reloads the
		// store from store.json, so one test's edits never reach the next.
		server = ReplacementServer.start(ctx);
		server.reset();
		// Calls that need an account send these two values. Changing the key is how
		// errorCodeNoAnswerAndBadJson gets 174.
		PreferenceUtil.setMemberId(ctx, "1001");
		PreferenceUtil.setClientKey(ctx, "ck-1001");
	}

	/** Waits for the queued task, delivers what it posted and returns the last message. */
	private Message answer() throws Exception {
		TaskWait.settle(1);
		// Gives null when the task posted nothing. Otherwise it takes the last message, which is
		// the one a single call posts.
		return got.isEmpty() ? null : got.remove(got.size() - 1);
	}

	@SuppressWarnings("unchecked")
	private static List<String> names(Message msg) {
		List<String> names = new ArrayList<String>();
		for (Song song : (List<Song>) msg.obj) {
			names.add(song.getSongName());
		}
		return names;
	}

	@Test
	public void catalogueQueriesPostTheirSongs() throws Exception {
		// The catalogue is filtered by language, in store order, so en gives the three English
		// audios.
		WebServiceUtil.fetchAudioInfo(ctx, handler, "en");
		Message msg = answer();
		assertEquals(AudioInfoTask.OK, msg.what);
		assertEquals("[Rain, Waves, Deep breathing]", names(msg).toString());
		assertEquals("Soft rain on a roof", ((List<Song>) msg.obj).get(0).getIntroduce());

		WebServiceUtil.fetchByType(ctx, handler, 2);
		assertEquals("[Deep breathing, 深呼吸]", names(answer()).toString());
		// The server pages four audios at a time, so page 2 starts at the fifth audio of the
		// store, and 深呼吸 is the only one there.
		WebServiceUtil.fetchAudioPage(ctx, handler, 2);
		msg = answer();
		assertEquals(PageQueryTask.OK, msg.what);
		assertEquals("[深呼吸]", names(msg).toString());
		// The key is matched as a case-sensitive substring of the name: ave occurs in Waves and
		// nowhere else.
		WebServiceUtil.fetchByKey(ctx, handler, "ave");
		msg = answer();
		assertEquals(KeyQueryTask.OK, msg.what);
		assertEquals("[Waves]", names(msg).toString());
		// The count arrives in obj as an Integer: three audios have type 1.
		WebServiceUtil.fetchAudioNumber(1, ctx, handler);
		msg = answer();
		assertEquals(NumberQueryTask.OK, msg.what);
		assertEquals(3, msg.obj);
		// The codes are the audio_id values of the zh audios.
		WebServiceUtil.fetchAudioCodes("zh", ctx, handler);
		msg = answer();
		assertEquals(CodeQueryTask.OK, msg.what);
		assertEquals("[4, 5]", msg.obj.toString());
	}

	@Test
	public void callbackGetsWhatTheHandlerGets() throws Exception {
		final List<Object> heard = new ArrayList<Object>();
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onResult(int what, Object obj) {
				heard.add(what);
				heard.add(obj);
			}
		};
		// The string "1" matches the store's app_id. The "9" in the second call draws 10040, the
		// server's refusal of a foreign app_id.
		WebServiceUtil.fetchWithCallback(ctx, handler, "1", "zh", callback);
		Message msg = answer();
		assertEquals(CallbackQueryTask.OK, msg.what);
		assertEquals("[雨声, 深呼吸]", names(msg).toString());
		assertEquals(CallbackQueryTask.OK, heard.get(0));
		// assertSame shows that the callback gets the very list the handler got, not a copy.
		assertSame(msg.obj, heard.get(1));

		WebServiceUtil.fetchWithCallback(ctx, handler, "9", "zh", callback);
		// The refusal reaches both listeners as well. The callback's entries 2 and 3 belong to
		// this second call.
		assertEquals(10040, answer().what);
		assertEquals(10040, heard.get(2));
	}

	@Test
	public void hypnotistsAndTasks() throws Exception {
		WebServiceUtil.fetchHypnotists(ctx, handler);
		Message msg = answer();
		assertEquals(HypnotistListTask.OK, msg.what);
		// The hypnotists come through as the server's JSONArray, not mapped to objects.
		assertEquals("Mei Chen", ((JSONArray) msg.obj).getJSONObject(0).getString("name"));

		WebServiceUtil.fetchMxTasks(ctx, handler);
		msg = answer();
		assertEquals(MxTaskListTask.OK, msg.what);
		// Counts come from the member's task_counts rows. A task without such a row counts 0, as
		// the second task shows.
		Task task = ((List<Task>) msg.obj).get(0);
		assertEquals("Sleep a whole night", task.getName());
		assertEquals(3, task.getCount());
		assertEquals(0, ((List<Task>) msg.obj).get(1).getCount());
	}

	@Test
	public void shareShowsItsDialogAndPostsTheLink() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WebServiceUtil.shareAudio(activity, handler, "2", 6);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		// The ProgressDialog is already showing when shareAudio returns, before answer() runs the
		// queued task.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Message msg = answer();
		assertEquals(ShareAudioTask.OK, msg.what);
		String link = (String) msg.obj;
		// The application implements Config. The server builds each link from its share_url path
		// plus the new share_id.
		assertTrue(link, link.startsWith(((Config) ctx).getServerUrl() + "share/"));
		// The link is stored in shares with its audio, so the row can be looked up by the link.
		assertEquals(2, server.find("shares", "share_url", link).getInt("audio_id"));

		WebServiceUtil.shareAudio(activity, handler, "99", 1);
		// Audio 99 is not in the store, so the server refuses with 11, and that code arrives as
		// what.
		assertEquals(11, answer().what);
	}

	@Test
	public void ordersAreStoredUnpaid() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		OrderInfo order = new OrderInfo();
		// submitOrder returns the same OrderInfo at once. The answer's order_id ends up in that
		// object, as the later lookups by getOrderId show, and status 0 is how the server stores a
		// new, unpaid order.
		assertSame(order, WebServiceUtil.submitOrder(activity, handler, order));
		Message msg = answer();
		assertEquals(SubmitOrderTask.OK, msg.what);
		assertSame(order, msg.obj);
		assertEquals(0, order.getStatus());

		ShopProduct product = new ShopProduct();
		product.setProductId("pillow");
		ShopOrderItem item = new ShopOrderItem();
		item.setOrderId(order.getOrderId());
		item.setCount(2);
		WebServiceUtil.submitOrderItem(ctx, handler, product, item);
		msg = answer();
		assertEquals(SubmitOrderItemTask.OK, msg.what);
		// The item id written back by the call equals the item_id of the stored row.
		assertEquals(item.getItemId(), server.find("order_items", "order_id", order.getOrderId()).getString("item_id"));
		JSONObject stored = server.find("orders", "order_id", order.getOrderId());
		assertEquals(0, stored.getInt("status"));
		// The total adds count × price: two pillows at 199 make 398, and the order stays at status
		// 0.
		assertEquals(398, stored.getInt("total"));

		product.setProductId("none");
		WebServiceUtil.submitOrderItem(ctx, handler, product, item);
		// A product the store lacks draws 11.
		assertEquals(11, answer().what);
	}

	@Test
	public void memberCalls() throws Exception {
		WebServiceUtil.fetchAccount(ctx, handler);
		Message msg = answer();
		assertEquals(AccountTask.OK, msg.what);
		assertEquals(50, ((JSONObject) msg.obj).getInt("gold"));
		WebServiceUtil.fetchUserInfo(ctx, handler);
		msg = answer();
		assertEquals(UserInfoTask.OK, msg.what);
		assertEquals("Lin Wei", ((JSONObject) msg.obj).getString("real_name"));
		WebServiceUtil.fetchMemberInfo(ctx, handler);
		msg = answer();
		assertEquals(MemberInfoQueryTask.OK, msg.what);
		assertEquals(2, ((JSONObject) msg.obj).getInt("level"));

		WebServiceUtil.setKeyValue(ctx, handler, "bedtime", "22:30");
		msg = answer();
		assertEquals(SetKeyValueTask.OK, msg.what);
		WebServiceUtil.setKeyValue(ctx, handler, "wake", "06:45");
		// SetKeyValue answers all of the member's pairs, so the second answer still carries
		// bedtime from the first call.
		JSONObject pairs = (JSONObject) answer().obj;
		assertEquals("22:30", pairs.getString("bedtime"));
		assertEquals("06:45", pairs.getString("wake"));
	}

	@Test
	public void nameQueryStoresAudiosPastTheFirst41() throws Exception {
		// rows returns the store's own array, so anything appended here is served by the server.
		JSONArray audios = server.rows("audios");
		// Adds 43 audios of language xx, with ids 100 to 142 and names n00 to n42, so sorting by
		// name keeps the id order.
		for (int i = 0; i < 43; i++) {
			audios.put(new JSONObject().put("audio_id", 100 + i).put("type", 1).put("language", "xx")
					.put("name", String.format("n%02d", i)).put("url", "audio/" + i + ".mp3"));
		}
		// The server answers the xx audios sorted by name. Only those from index 41 on are
		// expected in audio_new, each with status 4 and member 1001. Worked: index 40 is id 140,
		// which is absent, and index 41 is id 141, which is kept.
		WebServiceUtil.fetchByName(ctx, "xx");
		// fetchByName takes no handler and posts nothing.
		assertNull(answer());
		// A missing id gives a Song with audio id 0, not null.
		assertEquals(0, new AudioDaoImpl(ctx, "audio_new").findByAudioId("140").getAudioId());
		Song song = new AudioDaoImpl(ctx, "audio_new").findByAudioId("141");
		assertEquals("n41", song.getSongName());
		assertEquals(4, song.getStatus());
		assertEquals("1001", song.getMemberId());
		assertEquals(142, new AudioDaoImpl(ctx, "audio_new").findByAudioId("142").getAudioId());
	}

	@Test
	public void errorCodeNoAnswerAndBadJson() throws Exception {
		// The server holds a different key for member 1001, so it answers 174, and obj carries the
		// server's msg text, err 174.
		PreferenceUtil.setClientKey(ctx, "stale");
		WebServiceUtil.fetchAccount(ctx, handler);
		Message msg = answer();
		assertEquals(174, msg.what);
		assertEquals("err 174", msg.obj);
		WebServiceUtil.fetchActivation(ctx, handler, 0);
		// fetchActivation's answer is delivered by idling the main looper alone, without settle.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(174, got.remove(0).what);

		// a server that answers GetUserInfo with 500 (no answer) and all else with a page, not JSON
		HttpServer junk = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		junk.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = "<html>busy</html>".getBytes("UTF-8");
				// Only the GetUserInfo path gets status 500; every other method gets a 200 whose
				// body is not JSON.
				boolean none = exchange.getRequestURI().getPath().endsWith("GetUserInfo");
				exchange.sendResponseHeaders(none ? 500 : 200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		junk.start();
		String url = System.getProperty(ReplacementServer.URL_PROPERTY);
		// The calls read the server's address from URL_PROPERTY, so this sends them to junk. The
		// finally block restores the old URL and stops junk for later tests.
		System.setProperty(ReplacementServer.URL_PROPERTY, "http://127.0.0.1:" + junk.getAddress().getPort() + "/");
		try {
			WebServiceUtil.fetchUserInfo(ctx, handler);
			msg = answer();
			// Both failures, no answer and an unreadable body, come out as 2000 with a null obj.
			assertEquals(2000, msg.what);
			assertNull(msg.obj);
			WebServiceUtil.fetchHypnotists(ctx, handler);
			msg = answer();
			assertEquals(2000, msg.what);
			assertNull(msg.obj);
		} finally {
			System.setProperty(ReplacementServer.URL_PROPERTY, url);
			junk.stop(0);
		}
	}

	@Test
	public void activationFlagsMissingFromTheAnswerAreCleared() throws Exception {
		// Both flags start set, so that the test can see them cleared.
		PreferenceUtil.setUploadAudioActivated(ctx, true);
		PreferenceUtil.setPillowActivated(ctx, true);
		// find returns the live row, so this edit changes what the server answers for the
		// account's activate flags.
		server.find("accounts", "member_id", 1001).getJSONObject("activate").remove("is_activate_upload_audio");
		server.find("accounts", "member_id", 1001).getJSONObject("activate").put("is_activate_snoring", true);
		WebServiceUtil.fetchActivation(ctx, handler, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, got.get(0).what);
		// A flag absent from the answer is cleared locally. Pillow ends cleared as well, so the
		// store's answer does not set it.
		assertFalse(PreferenceUtil.getUploadAudioActivated(ctx));
		assertFalse(PreferenceUtil.getPillowActivated(ctx));
		assertTrue(PreferenceUtil.getSnoringActivated(ctx));
	}
}
