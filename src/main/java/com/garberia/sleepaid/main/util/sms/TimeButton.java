/*
 * Disables itself and counts down with a java.util.Timer that runs a CountdownTask every second.
 * Its state fields are package-private so the countdown classes, which receive this button, can
 * read and change them.
 */
package com.garberia.sleepaid.main.util.sms;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Timer;

/**
 * A button that, once started, stays disabled and shows the seconds left (CountdownTask ticks
 * each second through CountdownHandler), then shows its text again.
 */
public class TimeButton extends Button {

	long remainingMillis;
	String textBefore;
	/** Follows the seconds shown. */
	String textAfter = "s";
	final Handler handler = new CountdownHandler(this);
	private Timer timer;

	public TimeButton(Context context) {
		super(context);
	}

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Counts down from millis. */
	public void start(long millis) {
		// The current label is saved so it can be shown again when the count ends.
		textBefore = getText().toString();
		remainingMillis = millis;
		setEnabled(false);
		timer = new Timer();
		// The first tick runs at once, then one runs every 1000 ms.
		timer.schedule(new CountdownTask(this), 0, 1000);
	}

	void clearTimer() {
		// Repeated calls do nothing once the timer has been cleared.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
