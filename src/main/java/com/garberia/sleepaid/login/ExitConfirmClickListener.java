/*
 * Handles the leave button: it dismisses the dialog before finishing the activity, then sets the
 * left-to-right slide for the exit. Nothing typed is saved.
 */
package com.garberia.sleepaid.login;

import android.content.DialogInterface;

import com.garberia.sleepaid.R;

/**
 * Leaves the new password screen unsaved, back to the code screen.
 */
class ExitConfirmClickListener implements DialogInterface.OnClickListener {

	final NewPSWActivity activity;

	ExitConfirmClickListener(NewPSWActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
		activity.overridePendingTransition(R.anim.in_lefttoright, R.anim.out_lefttoright);
	}
}
