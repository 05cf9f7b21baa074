/*
 * Opens FindPSWActivity with the extra register set to true and slides the new screen in from the
 * right.
 */
package com.garberia.sleepaid.login;

import android.content.Intent;
import android.view.View;

import com.garberia.sleepaid.R;

/**
 * Registers an account: opens the SMS-code screens of FindPSWActivity with extra "register".
 */
class RegisterClickListener implements View.OnClickListener {

	final LoginActivity activity;

	RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The target is named by a string, so renaming or moving FindPSWActivity means changing
		// this name too.
		activity.startActivity(new Intent().setClassName(activity, "com.garberia.sleepaid.login.FindPSWActivity")
				.putExtra("register", true));
		// Must come right after startActivity to apply to this transition.
		activity.overridePendingTransition(R.anim.in_righttoleft, R.anim.out_righttoleft);
	}
}
