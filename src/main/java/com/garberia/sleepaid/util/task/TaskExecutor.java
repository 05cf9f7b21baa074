/*
 * All tasks share one background thread, so a slow task delays every task after it.
 */
package com.garberia.sleepaid.util.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs network and disk tasks off the main thread, one after another in the order given.
 */
public class TaskExecutor {

	/**
	 * The thread is never shut down and lives as long as the process.
	 */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

	public static void execute(Runnable task) {
		EXECUTOR.execute(task);
	}
}
