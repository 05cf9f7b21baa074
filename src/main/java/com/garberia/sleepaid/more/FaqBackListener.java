/*
 * Closes the FAQ list screen when its title-bar back button is tapped, playing a left-to-right
 * slide on exit.
 */
package com.garberia.sleepaid.more;

import android.view.View;

import com.garberia.sleepaid.R;

class FaqBackListener implements View.OnClickListener {
	final AboutFAQActivity activity;

	FaqBackListener(AboutFAQActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_lefttoright, R.anim.out_lefttoright);
	}
}
