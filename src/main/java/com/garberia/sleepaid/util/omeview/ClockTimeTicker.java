/*
 * Reads ClockTime's detached flag, calendar, format and handler, and reposts itself on that
 * handler, so one post starts a tick every second.
 */
package com.garberia.sleepaid.util.omeview;

import android.os.SystemClock;
import android.text.format.DateFormat;

/**
 * The clock's tick: shows the time in the clock's format and runs again at the next whole second,
 * until the clock is detached.
 */
class ClockTimeTicker implements Runnable {
	private final ClockTime clock;

	ClockTimeTicker(ClockTime clock) {
		this.clock = clock;
	}

	@Override
	public void run() {
		if (clock.detached) {
			return;
		}
		clock.calendar.setTimeInMillis(System.currentTimeMillis());
		clock.setText(DateFormat.format(clock.format, clock.calendar));
		clock.invalidate();
		long now = SystemClock.uptimeMillis();
		// Aligns each tick to the next whole second of uptime: at 12345 it posts for 13000, and at
		// exactly 13000 it posts for 14000.
		clock.handler.postAtTime(this, now + (1000 - now % 1000));
	}
}
