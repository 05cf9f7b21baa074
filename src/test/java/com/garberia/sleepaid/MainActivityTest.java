/*
 * Drives MainActivity under Robolectric. It covers the four-tab pager and its tab bar, the
 * one-time guide followed on later launches by a timed splash, and the report tab opening after
 * the lock screen saves a night. It also covers the jump to the lock screen while the monitoring
 * service runs, and the headset-plug receiver. MainActivity.selectedTab and
 * LockActivity_new.isLongPressClose are static, so they are reset before each test to keep one
 * test's tab or close flag out of the next.
 */
package com.garberia.sleepaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.garberia.sleepaid.main.MainActivity;
import com.garberia.sleepaid.util.config.AppConfig;
import com.garberia.sleepaid.util.data.DataHelper;
import com.garberia.sleepaid.util.model.SleepRecord;
import com.garberia.sleepaid.util.service.SensorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void firstTab() {
		MainActivity.selectedTab = 0;
		LockActivity_new.isLongPressClose = false;
	}

	private static ViewPager pager(MainActivity main) {
		return (ViewPager) main.findViewById(R.id.pager);
	}

	@Test
	public void launchShowsFourTabsAndTheGuideOnceThenTheSplash() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// First launch: four pages, the test tab selected, and the guide started.
		assertEquals(4, pager(main).getAdapter().getCount());
		assertTrue(main.findViewById(R.id.main_test).isSelected());
		Intent guide = shadowOf(main).getNextStartedActivity();
		assertEquals(NewGuideActivity.class.getName(), guide.getComponent().getClassName());

		// The guide is built from the intent MainActivity started. Its last page is index 2, and
		// clicking the pager's last child there closes it.
		NewGuideActivity page = Robolectric.buildActivity(NewGuideActivity.class, guide).setup().get();
		ViewPager pages = (ViewPager) page.findViewById(R.id.guide_pager);
		pages.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		pages.getChildAt(pages.getChildCount() - 1).performClick();
		assertTrue(page.isFinishing());

		// The second launch in the same test starts only the splash; no further activity follows.
		// The splash finishes after SHOW_MILLIS of looper time.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent splash = shadowOf(again).getNextStartedActivity();
		assertEquals(NewLoadingActivity.class.getName(), splash.getComponent().getClassName());
		assertNull(shadowOf(again).getNextStartedActivity());
		NewLoadingActivity loading = Robolectric.buildActivity(NewLoadingActivity.class, splash).setup().get();
		assertFalse(loading.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NewLoadingActivity.SHOW_MILLIS));
		assertTrue(loading.isFinishing());
	}

	@Test
	public void tabBarSwitchesPagesAndMarksTheTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Music is page 2 and my is page 3. Each click marks only its own tab and keeps the choice
		// in the static selectedTab.
		main.findViewById(R.id.main_music).performClick();
		assertEquals(2, pager(main).getCurrentItem());
		assertTrue(main.findViewById(R.id.main_music).isSelected());
		assertFalse(main.findViewById(R.id.main_test).isSelected());
		main.findViewById(R.id.main_my).performClick();
		assertEquals(3, pager(main).getCurrentItem());
		assertEquals(3, MainActivity.selectedTab);
	}

	@Test
	public void aSavedNightOpensTheReportTab() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// The main screen is paused and stopped, as it would be behind the lock screen.
		controller.pause().stop();
		SleepRecord night = new SleepRecord();
		night.setSourceType(1);
		night.setStartTime(DataHelper.getCurrentTime());
		night.setEndTime(DataHelper.getCurrentTime());
		AppConfig.sleepRecord = night;
		// A source-1 night that starts and ends now is handed to the lock screen, whose long-press
		// close finishes it.
		LockActivity_new lock = Robolectric.buildActivity(LockActivity_new.class).setup().get();
		lock.onLongPressClose();
		assertTrue(lock.isFinishing());

		// On return to the foreground the main screen shows page 1, the report, and marks the
		// report tab.
		controller.restart().resume();
		assertEquals(1, pager(controller.get()).getCurrentItem());
		assertEquals(1, MainActivity.selectedTab);
		assertTrue(controller.get().findViewById(R.id.main_report).isSelected());
	}

	@Test
	public void aRunningMonitoringServiceReturnsToTheLockScreen() {
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, SensorService.class);
		ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// The shadow ActivityManager reports SensorService as running.
		shadowOf(manager).setServices(Collections.singletonList(running));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Launch then goes first to the lock screen, with isServiceRunning true.
		Intent lock = shadowOf(main).getNextStartedActivity();
		assertEquals(LockActivity_new.class.getName(), lock.getComponent().getClassName());
		assertTrue(lock.getBooleanExtra("isServiceRunning", false));
	}

	@Test
	public void headsetPlugSetsTheFlag() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// Headset broadcasts are delivered on the main looper, so each one is followed by idle
		// before the static flag is read. State 1 sets the flag and 0 clears it.
		app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppConfig.headsetCheckEnabled);
		app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(AppConfig.headsetCheckEnabled);
	}
}
