/*
 * Closes the lock activity when run, so a handler can post the close as a task.
 */
package com.garberia.sleepaid;

/**
 * Closes the lock screen.
 */
class FinishRunnable implements Runnable {
	private final LockActivity_new lock;

	FinishRunnable(LockActivity_new lock) {
		this.lock = lock;
	}

	@Override
	public void run() {
		lock.finish();
	}
}
