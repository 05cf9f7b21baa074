/*
 * Recomputes passwordValid after every edit of the new password and enables or disables the save
 * button at once.
 */
package com.garberia.sleepaid.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A new password of six or more characters counts as valid; the save button follows both fields.
 */
class NewPSWPasswordTextWatcher implements TextWatcher {

	final NewPSWActivity activity;

	NewPSWPasswordTextWatcher(NewPSWActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The raw length counts spaces: "abcde" gives 5 and disables the button, while "abcdef"
		// gives 6 and enables it.
		activity.passwordValid = s.length() >= 6;
		if (activity.passwordValid) {
			activity.enableSaveButton();
		} else {
			activity.disableSaveButton();
		}
	}
}
