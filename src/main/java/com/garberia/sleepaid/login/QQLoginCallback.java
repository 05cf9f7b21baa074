/*
 * Receives the result of QQ's sign-in UI: a completed answer goes to
 * LoginActivity.parseQqLoginResponse, and an error and a user cancel both end in the same failure
 * toast.
 */
package com.garberia.sleepaid.login;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.toast.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ's sign-in answer: the account goes to parseQqLoginResponse; a cancel or an error shows
 * toast_login_failed.
 */
class QQLoginCallback implements IUiListener {

	final LoginActivity activity;

	QQLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		// The response is cast to JSONObject, so any other answer type throws ClassCastException
		// here.
		activity.parseQqLoginResponse((JSONObject) response);
	}

	@Override
	public void onError(UiError error) {
		ToastUtil.show(activity, R.string.toast_login_failed);
	}

	@Override
	public void onCancel() {
		ToastUtil.show(activity, R.string.toast_login_failed);
	}
}
