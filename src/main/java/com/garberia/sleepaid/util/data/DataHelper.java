/*
 * Formats the current time and millisecond values into the app's time-stamp text, checks that text
 * strictly, and makes random local ids.
 */
package com.garberia.sleepaid.util.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Time stamps in the app's one format, "yyyy-MM-dd HH:mm:ss", and local ids.
 */
public class DataHelper {

	public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static String getCurrentTime() {
		// Locale.US keeps the digits ASCII whatever the device language; a new formatter per call
		// avoids sharing SimpleDateFormat, which is not thread-safe.
		return new SimpleDateFormat(PATTERN, Locale.US).format(new Date());
	}

	public static String createLocalId() {
		// A random UUID with its four hyphens removed: 32 hex characters.
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static boolean isFormatted(String time) {
		if (time == null) {
			return false;
		}
		try {
			SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.US);
			format.setLenient(false);
			format.parse(time);
			// parse can accept a valid stamp followed by extra text, or fields written with fewer
			// digits, so the length must also equal the pattern's 19 characters.
			return time.length() == PATTERN.length();
		} catch (ParseException e) {
			return false;
		}
	}

	/** Milliseconds since 1970 become the app's format; null becomes the current time. */
	public static String format(String time) {
		if (time == null || time.length() == 0) {
			return getCurrentTime();
		}
		try {
			return new SimpleDateFormat(PATTERN, Locale.US).format(new Date(Long.parseLong(time.trim())));
		} catch (NumberFormatException e) {
			return time;
		}
	}
}
