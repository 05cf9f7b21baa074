/*
 * Listens to the slide-out animation and acts only when it ends: it sets the unlock layout to
 * GONE, so the layout no longer takes space or receives touches.
 */
package com.garberia.sleepaid;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the unlock layout once it has slid out.
 */
class SlideOutEndListener implements Animation.AnimationListener {
	private final LockActivity_new lock;

	SlideOutEndListener(LockActivity_new lock) {
		this.lock = lock;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		lock.unlockLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
