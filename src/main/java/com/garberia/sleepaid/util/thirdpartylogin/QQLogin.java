/*
 * Wraps one Tencent instance made from the app id. login starts QQ's sign-in from the given
 * screen, and onActivityResult passes that screen's result back to the SDK, which then calls the
 * listener.
 */
package com.garberia.sleepaid.util.thirdpartylogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Sign-in with QQ through its SDK. The listener gets QQ's answer: a JSON object with ret,
 * openid, expires_in and access_token, or a cancel or an error.
 */
public class QQLogin {

	private static final String APP_ID = "100000000";

	private final Context context;
	private final Tencent tencent;
	/**
	 * Must be set before login; the same listener receives the answer in onActivityResult.
	 */
	private IUiListener loginListener;

	public QQLogin(Context context) {
		this.context = context;
		this.tencent = Tencent.createInstance(APP_ID, context);
	}

	public void setLoginListener(IUiListener listener) {
		this.loginListener = listener;
	}

	public void login() {
		// The context must be an Activity, since the SDK opens its sign-in screen from it; "all"
		// asks for every scope.
		tencent.login((Activity) context, "all", loginListener);
	}

	/** Signs out and in again, as when QQ says the token has expired. */
	public void reLogin() {
		// Logging out first drops the expired token, so login asks QQ for a new one.
		tencent.logout(context);
		login();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
	}
}
