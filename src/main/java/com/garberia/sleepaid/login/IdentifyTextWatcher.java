/*
 * Recomputes identifyValid after every edit of the code field and enables or disables the next
 * button at once.
 */
package com.garberia.sleepaid.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A typed code counts as valid; the next button follows both fields.
 */
class IdentifyTextWatcher implements TextWatcher {

	final FindPSWActivity activity;

	IdentifyTextWatcher(FindPSWActivity activity) {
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
		// The text is trimmed, so "   " counts as empty and disables the button, while " 12" is
		// valid.
		activity.identifyValid = s.toString().trim().length() > 0;
		if (activity.identifyValid) {
			activity.enableNextButton();
		} else {
			activity.disableNextButton();
		}
	}
}
