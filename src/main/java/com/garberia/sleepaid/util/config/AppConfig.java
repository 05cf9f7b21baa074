/*
 * Holds process-wide static values that screens and the monitoring service set and read directly,
 * and reads build settings from integer resources on every call. The static fields last only as
 * long as the process, so nothing here survives a restart.
 */
package com.garberia.sleepaid.util.config;

import android.content.Context;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.model.SleepRecord;

import java.util.Locale;

/**
 * Values shared across screens: screen metrics set at launch, the night being recorded, the
 * report to show, and the app's build settings read from res/values/config.xml.
 */
public class AppConfig {

	/**
	 * These stay zero until something assigns them.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static int size60;
	public static int size40;
	public static int halfWidthOffset;

	/** The night the monitoring service is recording. */
	public static SleepRecord sleepRecord;
	/** The device readings of the night, until they are stored. */
	public static String monitorData;
	/** The night the report tab shows next, or null for the latest. */
	public static String reportSleepId;
	/** Set by HeadsetPlugReceiver once the headset state is known. */
	public static boolean headsetCheckEnabled;

	public static int getMode(Context context) {
		return context.getResources().getInteger(R.integer.app_mode);
	}

	public static int getVersionType(Context context) {
		return context.getResources().getInteger(R.integer.version_type);
	}

	public static int getHintMode(Context context) {
		return context.getResources().getInteger(R.integer.hint_mode);
	}

	/** 1 for Chinese, 0 for any other language. */
	public static int getLanguage(Context context) {
		// Only the language is compared, so any Chinese locale, whatever its country, gives 1.
		Locale locale = context.getResources().getConfiguration().locale;
		return Locale.CHINESE.getLanguage().equals(locale.getLanguage()) ? 1 : 0;
	}
}
