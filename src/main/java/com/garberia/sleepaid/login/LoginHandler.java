/*
 * Runs on the main looper so LoginTask and other workers can post their results here. Every server
 * result dismisses the loading dialog before acting.
 */
package com.garberia.sleepaid.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.dialog.LoadingDialog;
import com.garberia.sleepaid.util.error.ErrorMessages;
import com.garberia.sleepaid.util.toast.ToastUtil;

/**
 * The login screen's answers: signed in (the screen syncs, opens the next page and closes), a
 * server refusal (its ErrorMessages text), no server, QQ sign-in asked for, a failed task (2000).
 */
class LoginHandler extends Handler {

	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case LoginActivity.MSG_LOGIN_DONE:
			LoadingDialog.dismiss();
			// The sync is requested before the next screen opens and this one closes.
			activity.requestSyncData();
			activity.jumpToNextActivity();
			activity.finish();
			break;
		case LoginActivity.MSG_LOGIN_RESULT:
			LoadingDialog.dismiss();
			// obj must be an Integer err_code, as LoginTask.answer passes it.
			Toast.makeText(activity, ErrorMessages.getErrorMessage(activity, (Integer) msg.obj), Toast.LENGTH_SHORT).show();
			break;
		case LoginActivity.MSG_NET_ERROR:
			// Unlike the server results, this case leaves the loading dialog as it is.
			ToastUtil.show(activity, R.string.checknet_login);
			break;
		case LoginActivity.MSG_QQ_LOGIN:
			activity.qqLogin.login();
			break;
		// 2000 is the code LoginTask.answer posts when there is no answer or the answer can't be
		// read.
		case 2000:
			LoadingDialog.dismiss();
			Toast.makeText(activity, ErrorMessages.getErrorMessage(activity, 2000), Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
