/*
 * Finishes FindPSWActivity and then sets a left-to-right slide; overridePendingTransition must
 * follow finish for it to apply to this exit.
 */
package com.garberia.sleepaid.login;

import android.view.View;

import com.garberia.sleepaid.R;

/**
 * The title bar's back button closes the find-password screen with a left-to-right slide.
 */
class BackClickListener implements View.OnClickListener {

	final FindPSWActivity activity;

	BackClickListener(FindPSWActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_lefttoright, R.anim.out_lefttoright);
	}
}
