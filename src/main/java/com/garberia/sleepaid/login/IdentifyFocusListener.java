/*
 * Swaps the code line between the focused and normal drawables, through the activity's
 * setViewBackground, as the code field gains or loses focus.
 */
package com.garberia.sleepaid.login;

import android.view.View;

import com.garberia.sleepaid.R;

/**
 * Marks the line under the code field while it has the focus.
 */
class IdentifyFocusListener implements View.OnFocusChangeListener {

	final FindPSWActivity activity;

	IdentifyFocusListener(FindPSWActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.setViewBackground(activity.identifyLine, hasFocus ? R.drawable.line_focused : R.drawable.line_normal);
	}
}
