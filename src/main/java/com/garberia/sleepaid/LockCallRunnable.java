/*
 * Sends the lock activity's call-alarm broadcast when run, so the send can be posted to a handler.
 */
package com.garberia.sleepaid;

/**
 * Sends the call-alarm broadcast.
 */
class LockCallRunnable implements Runnable {
	private final LockActivity_new lock;

	LockCallRunnable(LockActivity_new lock) {
		this.lock = lock;
	}

	@Override
	public void run() {
		lock.sendCallAlarmBroadcast();
	}
}
