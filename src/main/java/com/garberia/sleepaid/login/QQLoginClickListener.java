/*
 * Starts the QQ sign-in flow when tapped by calling login on the activity's qqLogin object.
 */
package com.garberia.sleepaid.login;

import android.view.View;

class QQLoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	QQLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.qqLogin.login();
	}
}
