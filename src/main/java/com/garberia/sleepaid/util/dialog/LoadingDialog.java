/*
 * Keeps the shown ProgressDialog in a static field, so any code can dismiss it without holding a
 * reference.
 */
package com.garberia.sleepaid.util.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog a request shows while it waits. A new one replaces the old.
 */
public class LoadingDialog {

	private static ProgressDialog dialog;

	public static void show(Context context, int messageId) {
		dismiss();
		dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(messageId));
		// The user cannot cancel it, so every show needs a matching dismiss.
		dialog.setCancelable(false);
		dialog.show();
	}

	public static void dismiss() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				try {
					dialog.dismiss();
				} catch (IllegalArgumentException e) {
					// Its window has already gone with its activity.
				}
			}
			// The field is cleared even when the dialog is not showing, so a later dismiss does
			// nothing.
			dialog = null;
		}
	}
}
