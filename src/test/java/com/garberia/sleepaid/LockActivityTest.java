/*
 * Drives LockActivity_new under Robolectric: the clock and alarm texts, the proximity wake lock,
 * the clock's settings observer, hold-to-unlock, snooze, and the mix music timer. Each test writes
 * preferences first, then calls start, which also advances the main looper 1.5 s. Later steps move
 * time with idle so that handler-posted countdowns tick. The static MusicUtils.isMusicOn is reset
 * before every test.
 */
package com.garberia.sleepaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garberia.sleepaid.main.util.playMusic.MusicUtils;
import com.garberia.sleepaid.main.view.MixTimePopup;
import com.garberia.sleepaid.util.AppSettings;
import com.garberia.sleepaid.util.alarm.AlarmHelper;
import com.garberia.sleepaid.util.config.AppConfig;
import com.garberia.sleepaid.util.dao.ifcImpl.MendaleSleepAllIfcImpl;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.model.SleepRecord;
import com.garberia.sleepaid.util.service.SensorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

	/**
	 * Robolectric gives each test a fresh application, so preferences written through it start
	 * empty in every test.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void musicStopped() {
		// The flag is static and outlives a test, so a test that starts the mix would otherwise
		// leave the next one thinking music is playing.
		MusicUtils.isMusicOn = false;
	}

	private LockActivity_new start(Intent intent) {
		LockActivity_new lock = Robolectric.buildActivity(LockActivity_new.class, intent).setup().get();
		// The unlock layout slides in first.
		idle(1500);
		return lock;
	}

	private static void idle(long millis) {
		// idleFor moves the paused looper's clock forward and runs every task due within that
		// span; this is how one-second ticks are observed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static String text(LockActivity_new lock, int id) {
		return ((TextView) lock.findViewById(id)).getText().toString();
	}

	/**
	 * Stores now plus the given minutes as the wake time and returns it. Example: at 22:50,
	 * wakeIn(31) stores 23:21. Seconds keep running after this, so the time-left text reads one
	 * minute less.
	 */
	private Calendar wakeIn(int minutes) {
		Calendar wake = Calendar.getInstance();
		wake.add(Calendar.MINUTE, minutes);
		PreferenceUtil.setWakeHour(app, wake.get(Calendar.HOUR_OF_DAY));
		PreferenceUtil.setWakeMinute(app, wake.get(Calendar.MINUTE));
		return wake;
	}

	private int background(LockActivity_new lock, int id) {
		// getCreatedFromResId gives the drawable resource the background came from, which tells
		// the play and pause images apart.
		return shadowOf(lock.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void lockScreenShowsTheAlarmAndTheTimeLeft() {
		SensorManager sensors = (SensorManager) app.getSystemService(SensorManager.class);
		// The proximity sensor is registered before the activity starts so the activity finds one
		// to listen to.
		Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
		shadowOf(sensors).addSensor(proximity);
		// A timer night shows the wake time the service rings at, not the alarm clock's.
		PreferenceUtil.setTimerMode(app, true);
		PreferenceUtil.setAlarmHour(app, 6);
		PreferenceUtil.setAlarmMinute(app, 20);
		// 151 minutes ahead, with some seconds already gone, displays as "2 h 30 min", so the
		// count rounds down.
		Calendar wake = wakeIn(2 * 60 + 31);
		// FromMonitor makes the activity start the monitoring service, which is read back below as
		// the next started service, aimed at this package.
		LockActivity_new lock = start(new Intent().putExtra("FromMonitor", true));
		assertEquals("2 h 30 min", text(lock, R.id.monitor_main_clock_time));
		assertEquals(String.format("%02d:%02d", wake.get(Calendar.HOUR_OF_DAY), wake.get(Calendar.MINUTE)),
				text(lock, R.id.alarm_time));
		assertTrue(text(lock, R.id.my_clock).matches("\\d{1,2}:\\d\\d"));
		// Without StartAlarm there is neither a snooze button nor a mask.
		assertEquals(View.GONE, lock.findViewById(R.id.activity_monitor_lock_button_snap).getVisibility());
		assertEquals(View.GONE, lock.findViewById(R.id.activity_monitor_lock_mask).getVisibility());
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals("com.garberia.sleepaid.sensor.MONITOR_SERVICE", service.getAction());
		assertEquals(app.getPackageName(), service.getPackage());
		assertEquals(View.VISIBLE, lock.findViewById(R.id.activity_monitor_lock_unlock_relative).getVisibility());

		// Within the last hour only minutes; the text follows the clock.
		wakeIn(31);
		// One second of looper time is enough for the text to pick up the new wake preference: 31
		// minutes ahead reads "30 min".
		idle(1000);
		assertEquals("30 min", text(lock, R.id.monitor_main_clock_time));

		PreferenceUtil.setWakeHour(app, 7);
		PreferenceUtil.setWakeMinute(app, 5);
		// Timer mode is still on, so alarm_time shows the wake preference as zero-padded HH:mm.
		assertEquals("07:05", text(start(new Intent()), R.id.alarm_time));
		PreferenceUtil.setWakeHour(app, 0);
		PreferenceUtil.setWakeMinute(app, 10);
		PreferenceUtil.setRangeEnabled(app, true);
		// With the range on, the text is a 30-minute window ending at the wake time. Example:
		// 00:10 gives 23:40, wrapping back past midnight.
		assertEquals("23:40 - 00:10", text(start(new Intent()), R.id.alarm_time));
		PreferenceUtil.setAlarmForced(app, true);
		// A forced alarm drops the window and shows only the exact time.
		assertEquals("00:10", text(start(new Intent()), R.id.alarm_time));

		PreferenceUtil.setAlarmForced(app, false);
		// The Alarm switch off, then an idle night (neither mode on) with it on: no alarm time.
		for (boolean idle : new boolean[] { false, true }) {
			// The same flag drives both preferences in opposite directions, so one loop covers
			// alarm-off-with-timer and alarm-on-without-timer.
			PreferenceUtil.setAlarmEnabled(app, idle);
			PreferenceUtil.setTimerMode(app, !idle);
			lock = start(new Intent());
			assertEquals(View.GONE, lock.findViewById(R.id.alarm_time).getVisibility());
			assertEquals(View.GONE, lock.findViewById(R.id.monitor_clock).getVisibility());
		}

		// Something near the proximity sensor holds the screen-off wake lock; moving away lets it go.
		for (float distance : new float[] { 0f, 10f }) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(proximity).setValues(new float[] { distance }).build());
			// getLatestWakeLock returns the most recently created lock. Distance 0 counts as near
			// and holds it; 10 counts as far and releases it.
			assertEquals(distance == 0f, ShadowPowerManager.getLatestWakeLock().isHeld());
		}
	}

	private static int settingsObservers(LockActivity_new lock) {
		// Counts observers registered on Settings.System's root URI.
		return shadowOf(lock.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).size();
	}

	@Test
	public void theClockObservesTheSettingsOnlyWhileItIsShown() {
		LockActivity_new lock = start(new Intent());
		View clock = lock.findViewById(R.id.my_clock);
		ViewGroup parent = (ViewGroup) clock.getParent();
		// Whatever number the attached clock registers, detaching drops it to zero and reattaching
		// restores the same number, so observers are neither leaked nor doubled.
		int shown = settingsObservers(lock);
		parent.removeView(clock);
		assertEquals(0, settingsObservers(lock));
		parent.addView(clock);
		assertEquals(shown, settingsObservers(lock));
	}

	@Test
	public void holdingUnlockSavesTheNightAndStopsTheService() {
		// Equipment 3 reappears below as the saved night's source type.
		PreferenceUtil.setMonitorEquipment(app, 3);
		PreferenceUtil.setAlarmEnabled(app, false);
		// The record is read after the service is created, and its id later finds the saved night.
		ServiceController<SensorService> service = Robolectric.buildService(SensorService.class).create();
		SleepRecord record = AppConfig.sleepRecord;
		LockActivity_new lock = start(new Intent().putExtra("FromMonitor", true));
		Button unlock = (Button) lock.findViewById(R.id.activity_monitor_lock_unlock_button);
		View mask = lock.findViewById(R.id.activity_monitor_lock_mask);

		// Pressing shows the mask at once and starts a countdown that reads "3" after one second.
		unlock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(View.VISIBLE, mask.getVisibility());
		idle(1000);
		assertEquals("3", text(lock, R.id.activity_monitor_lock_unlock_countdown));
		// Lifting the finger hides the mask and cancels the unlock: five more seconds pass without
		// the screen finishing.
		unlock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(View.GONE, mask.getVisibility());
		idle(5000);
		assertFalse(lock.isFinishing());

		unlock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// On the second hold, 2 s reads "2" and 3.4 s in total finishes the screen, so the
		// countdown counts whole seconds.
		idle(2000);
		assertEquals("2", text(lock, R.id.activity_monitor_lock_unlock_countdown));
		idle(1400);
		assertTrue(lock.isFinishing());
		// The finished unlock has stored the night with the equipment as source type and set it as
		// the report's night. It has raised both flags, stopped the monitoring service and, last
		// of all, broadcast ACTION_CLOSE_ALARM.
		SleepRecord saved = new MendaleSleepAllIfcImpl(app).getSleepRecord(record.getSleepId(), null);
		assertEquals(3, saved.getSourceType());
		assertEquals(record.getSleepId(), AppConfig.reportSleepId);
		assertTrue(AppSettings.inWakeUp);
		assertTrue(AppSettings.needRefresh);
		assertEquals("com.garberia.sleepaid.sensor.MONITOR_SERVICE", shadowOf(app).getNextStoppedService().getAction());
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		assertEquals(SensorService.ACTION_CLOSE_ALARM, broadcasts.get(broadcasts.size() - 1).getAction());
		// Destroys the service built for this test.
		service.destroy();
	}

	@Test
	public void theAlarmShowsSnoozeWhichCountsDownTheNap() {
		// With StartAlarm and isServiceRunning, the ringing screen opens without starting the
		// service again: no service is started, snooze is shown and the vibrator runs.
		LockActivity_new lock = start(new Intent().putExtra("StartAlarm", true).putExtra("isServiceRunning", true));
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals(View.VISIBLE, lock.findViewById(R.id.activity_monitor_lock_button_snap).getVisibility());
		Vibrator vibrator = (Vibrator) app.getSystemService(Vibrator.class);
		assertTrue(shadowOf(vibrator).isVibrating());

		// Snooze broadcasts ACTION_NAP to this package. One second later alarm_time shows the nap
		// countdown.
		lock.findViewById(R.id.activity_monitor_lock_button_snap).performClick();
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		Intent nap = broadcasts.get(broadcasts.size() - 1);
		assertEquals(SensorService.ACTION_NAP, nap.getAction());
		assertEquals(app.getPackageName(), nap.getPackage());
		idle(1000);
		// Example: a snooze of 10 minutes reads "09:59" after a second, and the leading zero is
		// stripped before comparing with "9:59".
		assertEquals(AlarmHelper.SNOOZE_MINUTES - 1 + ":59", text(lock, R.id.alarm_time).replaceFirst("^0", ""));
		// Stops the ringing the alarm started, before the test ends.
		AlarmHelper.stopRinging(app);
	}

	@Test
	public void mixTimerCountsDownThePlayingMusic() {
		// 15 minutes shows as "15:00"; before play, the button shows the play image and the cover
		// matches the stored play position.
		PreferenceUtil.setMixTime(app, 15);
		PreferenceUtil.setPlayPosition(app, 3); // the music tab's track is the mix
		LockActivity_new lock = start(new Intent());
		assertEquals("15:00", text(lock, R.id.activity_monitor_lock_mix_time_text));
		assertEquals(R.drawable.monitor_play, background(lock, R.id.activity_monitor_lock_mix_button));
		assertEquals(R.drawable.music_cover_4, shadowOf(((ImageView) lock.findViewById(
				R.id.activity_monitor_lock_mix_image)).getDrawable()).getCreatedFromResId());

		// On play, music turns on within a second and the last broadcast names the track file. The
		// button switches to pause and the timer reads "14:59".
		lock.findViewById(R.id.activity_monitor_lock_mix_button).performClick();
		idle(1000);
		assertTrue(MusicUtils.isMusicOn);
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals("music/tone4.wav", sent.get(sent.size() - 1).getStringExtra("musicName"));
		assertEquals(R.drawable.monitor_pause, background(lock, R.id.activity_monitor_lock_mix_button));
		assertEquals("14:59", text(lock, R.id.activity_monitor_lock_mix_time_text));
		// Pause freezes the countdown: five seconds later it still reads "14:59". Playing again
		// resumes from there, reaching "14:58" after one more second.
		lock.findViewById(R.id.activity_monitor_lock_mix_button).performClick();
		idle(5000);
		assertEquals("14:59", text(lock, R.id.activity_monitor_lock_mix_time_text));
		lock.findViewById(R.id.activity_monitor_lock_mix_button).performClick();
		idle(1000);
		assertEquals("14:58", text(lock, R.id.activity_monitor_lock_mix_time_text));

		// Tapping the time opens the MixTimePopup for this activity. Its option tagged "30" stores
		// 30 and restarts the count from 30 minutes, which is already running since it reads
		// "29:5…".
		lock.findViewById(R.id.activity_monitor_lock_mix_time_layout).performClick();
		MixTimePopup popup = MixTimePopup.getInstance(lock);
		assertTrue(popup.isShowing());
		popup.getContentView().findViewWithTag("30").performClick();
		// idle(0) runs the tasks due now, which lets the popup close.
		idle(0);
		assertFalse(popup.isShowing());
		assertEquals(30, PreferenceUtil.getMixTime(app));
		assertTrue(text(lock, R.id.activity_monitor_lock_mix_time_text).startsWith("29:5"));
		// After the full 30 minutes the timer reads "00:00", music stops and the button returns to
		// play.
		idle(30 * 60 * 1000);
		assertEquals("00:00", text(lock, R.id.activity_monitor_lock_mix_time_text));
		assertFalse(MusicUtils.isMusicOn);
		assertEquals(R.drawable.monitor_play, background(lock, R.id.activity_monitor_lock_mix_button));
	}

	@Test
	public void mixTimeOfZeroCountsAsThirtyAndUnlimitedDoesNotCount() {
		// A stored 0 is shown and counted down as 30 minutes.
		PreferenceUtil.setMixTime(app, 0);
		LockActivity_new lock = start(new Intent());
		assertEquals("30:00", text(lock, R.id.activity_monitor_lock_mix_time_text));
		lock.findViewById(R.id.activity_monitor_lock_mix_button).performClick();
		idle(1000);
		assertEquals("29:59", text(lock, R.id.activity_monitor_lock_mix_time_text));
		assertTrue(MusicUtils.isMusicOn);
		// This second click stops the music before the next activity starts.
		lock.findViewById(R.id.activity_monitor_lock_mix_button).performClick();

		// 9999 does not count down: after an hour of play the text is still the unlimited string
		// and music keeps playing.
		PreferenceUtil.setMixTime(app, 9999);
		lock = start(new Intent());
		lock.findViewById(R.id.activity_monitor_lock_mix_button).performClick();
		idle(60 * 60 * 1000);
		assertEquals(app.getString(R.string.mixtime_unlimit), text(lock, R.id.activity_monitor_lock_mix_time_text));
		assertTrue(MusicUtils.isMusicOn);
	}
}
