/*
 * Replaces the base result screen's listeners: the title back button and the finish button,
 * relabelled Home, get baby-test listeners, while the score and band display come unchanged from
 * ResultActivity.onCreate.
 */
package com.garberia.sleepaid.testing;

import android.widget.Button;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.StatusBarUtil;

/**
 * The baby sleep assessment's result; its finish button is Home.
 */
public class BabySleepAssessmentResultActivity extends ResultActivity {

	@Override
	protected void initListeners() {
		StatusBarUtil.setLeftButton(this, R.drawable.title_back).setOnClickListener(new BabySleepResultBackListener(this));
		Button home = (Button) findViewById(R.id.result_finish);
		home.setText(R.string.test_home);
		home.setOnClickListener(new BabySleepResultHomeListener(this));
	}
}
