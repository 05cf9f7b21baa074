/*
 * Cuts the day out of stored time stamps and turns millisecond values into display text precise to
 * the minute.
 */
package com.garberia.sleepaid.util.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the records store them ("yyyy-MM-dd") and times as lists show them.
 */
public class DataParams {

	public static String getCurrentTime() {
		return DataHelper.getCurrentTime();
	}

	/** The day of a "yyyy-MM-dd HH:mm:ss" time, or today for null. */
	public static String getDate(String time) {
		// Text shorter than ten characters cannot hold a day, so today's date is used, as it is
		// for null.
		if (time == null || time.length() < 10) {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		}
		return time.substring(0, 10);
	}

	/** Milliseconds since 1970 as "yyyy-MM-dd HH:mm"; any other text is shown as it is. */
	public static String formatTime(String time) {
		try {
			// Long.parseLong rejects null and non-numeric text with NumberFormatException, so both
			// come back unchanged.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(Long.parseLong(time)));
		} catch (NumberFormatException e) {
			return time;
		}
	}
}
