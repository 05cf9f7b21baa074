/*
 * Swaps the confirm line between the focused and normal drawables, through the activity's
 * setViewBackground, as the repeated password field gains or loses focus.
 */
package com.garberia.sleepaid.login;

import android.view.View;

import com.garberia.sleepaid.R;

/**
 * Marks the line under the repeated password field while it has the focus.
 */
class ConfirmFocusListener implements View.OnFocusChangeListener {

	final NewPSWActivity activity;

	ConfirmFocusListener(NewPSWActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.setViewBackground(activity.confirmLine, hasFocus ? R.drawable.line_focused : R.drawable.line_normal);
	}
}
