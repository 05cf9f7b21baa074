/*
 * Builds the QQLogin request from the app id and the activity's openId, accessToken and expiresIn
 * fields, sends it through LoginTask.call and hands the reply to LoginTask.answer.
 */
package com.garberia.sleepaid.login;

import com.garberia.sleepaid.util.VersionInfo;

import java.util.HashMap;

/**
 * Signs in at the server with the QQ account QQ gave (web method QQLogin).
 */
class QQLoginTask implements Runnable {

	final LoginActivity activity;

	QQLoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("app_id", VersionInfo.appId);
		// These activity fields are read when run executes, so they must already hold QQ's answer
		// by then.
		data.put("open_id", activity.openId);
		data.put("access_token", activity.accessToken);
		data.put("expires_in", activity.expiresIn);
		LoginTask.answer(activity, LoginTask.call("QQLogin", data), null);
	}
}
