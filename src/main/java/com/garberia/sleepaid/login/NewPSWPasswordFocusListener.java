/*
 * Swaps the password line between the focused and normal drawables, through the activity's
 * setViewBackground, as the new password field gains or loses focus.
 */
package com.garberia.sleepaid.login;

import android.view.View;

import com.garberia.sleepaid.R;

/**
 * Marks the line under the new password field while it has the focus.
 */
class NewPSWPasswordFocusListener implements View.OnFocusChangeListener {

	final NewPSWActivity activity;

	NewPSWPasswordFocusListener(NewPSWActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.setViewBackground(activity.passwordLine, hasFocus ? R.drawable.line_focused : R.drawable.line_normal);
	}
}
