/*
 * Swaps the phone field's underline drawable between focused and normal as focus enters or leaves,
 * through FindPSWActivity.setViewBackground on activity.phoneLine.
 */
package com.garberia.sleepaid.login;

import android.view.View;

import com.garberia.sleepaid.R;

/**
 * Marks the line under the phone field while it has the focus.
 */
class PhoneFocusListener implements View.OnFocusChangeListener {

	final FindPSWActivity activity;

	PhoneFocusListener(FindPSWActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.setViewBackground(activity.phoneLine, hasFocus ? R.drawable.line_focused : R.drawable.line_normal);
	}
}
