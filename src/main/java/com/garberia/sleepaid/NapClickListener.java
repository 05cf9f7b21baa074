/*
 * Handles a snooze button click by calling only the lock activity's sendNapBroadcast; the snooze
 * itself is handled there.
 */
package com.garberia.sleepaid;

import android.view.View;

/**
 * The snooze button: the alarm stops and comes back after the snooze.
 */
class NapClickListener implements View.OnClickListener {
	private final LockActivity_new lock;

	NapClickListener(LockActivity_new lock) {
		this.lock = lock;
	}

	@Override
	public void onClick(View v) {
		lock.sendNapBroadcast();
	}
}
