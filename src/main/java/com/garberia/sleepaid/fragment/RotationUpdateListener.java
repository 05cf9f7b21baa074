/*
 * Copies the cover animator's current rotation into MusicFragment.rotation on each frame, so a
 * resumed spin starts at that angle.
 */
package com.garberia.sleepaid.fragment;

import com.nineoldandroids.animation.ValueAnimator;

class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final MusicFragment fragment;

	RotationUpdateListener(MusicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		this.fragment.rotation = (Float) animation.getAnimatedValue("rotation");
	}
}
