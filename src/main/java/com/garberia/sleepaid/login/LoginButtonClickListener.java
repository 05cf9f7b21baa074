/*
 * Handles a login button click by calling attemptLogin, which is the same entry the keyboard's
 * done key uses.
 */
package com.garberia.sleepaid.login;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginButtonClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.attemptLogin();
	}
}
