/*
 * Runs the sign-in on a worker thread: it builds the request map, sends it through call and passes
 * the raw answer to answer. answer either hands the account to the activity or posts a failure
 * code to its handler. call is static and also serves the Ping probe in LoginNetworkThread.
 */
package com.garberia.sleepaid.login;

import com.garberia.sleepaid.util.VersionInfo;
import com.garberia.sleepaid.util.error.MessageSender;
import com.garberia.sleepaid.util.model.SyncResult;
import com.garberia.sleepaid.util.net.HttpRequestUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Signs in with username and password (web method Login).
 */
class LoginTask implements Runnable {

	final LoginActivity activity;
	private final String username;
	private final String password;
	private final String thirdPartyToken;

	LoginTask(LoginActivity activity, String username, String password, String thirdPartyToken) {
		this.activity = activity;
		this.username = username;
		this.password = password;
		this.thirdPartyToken = thirdPartyToken;
	}

	@Override
	public void run() {
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("app_id", VersionInfo.appId);
		data.put("username", username);
		data.put("password", password);
		data.put("third_party_token", thirdPartyToken);
		answer(activity, call("Login", data), username);
	}

	static String call(String method, HashMap<String, Object> data) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The whole map travels as one JSON string under the single parameter dataJson.
		params.put("dataJson", new JSONObject(data).toString());
		return HttpRequestUtil.callWebService(method, params);
	}

	/** The answer's err_code; 2000 when there is no answer or it can't be read. */
	static int errCode(String result) {
		try {
			// For example, {"err_code":5} gives 5, while a missing err_code or non-JSON text
			// throws and gives 2000.
			return new JSONObject(result).getInt("err_code");
		} catch (Exception e) {
			return 2000;
		}
	}

	/**
	 * A sign-in's answer: the account goes on to SyncResultTask; a refusal posts MSG_LOGIN_RESULT
	 * with its err_code; no answer or an unreadable one posts 2000.
	 */
	static void answer(LoginActivity activity, String result, String username) {
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("err_code");
			// Any non-zero code is a refusal and stops here; only 0 goes on to read info.
			if (code != 0) {
				MessageSender.sendMessage(activity.handler, LoginActivity.MSG_LOGIN_RESULT, code);
				return;
			}
			JSONObject info = json.getJSONObject("info");
			// handleSyncResult runs inside the try, so an exception it throws also ends in the
			// 2000 message.
			activity.handleSyncResult(new SyncResult(info.getString("member_id"), info.getString("client_key"), username));
		} catch (Exception e) {
			MessageSender.sendMessage(activity.handler, 2000, null);
		}
	}
}
