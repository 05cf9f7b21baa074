/*
 * Decides when the alarm may ring: isWakeTime compares now with the alarm time and the range, and
 * lets the last sleep state move the ring earlier unless that state is deep.
 */
package com.garberia.sleepaid.util.alarm;

import android.content.Context;

import com.garberia.sleepaid.util.service.SensorService;

/**
 * The wake range: with it on, the alarm may ring up to the range before the alarm time, as soon
 * as the night's movement shows light sleep or waking.
 */
public class AlarmRange {

	/** The length of the wake range in minutes. */
	public static final int RANGE_MINUTES = 30;

	public int getRange(Context context) {
		return RANGE_MINUTES;
	}

	/**
	 * Whether the alarm rings at now: at or after the alarm time, or within range minutes before it
	 * when the last reading was not deep sleep.
	 */
	public static boolean isWakeTime(long now, long alarmTime, int range, int state) {
		if (now >= alarmTime) {
			return true;
		}
		// Example: alarm at 7:00 with range 30 rings from 6:30 on, unless the state is deep.
		return state != SensorService.STATE_DEEP && now >= alarmTime - range * 60000L;
	}
}
