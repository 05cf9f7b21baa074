/*
 * Holds process-wide static flags that one screen sets and another reads later, plus isChinese,
 * which reports whether AppConfig's language setting equals 1.
 */
package com.garberia.sleepaid.util;

import android.content.Context;

import com.garberia.sleepaid.util.config.AppConfig;

/**
 * Flags that pass between the lock screen, the main screen and the report tab.
 */
public class AppSettings {

	/** A night was just saved: the report computes and stores its results once. */
	public static boolean inWakeUp;
	public static boolean needRefresh;
	public static boolean needReload;
	/** The main screen opens on the report tab when it resumes. */
	public static boolean switchToReport;

	public static boolean isChinese(Context context) {
		return AppConfig.getLanguage(context) == 1;
	}
}
