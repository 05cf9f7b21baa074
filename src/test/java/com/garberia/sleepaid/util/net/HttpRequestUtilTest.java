/*
 * Checks HttpRequestUtil.callWebService against ReplacementServer: it returns the answer body as
 * text when the exchange succeeds, and null when it fails. The server's own refusals still come
 * back as a body whose err_code names them, and call() parses that body.
 */
package com.garberia.sleepaid.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garberia.server.ReplacementServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestUtilTest {

	private ReplacementServer server;

	@Before
	public void startServer() throws Exception {
		server = ReplacementServer.start(RuntimeEnvironment.getApplication());
		server.reset();
	}

	/**
	 * The server reads a method's fields from the dataJson form field. org.json accepts the
	 * relaxed JSON used here, with single quotes and bare keys.
	 */
	private static HashMap<String, String> data(String json) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dataJson", json);
		return params;
	}

	private static JSONObject call(String method, String json) throws Exception {
		return new JSONObject(HttpRequestUtil.callWebService(method, data(json)));
	}

	@Test
	public void answersTheBodyOrNullOnAnyFailure() throws Exception {
		assertEquals(0, call("Ping", "{app_id:'1'}").getInt("err_code"));
		// An unknown method gets status 404 from the server, which callWebService turns into null.
		assertNull(HttpRequestUtil.callWebService("NoSuchMethod", data("{app_id:'1'}")));
		assertNull(HttpRequestUtil.callWebService("Ping", data(null)));
		// With the server stopped, the connection fails. The finally block starts the server
		// again, since later tests expect it running.
		ReplacementServer.stop();
		try {
			assertNull(HttpRequestUtil.callWebService("Ping", data("{app_id:'1'}")));
		} finally {
			ReplacementServer.start(RuntimeEnvironment.getApplication());
		}
	}

	@Test
	public void serverRefusesWhatItsStoreDenies() throws Exception {
		assertEquals(10040, call("Login", "{app_id:'9',username:'13800000001',password:'sleep123'}").getInt("err_code"));
		assertEquals(4, call("Login", "{app_id:'1',username:'13900000000',password:'sleep123'}").getInt("err_code"));
		assertEquals(5, call("Login", "{app_id:'1',username:'13800000001',password:'nope'}").getInt("err_code"));
		// Without a username, getString throws JSONException, which the server answers with 10008.
		assertEquals(10008, call("Login", "{app_id:'1'}").getInt("err_code"));
		assertEquals(174, call("GetMemberInfo", "{app_id:'1',member_id:'1001',client_key:'old'}").getInt("err_code"));
		// Register checks for an existing account before it checks the code, so a taken phone
		// draws 2 even with a made-up code.
		assertEquals(2, call("Register", "{app_id:'1',phone:'13800000001',password:'x',code:'1'}").getInt("err_code"));

		// newSmsCode keeps a code for the phone directly, skipping SendIdentifyCode's wait and
		// account checks.
		String code = server.newSmsCode("13900000002");
		// wrong is chosen so that it always differs from the kept code.
		String wrong = code.equals("000000") ? "111111" : "000000";
		assertEquals(10020, call("Register", "{app_id:'1',phone:'13900000002',password:'pw2',code:'" + wrong + "'}").getInt("err_code"));
		JSONObject made = call("Register", "{app_id:'1',phone:'13900000002',password:'pw2',code:'" + code + "'}");
		assertEquals(0, made.getInt("err_code"));
		JSONObject login = call("Login", "{app_id:'1',username:'13900000002',password:'pw2'}");
		assertEquals(made.getJSONObject("info").getString("member_id"), login.getJSONObject("info").getString("member_id"));
		// A new member has exactly one family row, the member's own, which Register adds.
		assertEquals(1, call("GetFamilyList", "{app_id:'1',member_id:'" + login.getJSONObject("info").getString("member_id")
				+ "',client_key:'" + login.getJSONObject("info").getString("client_key") + "'}").getJSONArray("data").length());
	}
}
