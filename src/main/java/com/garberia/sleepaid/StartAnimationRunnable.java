/*
 * Makes the unlock layout visible before starting the shared slideInSet animation on it, since an
 * animation on a hidden view isn't seen.
 */
package com.garberia.sleepaid;

import android.view.View;

/**
 * Slides the unlock layout in.
 */
class StartAnimationRunnable implements Runnable {
	private final LockActivity_new lock;

	StartAnimationRunnable(LockActivity_new lock) {
		this.lock = lock;
	}

	@Override
	public void run() {
		lock.unlockLayout.setVisibility(View.VISIBLE);
		lock.unlockLayout.startAnimation(lock.slideInSet);
	}
}
