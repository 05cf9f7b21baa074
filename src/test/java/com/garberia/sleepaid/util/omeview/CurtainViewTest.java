/*
 * Checks that a CurtainView set as an activity's content takes the view's full height as its
 * curtain, and that its first tick scrolls it part of the way.
 */
package com.garberia.sleepaid.util.omeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurtainViewTest {

	@Test
	public void curtainFillsTheViewAndSweepsOnItsTick() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CurtainView curtain = new CurtainView(activity);
		activity.setContentView(curtain);
		// Idling runs the layout pass, after which getHeight and curtainHeight are set.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(curtain.curtainHeight > 0);
		assertEquals(curtain.getHeight(), curtain.curtainHeight);
		// The first tick sweeps the curtain from its height down to 0 over 3 s; halfway it is between.
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// computeScroll is called here so that the scroller's current position is applied before
		// reading getScrollY.
		curtain.computeScroll();
		assertTrue(curtain.getScrollY() > 0 && curtain.getScrollY() < curtain.curtainHeight);
		// Stops the repeating tick, so that no further ticks stay queued after the test.
		curtain.stopTicker();
	}
}
