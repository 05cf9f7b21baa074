/*
 * Sends the SendIdentifyCode request with the app id, the phone and the code type, then turns the
 * server's error code into a message for FindPSWActivity's handler. The static answer method is
 * shared with VerifyIdentifyTask, and each caller passes its own success message and payload.
 */
package com.garberia.sleepaid.login;

import com.garberia.sleepaid.util.VersionInfo;

import java.util.HashMap;

/**
 * Asks the server to send the phone a code of the given type (web method SendIdentifyCode).
 */
class SendIdentifyCodeTask implements Runnable {

	final FindPSWActivity activity;
	private final String phone;
	/**
	 * Passed through unchanged as the request's type field.
	 */
	private final int type;

	SendIdentifyCodeTask(FindPSWActivity activity, String phone, int type) {
		this.activity = activity;
		this.phone = phone;
		this.type = type;
	}

	@Override
	public void run() {
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("app_id", VersionInfo.appId);
		data.put("phone", phone);
		data.put("type", type);
		answer(activity, LoginTask.call("SendIdentifyCode", data), FindPSWHandler.MSG_CODE_SENT, null);
	}

	/** err_code 0 posts what with obj; a refusal posts MSG_ERROR with its code; no answer, 2000. */
	static void answer(FindPSWActivity activity, String result, int what, String obj) {
		int code = LoginTask.errCode(result);
		if (code == 0) {
			activity.postHandlerMessage(what, obj);
		} else {
			// The error code travels as text, so the message object is a String or null in every
			// case.
			activity.postHandlerMessage(FindPSWHandler.MSG_ERROR, String.valueOf(code));
		}
	}
}
