/*
 * Handles a back button click by showing the activity's exit dialog instead of finishing the
 * screen directly.
 */
package com.garberia.sleepaid.login;

import android.view.View;

/**
 * The title bar's back button asks before leaving the new password screen.
 */
class NewPSWBackClickListener implements View.OnClickListener {

	final NewPSWActivity activity;

	NewPSWBackClickListener(NewPSWActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showExitDialog();
	}
}
