/*
 * Validates the phone number and verification code typed on the find-password screen when the
 * submit view is clicked. It shows a toast for the first problem it finds. Only when NetworkUtil
 * reports a connection does it hand the trimmed values to the activity's verifyIdentify.
 */
package com.garberia.sleepaid.login;

import android.view.View;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.network.NetworkUtil;
import com.garberia.sleepaid.util.toast.ToastUtil;

class FindPSWSubmitListener implements View.OnClickListener {

	final FindPSWActivity activity;

	FindPSWSubmitListener(FindPSWActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.phoneEdit.getText().toString();
		String code = activity.identifyEdit.getText().toString();
		// The checks run in a fixed order: empty phone, then a phone that is not exactly 11
		// characters, then an empty code. So only one toast is shown per click.
		if (phone.length() == 0 || phone.equals("")) {
			ToastUtil.show(activity.context, R.string.findpsw_error_empty_phone);
		} else if (phone.length() != 11) {
			ToastUtil.show(activity.context, R.string.findpsw_error_length_phone);
		} else if (code.length() == 0 || code.equals("")) {
			ToastUtil.show(activity.context, R.string.findpsw_error_empty_identify);
		} else {
			// With no network this method does nothing and shows no message of its own.
			if (NetworkUtil.isNetworkAvailable(activity.context)) {
				activity.verifyIdentify(activity.phoneEdit.getText().toString().trim(),
						activity.identifyEdit.getText().toString().trim());
			}
		}
	}
}
