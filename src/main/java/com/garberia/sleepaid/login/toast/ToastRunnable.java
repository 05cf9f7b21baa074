package com.garberia.sleepaid.login.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	private final Context context;
	private final String msg;

	ToastRunnable(Context context, String msg) {
		this.context = context;
		this.msg = msg;
	}

	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		// The thread's looper ends once the short toast (2 s) has been shown and hidden.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Looper.myLooper().quit();
			}
		}, 3500);
		Looper.loop();
	}
}
