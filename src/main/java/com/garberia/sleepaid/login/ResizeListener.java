/*
 * Reacts to size changes of the login ResizeLayout by hiding or showing activity.qqLoginLayout.
 */
package com.garberia.sleepaid.login;

import android.view.View;

import com.garberia.sleepaid.util.omeview.ResizeLayout;

/**
 * While the soft keyboard is up (the screen shrinks) the third-party sign-in row makes room; when
 * it goes down the row comes back where modeTwo shows it.
 */
class ResizeListener implements ResizeLayout.OnResizeListener {

	final LoginActivity activity;

	ResizeListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResize(int w, int h, int oldw, int oldh) {
		// A smaller height hides the row; for example, h 1200 after oldh 1900 gives GONE. The same
		// or a larger height shows the row only when modeTwo is true, and otherwise it stays GONE.
		activity.qqLoginLayout.setVisibility(h < oldh || !activity.modeTwo ? View.GONE : View.VISIBLE);
	}
}
