/*
 * Lets the keyboard's done key start a login attempt, as the login button does.
 */
package com.garberia.sleepaid.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's done key tries to log in, as the button does.
 */
class PasswordEditorActionListener implements TextView.OnEditorActionListener {

	final LoginActivity activity;

	PasswordEditorActionListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			activity.attemptLogin();
			return true;
		}
		// Only the done action is consumed by returning true; other actions return false and keep
		// the default handling.
		return false;
	}
}
