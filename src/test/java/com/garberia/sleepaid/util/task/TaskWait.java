/*
 * Uses a marker runnable on TaskExecutor as a barrier, then idles the main looper, so a test sees
 * a task's posted results synchronously.
 */
package com.garberia.sleepaid.util.task;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Tests wait here for the work queued on TaskExecutor and then run what it posted. */
public class TaskWait {

	/** Waits rounds times, as many as the tasks queue one after another, running the posts each time. */
	public static void settle(int rounds) throws InterruptedException {
		for (int i = 0; i < rounds; i++) {
			// A fresh latch for each round opens when TaskExecutor runs the marker.
			final CountDownLatch done = new CountDownLatch(1);
			TaskExecutor.execute(new Runnable() {
				public void run() {
					done.countDown();
				}
			});
			// Fails the test after 30 s, instead of hanging, if the executor never reaches the
			// marker.
			assertTrue(done.await(30, TimeUnit.SECONDS));
			// Runs what the tasks posted to the main looper, which Robolectric holds until the
			// looper is idled.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
