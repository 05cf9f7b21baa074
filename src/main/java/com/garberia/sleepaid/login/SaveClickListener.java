/*
 * On a save tap, compares the two password fields and either shows a mismatch toast or passes the
 * phone, the code and the password to NewPSWActivity.submitNewPassword.
 */
package com.garberia.sleepaid.login;

import android.view.View;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.toast.ToastUtil;

/**
 * Saves the new password when both fields hold the same one.
 */
class SaveClickListener implements View.OnClickListener {

	final NewPSWActivity activity;

	SaveClickListener(NewPSWActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String psw = activity.passwordEdit.getText().toString();
		// The comparison is exact and case-sensitive with no trimming; two empty fields are equal
		// and go on to be submitted.
		if (!psw.equals(activity.confirmEdit.getText().toString())) {
			ToastUtil.show(activity, R.string.newpsw_error_different);
			return;
		}
		activity.submitNewPassword(activity.phone, activity.code, psw);
	}
}
