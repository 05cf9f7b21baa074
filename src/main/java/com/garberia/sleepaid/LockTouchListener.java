/*
 * Shows the unlock countdown while the unlock button is held, and hides it when the finger lifts
 * or the gesture is cancelled.
 */
package com.garberia.sleepaid;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holding the unlock button: pressed, the 3-2-1 countdown shows; released, it goes away.
 */
class LockTouchListener implements View.OnTouchListener {
	private final LockActivity_new lock;

	LockTouchListener(LockActivity_new lock) {
		this.lock = lock;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lock.showUnlockCountdown();
			break;
		case MotionEvent.ACTION_UP:
		// A cancelled gesture, such as one taken over by a parent view, hides the countdown just
		// as a lift does.
		case MotionEvent.ACTION_CANCEL:
			lock.hideUnlockCountdown();
			break;
		}
		// Returning true for every event, including the down, keeps the view receiving the up or
		// cancel that ends the hold.
		return true;
	}
}
