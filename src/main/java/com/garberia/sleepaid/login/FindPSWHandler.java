/*
 * Handles the find-password screen's messages on the main looper, so worker threads can post their
 * results here. Each server answer first dismisses the loading dialog; the no-network message
 * doesn't, and the SMS message only fills the code field from the activity's SmsObserver.
 */
package com.garberia.sleepaid.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.dialog.LoadingDialog;
import com.garberia.sleepaid.util.error.ErrorMessages;
import com.garberia.sleepaid.util.toast.ToastUtil;

/**
 * The find-password screen's answers: code sent (the resend wait starts), code right (the new
 * password screen opens with "Phone" and "Code"), a refusal (its ErrorMessages text), no server,
 * and an SMS code read by SmsObserver (100001).
 */
class FindPSWHandler extends Handler {

	static final int MSG_CODE_SENT = 1;
	static final int MSG_VERIFIED = 2;
	/** obj: the err_code as text. */
	static final int MSG_ERROR = 3;
	static final int MSG_NET_ERROR = 4;
	static final int MSG_SMS_CODE = 100001;

	final FindPSWActivity activity;

	FindPSWHandler(FindPSWActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_CODE_SENT:
			LoadingDialog.dismiss();
			activity.resendTimer.start();
			break;
		case MSG_VERIFIED:
			LoadingDialog.dismiss();
			// The "register" extra of a sign-up goes on with the phone and code.
			activity.startActivity(new Intent(activity, NewPSWActivity.class).putExtras(activity.getIntent())
					.putExtra("Phone", activity.phoneNumber).putExtra("Code", Integer.parseInt((String) msg.obj)));
			activity.overridePendingTransition(R.anim.in_righttoleft, R.anim.out_righttoleft);
			break;
		case MSG_ERROR:
			LoadingDialog.dismiss();
			// obj is the err_code as text, parsed to pick the message; for example, "1002" looks
			// up code 1002.
			Toast.makeText(activity, ErrorMessages.getErrorMessage(activity, Integer.parseInt((String) msg.obj)),
					Toast.LENGTH_SHORT).show();
			break;
		case MSG_NET_ERROR:
			ToastUtil.show(activity, R.string.checknet_login);
			break;
		case MSG_SMS_CODE:
			activity.identifyEdit.setText(activity.smsObserver.getVerifyCode());
			break;
		}
	}
}
