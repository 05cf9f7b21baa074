/*
 * Opens the sleep database on a background thread in start, and initialize blocks until that
 * thread ends. The shared setup field connects the two, and the class lock makes a thread set by
 * start visible to initialize.
 */
package com.garberia.sleepaid.util.init;

import android.content.Context;

import com.garberia.sleepaid.util.dbhelp.SleepDbHelper;

/**
 * The app's one-time set-up: the application starts it off the main thread when it is created,
 * and the main screen waits for it before building the tabs.
 */
public class AppInitializer {

	/**
	 * The latest thread from start; a second start replaces it, and initialize then waits only for
	 * the newer one.
	 */
	private static Thread setup;

	/** Opens the sleep database, which creates its tables on the first run. */
	public static synchronized void start(final Context context) {
		setup = new Thread(new Runnable() {
			@Override
			public void run() {
				SleepDbHelper.getInstance(context).getWritableDatabase();
			}
		});
		setup.start();
	}

	public static void initialize() throws InterruptedException {
		Thread thread;
		synchronized (AppInitializer.class) {
			thread = setup;
		}
		// If start was never called, initialize returns at once without waiting.
		if (thread != null) {
			// Blocks the caller until the database is open and throws InterruptedException if the
			// wait is interrupted.
			thread.join();
		}
	}
}
