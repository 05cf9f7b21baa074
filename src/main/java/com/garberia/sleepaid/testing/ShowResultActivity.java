/*
 * Keeps the base result display and swaps in its own back and finish listeners for the sleep
 * habits questions.
 */
package com.garberia.sleepaid.testing;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.StatusBarUtil;

/**
 * The result of the questions on DoSelectActivity.
 */
public class ShowResultActivity extends ResultActivity {

	@Override
	protected void initListeners() {
		StatusBarUtil.setLeftButton(this, R.drawable.title_back).setOnClickListener(new ShowResultBackListener(this));
		findViewById(R.id.result_finish).setOnClickListener(new ShowResultFinishListener(this));
	}
}
