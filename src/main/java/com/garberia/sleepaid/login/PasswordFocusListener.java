/*
 * Swaps the password field's underline drawable between focused and normal as focus enters or
 * leaves, through LoginActivity.setViewBackground on activity.passwordLine.
 */
package com.garberia.sleepaid.login;

import android.view.View;

import com.garberia.sleepaid.R;

/**
 * Marks the line under the password field while it has the focus.
 */
class PasswordFocusListener implements View.OnFocusChangeListener {

	final LoginActivity activity;

	PasswordFocusListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.setViewBackground(activity.passwordLine, hasFocus ? R.drawable.line_focused : R.drawable.line_normal);
	}
}
