/*
 * Runs the lock screen's handler messages against LockActivity_new's shared fields and methods, so
 * views and the mix timer change only on this handler's thread. Codes not listed in the switch do
 * nothing.
 */
package com.garberia.sleepaid;

import android.os.Handler;
import android.os.Message;

import com.garberia.sleepaid.main.view.MixTimePopup;
import com.garberia.sleepaid.util.alarm.AlarmHelper;

/**
 * The lock screen's messages: 1011 the alarm starts (the snooze button shows and the alarm rings),
 * MSG_UPDATE_TIME the mix countdown's text, 11900 the music started (the mix countdown resumes),
 * 11200 the music paused (the countdown stops), 11400 the mix time is over (the play icon shows),
 * MixTimePopup.MSG_MIX_TIME a new mix time (the countdown starts again from it).
 */
class LockHandler extends Handler {
	private final LockActivity_new lock;

	LockHandler(LockActivity_new lock) {
		this.lock = lock;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1011:
			lock.showSnapButton();
			AlarmHelper.startRinging(lock.context);
			break;
		case LockActivity_new.MSG_UPDATE_TIME:
			lock.mixTimeText.setText((String) msg.obj);
			break;
		case 11900:
			lock.resumeMixTimer();
			break;
		case 11200:
			// Setting the field to null after cancelling makes a second pause message a no-op.
			if (lock.mixTimer != null) {
				lock.mixTimer.cancel();
				lock.mixTimer = null;
			}
			break;
		case 11400:
			lock.mixButton.setBackgroundResource(R.drawable.monitor_play);
			break;
		case MixTimePopup.MSG_MIX_TIME:
			// The minutes are stored before resetMixTimer runs, so the reset starts from the new
			// value; for example, arg1 30 restarts the countdown from 30 minutes.
			lock.mixMinutes = msg.arg1;
			lock.resetMixTimer();
			break;
		}
	}
}
