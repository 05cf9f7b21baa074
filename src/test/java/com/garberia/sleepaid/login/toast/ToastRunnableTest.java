/*
 * Runs a ToastRunnable on its own thread and checks that the thread ends and that its text was the
 * latest toast shown.
 */
package com.garberia.sleepaid.login.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ToastRunnableTest {

	@Test
	public void theToastsThreadEndsOnceTheToastIsOver() throws Exception {
		Thread thread = new Thread(new ToastRunnable(RuntimeEnvironment.getApplication(), "Saved"));
		thread.start();
		// Each round moves the shadow clock one second and waits up to 100 ms for the thread, so
		// the thread must end within 50 simulated seconds or the next assertion fails.
		for (int i = 0; i < 50 && thread.isAlive(); i++) {
			ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
			thread.join(100);
		}
		assertFalse(thread.isAlive());
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}
}
