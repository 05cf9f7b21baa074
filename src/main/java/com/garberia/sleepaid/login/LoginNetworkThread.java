package com.garberia.sleepaid.login;

import com.garberia.sleepaid.util.VersionInfo;

import java.util.HashMap;

/**
 * Asks the server whether it answers (web method Ping); when it doesn't, MSG_NET_ERROR.
 */
class LoginNetworkThread extends Thread {

	final LoginActivity activity;

	LoginNetworkThread(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("app_id", VersionInfo.appId);
		if (LoginTask.call("Ping", data) == null) {
			// The thread starts in initData, before initHandler: the UI thread runs this after
			// onCreate, when the handler exists.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.handler.sendEmptyMessage(LoginActivity.MSG_NET_ERROR);
				}
			});
		}
	}
}
