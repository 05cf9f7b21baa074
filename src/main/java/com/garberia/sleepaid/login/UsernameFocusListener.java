/*
 * Swaps the username field's underline drawable between focused and normal as focus enters or
 * leaves, through LoginActivity.setViewBackground on activity.usernameLine.
 */
package com.garberia.sleepaid.login;

import android.view.View;

import com.garberia.sleepaid.R;

/**
 * Marks the line under the username field while it has the focus.
 */
class UsernameFocusListener implements View.OnFocusChangeListener {

	final LoginActivity activity;

	UsernameFocusListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.setViewBackground(activity.usernameLine, hasFocus ? R.drawable.line_focused : R.drawable.line_normal);
	}
}
