/*
 * Reads the trimmed phone number and hands it to sendIdentifyCode with type 1 or 2. The type is
 * chosen from the launching intent's "register" extra; a missing extra counts as false and gives
 * 2.
 */
package com.garberia.sleepaid.login;

import android.view.View;

/**
 * Asks for a code for the typed phone: the sign-up type when the screen was opened with extra
 * "register", else the find-password type.
 */
class GetIdentifyClickListener implements View.OnClickListener {

	static final int TYPE_REGISTER = 1;
	static final int TYPE_FIND_PSW = 2;

	final FindPSWActivity activity;

	GetIdentifyClickListener(FindPSWActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendIdentifyCode(activity.phoneEdit.getText().toString().trim(),
				activity.getIntent().getBooleanExtra("register", false) ? TYPE_REGISTER : TYPE_FIND_PSW);
	}
}
