/*
 * After each edit of the phone field, stores in activity.phoneValid whether it is eleven
 * characters long, enables the get-code button to match, and asks FindPSWActivity to enable or
 * disable the next button.
 */
package com.garberia.sleepaid.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * An 11-digit phone counts as valid and may ask for a code; the next button follows both fields.
 */
class PhoneTextWatcher implements TextWatcher {

	final FindPSWActivity activity;

	PhoneTextWatcher(FindPSWActivity activity) {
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
		// Surrounding spaces are trimmed first, so eleven digits with a trailing space still count
		// while ten digits do not; only the length is checked, not whether the characters are
		// digits.
		activity.phoneValid = s.toString().trim().length() == 11;
		activity.getIdentifyButton.setEnabled(activity.phoneValid);
		if (activity.phoneValid) {
			activity.enableNextButton();
		} else {
			activity.disableNextButton();
		}
	}
}
