/*
 * Sends the phone, the SMS code and the new password to the server, then posts MSG_SAVED or
 * MSG_ERROR to NewPSWActivity's handler with the error code as the message object.
 */
package com.garberia.sleepaid.login;

import com.garberia.sleepaid.util.VersionInfo;
import com.garberia.sleepaid.util.error.MessageSender;

import java.util.HashMap;

/**
 * Sends the phone, its SMS code and the new password: web method ResetPassword, or Register when
 * the screen came from the login screen's sign-up link (extra "register").
 */
class SubmitPasswordTask implements Runnable {

	final NewPSWActivity activity;
	private final String phone;
	private final String password;
	private final int code;

	SubmitPasswordTask(NewPSWActivity activity, String phone, String password, int code) {
		this.activity = activity;
		this.phone = phone;
		this.password = password;
		this.code = code;
	}

	@Override
	public void run() {
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("app_id", VersionInfo.appId);
		data.put("phone", phone);
		// The code is held as an int on this task but sent as its decimal text.
		data.put("code", String.valueOf(code));
		data.put("password", password);
		// The extra defaults to false, so a screen started without it sends ResetPassword.
		int err = LoginTask.errCode(LoginTask.call(activity.getIntent().getBooleanExtra("register", false)
				? "Register" : "ResetPassword", data));
		// On success the message object is 0; on failure it is the nonzero code that errCode
		// returned.
		MessageSender.sendMessage(activity.handler, err == 0 ? NewPSWHandler.MSG_SAVED : NewPSWHandler.MSG_ERROR, err);
	}
}
