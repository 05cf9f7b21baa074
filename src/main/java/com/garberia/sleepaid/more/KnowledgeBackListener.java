/*
 * Closes the FAQ detail screen when its title-bar back button is tapped, playing a left-to-right
 * slide as it leaves.
 */
package com.garberia.sleepaid.more;

import android.view.View;

import com.garberia.sleepaid.R;

class KnowledgeBackListener implements View.OnClickListener {
	final KnowledgeContentActivity activity;

	KnowledgeBackListener(KnowledgeContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_lefttoright, R.anim.out_lefttoright);
	}
}
