/*
 * Keeps the base result display and gives the back and finish buttons the disorders test's own
 * listeners.
 */
package com.garberia.sleepaid.testing;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.StatusBarUtil;

/**
 * The sleep disorders test's result.
 */
public class SleepDisordersTestResultActivity extends ResultActivity {

	@Override
	protected void initListeners() {
		StatusBarUtil.setLeftButton(this, R.drawable.title_back).setOnClickListener(new SleepDisordersResultBackListener(this));
		findViewById(R.id.result_finish).setOnClickListener(new SleepDisordersResultFinishListener(this));
	}
}
