/*
 * Refreshes the lock screen's remaining time, then reposts itself on the lock's messageHandler
 * every 1000 ms until isTimeUp is set.
 */
package com.garberia.sleepaid;

/**
 * Shows the time left to the alarm, again every second until the time is up.
 */
class ClockTickRunnable implements Runnable {
	private final LockActivity_new lock;

	ClockTickRunnable(LockActivity_new lock) {
		this.lock = lock;
	}

	@Override
	public void run() {
		// The text is updated before the check, so the final tick still shows its value before the
		// chain stops.
		lock.updateRemainingTime();
		if (!lock.isTimeUp) {
			lock.messageHandler.postDelayed(this, 1000);
		}
	}
}
