/*
 * Dialog button listener that closes the dialog on any button press, whichever button was tapped.
 */
package com.garberia.sleepaid.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final MonitoringFragment fragment;

	DismissDialogListener(MonitoringFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
