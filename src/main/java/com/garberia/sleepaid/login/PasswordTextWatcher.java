/*
 * After every edit of the password field, stores in activity.passwordValid whether it holds any
 * text, then asks LoginActivity to enable or disable its login button to match.
 */
package com.garberia.sleepaid.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A typed password counts as valid; the login button follows both fields.
 */
class PasswordTextWatcher implements TextWatcher {

	final LoginActivity activity;

	PasswordTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any character counts, spaces included, because the length is not trimmed; clearing the
		// field sets false.
		activity.passwordValid = s.length() > 0;
		if (activity.passwordValid) {
			activity.enableLoginButton();
		} else {
			activity.disableLoginButton();
		}
	}
}
