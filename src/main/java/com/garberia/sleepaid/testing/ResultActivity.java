/*
 * Shows a questionnaire total and its band. The show helper starts a result class with score and
 * max extras; onCreate reads them back, formats the score and picks a band name from the
 * test_bands array. Subclasses override only initListeners, which onCreate calls last so the views
 * already exist.
 */
package com.garberia.sleepaid.testing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.myactivity.BaseActivity;

/**
 * A sleep test's result: the answers' total score and the band it falls in. The other result
 * screens are this one with their own back and finish listeners.
 */
public class ResultActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.test_result);
		StatusBarUtil.setTitleText(this, R.string.test_result_title);
		// Missing extras read as 0; with score and max both 0 the band is 0.
		int score = getIntent().getIntExtra("score", 0);
		int max = getIntent().getIntExtra("max", 0);
		String[] bands = getResources().getStringArray(R.array.test_bands);
		((TextView) findViewById(R.id.result_score)).setText(getString(R.string.test_score, score, max));
		((TextView) findViewById(R.id.result_band)).setText(bands[band(score, max, bands.length)]);
		initListeners();
	}

	@Override
	protected void initListeners() {
		StatusBarUtil.setLeftButton(this, R.drawable.title_back).setOnClickListener(new ResultBackListener(this));
		findViewById(R.id.result_finish).setOnClickListener(new ResultFinishListener(this));
	}

	/** The band of a total: 0..max cut into count equal parts, the lowest first. */
	static int band(int score, int max, int count) {
		// Dividing by max + 1 keeps the band below count even at the top score: with max 20 and 4
		// bands, 20 * 4 / 21 = 3 and 10 * 4 / 21 = 1.
		return score * count / (max + 1);
	}

	/** Opens the result screen for a total out of max. */
	static void show(Activity from, Class<? extends ResultActivity> screen, int score, int max) {
		Intent intent = new Intent(from, screen);
		intent.putExtra("score", score);
		intent.putExtra("max", max);
		from.startActivity(intent);
		// Called right after startActivity so the slide animation applies to this transition.
		from.overridePendingTransition(R.anim.in_righttoleft, R.anim.out_righttoleft);
	}
}
