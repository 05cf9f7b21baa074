/*
 * Starts the sign-in flow of the activity's wxLogin object by calling its login when tapped.
 */
package com.garberia.sleepaid.login;

import android.view.View;

class WXLoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	WXLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.wxLogin.login();
	}
}
