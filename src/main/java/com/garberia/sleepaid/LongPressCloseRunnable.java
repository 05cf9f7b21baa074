/*
 * Runs when the unlock hold finishes: it closes the alarm first, then lets the lock activity end
 * the night.
 */
package com.garberia.sleepaid;

/**
 * The end of the hold on the unlock button: the alarm is closed and the night ends.
 */
class LongPressCloseRunnable implements Runnable {
	private final LockActivity_new lock;

	LongPressCloseRunnable(LockActivity_new lock) {
		this.lock = lock;
	}

	@Override
	public void run() {
		lock.closeAlarm();
		lock.onLongPressClose();
	}
}
