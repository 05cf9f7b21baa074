/*
 * Handles the cancel button of the leave dialog: it only dismisses the dialog, so the activity and
 * the typed passwords stay.
 */
package com.garberia.sleepaid.login;

import android.content.DialogInterface;

/**
 * Stays on the new password screen: only the leave dialog closes.
 */
class ExitCancelClickListener implements DialogInterface.OnClickListener {

	final NewPSWActivity activity;

	ExitCancelClickListener(NewPSWActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
