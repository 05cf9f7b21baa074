/*
 * Handles the new password screen's results on the main looper. The loading dialog is dismissed
 * for every message, known or not.
 */
package com.garberia.sleepaid.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.dialog.LoadingDialog;
import com.garberia.sleepaid.util.error.ErrorMessages;
import com.garberia.sleepaid.util.myactivity.ActivityStack;
import com.garberia.sleepaid.util.toast.ToastUtil;

/**
 * The new password's answer: saved (the code screen and this one close, back to login) or a
 * refusal (its ErrorMessages text; 2000 when the server gave none).
 */
class NewPSWHandler extends Handler {

	static final int MSG_SAVED = 1;
	/** obj: the err_code. */
	static final int MSG_ERROR = 2;

	final NewPSWActivity activity;

	NewPSWHandler(NewPSWActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		if (msg.what == MSG_SAVED) {
			ToastUtil.show(activity, R.string.newpsw_saved);
			// FindPSWActivity is popped from ActivityStack before this activity finishes, so both
			// screens close together.
			ActivityStack.getInstance().popActivity(FindPSWActivity.class);
			activity.finish();
		} else if (msg.what == MSG_ERROR) {
			// obj must be an Integer err_code.
			Toast.makeText(activity, ErrorMessages.getErrorMessage(activity, (Integer) msg.obj), Toast.LENGTH_SHORT).show();
		}
	}
}
