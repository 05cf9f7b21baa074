/*
 * Wraps a context to read the logged-in member id from preferences, and to mark the just-saved
 * night for the report by copying its sleep id into AppConfig and raising AppSettings.inWakeUp.
 */
package com.garberia.sleepaid.util;

import android.content.Context;
import android.os.Handler;

import com.garberia.sleepaid.util.config.AppConfig;
import com.garberia.sleepaid.util.data.PreferenceUtil;

/**
 * A screen's link to the nights: whose nights they are, and which night the report shows as the
 * last sleep.
 */
public class SleepManager {
	private final Context context;

	public SleepManager(Context context) {
		this.context = context;
	}

	/** The lock screen hands over its handler; nothing here sends to it, so nothing is kept. */
	public void setHandler(Handler handler) {
	}

	/** The logged-in member, or null while no one is logged in. */
	public String getUserId() {
		return PreferenceUtil.getMemberId(context);
	}

	/**
	 * The night just saved (AppConfig.sleepRecord) becomes the report's last sleep, and the report
	 * computes and stores its results once.
	 */
	public void updateLastSleep() {
		// AppConfig.sleepRecord must be set before this call, since its id is read here.
		AppConfig.reportSleepId = AppConfig.sleepRecord.getSleepId();
		AppSettings.inWakeUp = true;
	}
}
