/*
 * Sends the phone and the code to VerifyIdentifyCode and routes the reply through
 * SendIdentifyCodeTask.answer. A match posts MSG_VERIFIED with the code, and a refusal posts
 * MSG_ERROR.
 */
package com.garberia.sleepaid.login;

import com.garberia.sleepaid.util.VersionInfo;

import java.util.HashMap;

/**
 * Asks the server whether the code is the phone's (web method VerifyIdentifyCode); when it is,
 * the phone is kept and MSG_VERIFIED carries the code.
 */
class VerifyIdentifyTask implements Runnable {

	final FindPSWActivity activity;
	private final String phone;
	private final String code;

	VerifyIdentifyTask(FindPSWActivity activity, String phone, String code) {
		this.activity = activity;
		this.phone = phone;
		this.code = code;
	}

	@Override
	public void run() {
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("app_id", VersionInfo.appId);
		data.put("phone", phone);
		data.put("code", code);
		// This is set before the request, so phoneNumber holds this phone even when the server
		// refuses the code.
		activity.phoneNumber = phone;
		SendIdentifyCodeTask.answer(activity, LoginTask.call("VerifyIdentifyCode", data), FindPSWHandler.MSG_VERIFIED, code);
	}
}
