/*
 * Starts FindPSWActivity from a class-name string with a right-to-left slide; the login screen is
 * not finished.
 */
package com.garberia.sleepaid.login;

import android.content.Intent;
import android.view.View;

import com.garberia.sleepaid.R;

/**
 * Opens FindPSWActivity, which finds the password again by an SMS code.
 */
class ForgetClickListener implements View.OnClickListener {

	final LoginActivity activity;

	ForgetClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The class name is a plain string, so renaming or moving the class breaks this only at
		// run time.
		activity.startActivity(new Intent().setClassName(activity, "com.garberia.sleepaid.login.FindPSWActivity"));
		activity.overridePendingTransition(R.anim.in_righttoleft, R.anim.out_righttoleft);
	}
}
