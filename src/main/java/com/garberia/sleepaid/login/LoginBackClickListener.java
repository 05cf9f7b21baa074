/*
 * Finishes LoginActivity and then sets the left-to-right slide; the transition call must follow
 * finish to apply to this exit.
 */
package com.garberia.sleepaid.login;

import android.view.View;

import com.garberia.sleepaid.R;

/**
 * The title bar's back button closes the screen with a left-to-right slide.
 */
class LoginBackClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginBackClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_lefttoright, R.anim.out_lefttoright);
	}
}
