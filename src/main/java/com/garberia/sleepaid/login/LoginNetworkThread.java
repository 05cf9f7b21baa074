/*
 * Runs on its own thread, sending a Ping with the app id through LoginTask.call. Only when the
 * answer is null does it post netErrorWhat to the activity's handler from the UI thread. Any
 * non-null answer, even an error, leaves the screen alone.
 */
package com.garberia.sleepaid.login;

import com.garberia.sleepaid.util.VersionInfo;
import com.garberia.sleepaid.util.myactivity.BaseActivity;

import java.util.HashMap;

/**
 * Asks the server whether it answers (web method Ping); when it doesn't, the screen's handler gets
 * its no-network message (LoginActivity.MSG_NET_ERROR here).
 */
class LoginNetworkThread extends Thread {

	final BaseActivity activity;
	/**
	 * Holds the code sent when there is no answer, so each screen receives its own no-network
	 * message.
	 */
	private final int netErrorWhat;

	LoginNetworkThread(LoginActivity activity) {
		this(activity, LoginActivity.MSG_NET_ERROR);
	}

	LoginNetworkThread(BaseActivity activity, int netErrorWhat) {
		this.activity = activity;
		this.netErrorWhat = netErrorWhat;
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
					activity.handler.sendEmptyMessage(netErrorWhat);
				}
			});
		}
	}
}
