/*
 * Builds and shows an AlertDialog in one call and returns it, so a caller can dismiss it later.
 */
package com.garberia.sleepaid.util.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * One-button notices.
 */
public class DialogUtil {

	/** A message with an OK button that closes it. */
	public static AlertDialog showMessage(Context context, String message) {
		// A null listener still closes the dialog, because AlertDialog buttons dismiss it after a
		// click.
		return new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/** A tip: the same notice with a title. */
	public static AlertDialog showTip(Context context, String message) {
		return new AlertDialog.Builder(context).setTitle(com.garberia.sleepaid.R.string.dialog_tip)
				.setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}
}
