package com.garberia.sleepaid.monitoring.common;

/**
 * Values the report hands to the calendar.
 */
public class MonitorGlobals {

	/** The day ("yyyy-MM-dd") of the night the report shows; the calendar marks it. */
	public static String selectedDate;
}
