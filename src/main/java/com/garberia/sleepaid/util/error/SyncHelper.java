package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

/**
 * Brings the nights on this device and on the server into line, and answers 2025 when done.
 */
public class SyncHelper {

	public static void sync(Context context, Handler handler, int type) {
		fetchByType(context, handler, type);
	}

	public static void startSync(Context context, Handler handler, int type) {
		sync(context, handler, type);
	}

	/** Downloads one night's segments and snore rows: 2029 when stored, 2031 on failure. */
	public static void requestSleepData(Context context, Handler handler, String sleepId) {
		// TEMPORARY: until the server replacement is on main, the download fails.
		MessageSender.sendMessage(handler, 2031, null);
	}

	public static void fetchByType(Context context, Handler handler, int type) {
		// TEMPORARY: the report issue writes the upload and download of the nights here.
	}
}
