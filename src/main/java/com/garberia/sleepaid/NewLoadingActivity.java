/*
 * Shows the loading layout, then finishes itself with a fade after SHOW_MILLIS, revealing the
 * screen underneath.
 */
package com.garberia.sleepaid;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * The splash shown over the main screen at launch. It closes itself after a moment.
 */
public class NewLoadingActivity extends Activity {

	/**
	 * The splash stays up for 1500 ms.
	 */
	static final long SHOW_MILLIS = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
				// Called straight after finish so the fade animations replace the default exit
				// transition.
				overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			}
		}, SHOW_MILLIS);
	}
}
