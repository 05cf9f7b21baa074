/*
 * Parses both times to epoch milliseconds with DataHelper.PATTERN in Locale.US and compares or
 * subtracts them; a new formatter is made for every call.
 */
package com.garberia.sleepaid.util.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Comparisons of "yyyy-MM-dd HH:mm:ss" times.
 */
public class TimeUtil {

	private static long millis(String time) {
		try {
			return new SimpleDateFormat(DataHelper.PATTERN, Locale.US).parse(time).getTime();
		} catch (ParseException e) {
			// An unparseable time counts as 0, so it sorts before any parsed time after 1970.
			return 0;
		}
	}

	/** True when first is later than second. */
	public static boolean isLarger(String first, String second) {
		return millis(first) > millis(second);
	}

	/** Whole minutes from start to end. */
	public static int minutesBetween(String start, String end) {
		// Division truncates toward zero: 10:00:00 to 10:01:59 gives 1, and the reverse order
		// gives -1.
		return (int) ((millis(end) - millis(start)) / 60000);
	}
}
