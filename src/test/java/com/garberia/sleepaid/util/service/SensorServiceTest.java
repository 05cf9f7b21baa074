/*
 * Runs SensorService under Robolectric with fed accelerometer, microphone and headset-jack
 * readings, and checks what it stores for the night: segments, the record's turn and snore counts,
 * and snore rows. Each service is built with create() and ended with destroy(), which clears
 * AppConfig.sleepRecord. The main looper is advanced by whole intervals so that the service's
 * timed work runs. The alarm tests watch which activities the service starts and which broadcasts
 * stop or delay them. The last tests call AlarmRange.isWakeTime and SensorService.classify
 * directly.
 */
package com.garberia.sleepaid.util.service;

import static org.junit.Assert.assertArrayEquals;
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

import com.garberia.jack.JackDevice;
import com.garberia.sleepaid.util.alarm.AlarmHelper;
import com.garberia.sleepaid.util.alarm.AlarmRange;
import com.garberia.sleepaid.util.config.AppConfig;
import com.garberia.sleepaid.util.dao.ifcImpl.MendaleSleepIfcImpl;
import com.garberia.sleepaid.util.dao.ifcImpl.SnoreIfcImpl;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.model.SleepRecord;
import com.garberia.sleepaid.util.model.SleepSegment;
import com.garberia.sleepaid.util.model.SnoreEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SensorServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Advances the main looper's clock by one INTERVAL_MINUTES, running everything the service
	 * scheduled within that time.
	 */
	private static void interval() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(SensorService.INTERVAL_MINUTES));
	}

	/**
	 * Returns each segment's state in order, so a night can be compared as one array.
	 */
	private static int[] states(List<SleepSegment> segments) {
		int[] states = new int[segments.size()];
		for (int i = 0; i < states.length; i++) {
			states[i] = segments.get(i).getState();
		}
		return states;
	}

	@Test
	public void fedNightBecomesSegmentsRecordAndSnores() throws Exception {
		// With equipment 1, the service listens to the accelerometer and, since snoring is on, to
		// the microphone. The record's source type is this number.
		PreferenceUtil.setMonitorEquipment(app, 1);
		PreferenceUtil.setAlarmEnabled(app, false);
		PreferenceUtil.setSnoreEnabled(app, true);
		// The latch counts three microphone reads, so the test knows recording is running before
		// it feeds movements.
		final CountDownLatch heard = new CountDownLatch(3);
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
				for (int i = 0; i < size; i++) {
					// Every other sample is 20000, so each buffer is loud enough to count as a
					// snore above SNORE_DB.
					buffer[offset + i] = (short) (i % 2 == 0 ? 20000 : 0);
				}
				heard.countDown();
				try {
					// Each read waits 1 ms until the third, then 50 ms, which slows the reading
					// loop once the latch has opened.
					Thread.sleep(heard.getCount() == 0 ? 50 : 1);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				return size;
			}
		});
		SensorManager sensors = (SensorManager) app.getSystemService(SensorManager.class);
		ShadowSensorManager shadowSensors = shadowOf(sensors);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The accelerometer is added before create(), so that the service finds it when it starts.
		shadowSensors.addSensor(accelerometer);
		ServiceController<SensorService> controller = Robolectric.buildService(SensorService.class).create();
		SleepRecord record = AppConfig.sleepRecord;
		assertEquals(1, record.getSourceType());
		assertTrue(heard.await(5, TimeUnit.SECONDS));

		// Readings of 0, 1, 11 and 40 moves (each starts at rest, one more after an odd reading):
		// rows of two readings, deep (1 move) and awake (51); turns are the runs of moves.
		int[] moves = { 0, 1, 10, 40 };
		// Reading r sends r + 1 events, alternating 9.8 and 11 from rest. Worked: the reading of 1
		// ends at 11, so the next reading's first event at 9.8 is a move too, and 10 becomes 11.
		for (int reading : moves) {
			for (int i = 0; i <= reading; i++) {
				float z = i % 2 == 0 ? 9.8f : 11f;
				shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
						.setSensor(accelerometer).setValues(new float[] { 0, 0, z }).build());
			}
			// Each reading is followed by one interval, in which the service takes it as one
			// sample.
			interval();
		}
		List<SleepSegment> segments = new MendaleSleepIfcImpl(app).getSleepSegments(record.getSleepId(), null);
		assertArrayEquals(new int[] { SensorService.STATE_DEEP, SensorService.STATE_AWAKE }, states(segments));
		assertEquals(SensorService.INTERVAL_MINUTES, segments.get(1).getInterval());
		assertEquals(segments.get(1).getRecordTime(), record.getEndTime());
		assertEquals(2, record.getTurnCount());

		List<SnoreEntity> snores = new SnoreIfcImpl(app).getSnoreList(record.getSleepId());
		assertFalse(snores.isEmpty());
		assertEquals(1, snores.get(0).getSnoreCount());
		assertTrue(Integer.parseInt(snores.get(0).getDecibels()) > SensorService.SNORE_DB);
		assertTrue(record.getSnoreCount() >= 1);

		controller.destroy();
		// After destroy, no listener remains and no record is shared, so the next test starts
		// fresh.
		assertFalse(shadowSensors.hasListener(controller.get()));
		assertNull(AppConfig.sleepRecord);
		// Clears the source so that no other test reads this signal.
		ShadowAudioRecord.clearSource();
	}

	@Test
	public void headsetJackDeviceRecordsOneSegmentPerReading() {
		// With equipment 3, readings come from JackDevice. JackDevice drops any feed while no
		// listener is open, so feeds count only between create and destroy.
		PreferenceUtil.setMonitorEquipment(app, 3);
		PreferenceUtil.setAlarmEnabled(app, false);
		ServiceController<SensorService> controller = Robolectric.buildService(SensorService.class).create();
		SleepRecord record = AppConfig.sleepRecord;
		assertEquals(3, record.getSourceType());
		// Eight alternating readings in the first interval make it shallow. The second interval,
		// with none, is deep.
		for (int i = 0; i < 8; i++) {
			JackDevice.feed(i % 2);
		}
		interval();
		interval();
		List<SleepSegment> segments = new MendaleSleepIfcImpl(app).getSleepSegments(record.getSleepId(), null);
		assertArrayEquals(new int[] { SensorService.STATE_SHALLOW, SensorService.STATE_DEEP }, states(segments));
		controller.destroy();
	}

	@Test
	public void alarmRingsSnoozesAndCloses() {
		PreferenceUtil.setMonitorEquipment(app, 3);
		// The wake time is stored as hour and minute, so the seconds are dropped and it falls 20
		// to 21 minutes from now. Worked: at 10:05:30 it is 10:26, 20.5 minutes ahead, hence the
		// checks at 19 and 21 minutes below.
		Calendar wake = Calendar.getInstance();
		wake.add(Calendar.MINUTE, 21);
		PreferenceUtil.setWakeHour(app, wake.get(Calendar.HOUR_OF_DAY));
		PreferenceUtil.setWakeMinute(app, wake.get(Calendar.MINUTE));
		// An idle night (neither alarm nor timer mode) rings nothing at the wake time.
		ServiceController<SensorService> idle = Robolectric.buildService(SensorService.class).create();
		// 22 minutes is past the wake time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(22));
		assertNull(shadowOf(app).getNextStartedActivity());
		idle.destroy();
		// With alarm mode on, the same wake time rings: nothing has started by 19 minutes, and the
		// lock screen has started by 21.
		PreferenceUtil.setAlarmMode(app, true);
		ServiceController<SensorService> controller = Robolectric.buildService(SensorService.class).create();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(19));
		assertNull(shadowOf(app).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		Intent alarm = shadowOf(app).getNextStartedActivity();
		assertEquals(SensorService.LOCK_SCREEN, alarm.getComponent().getClassName());
		assertTrue(alarm.getBooleanExtra("StartAlarm", false));
		// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service, not
		// from an activity.
		assertTrue((alarm.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		Vibrator vibrator = (Vibrator) app.getSystemService(Vibrator.class);
		// Ringing is started here so that the nap broadcast has a vibration to stop.
		AlarmHelper.startRinging(app);
		assertTrue(shadowOf(vibrator).isVibrating());
		// setPackage limits the broadcast to this app's receivers.
		app.sendBroadcast(new Intent(SensorService.ACTION_NAP).setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(vibrator).isVibrating());
		// After SNOOZE_MINUTES, the snoozed alarm starts the activity again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(AlarmHelper.SNOOZE_MINUTES));
		assertNotNull(shadowOf(app).getNextStartedActivity());

		app.sendBroadcast(new Intent(SensorService.ACTION_NAP).setPackage(app.getPackageName()));
		// A nap followed by close: closing drops the pending snooze, so nothing starts within
		// SNOOZE_MINUTES + 1.
		app.sendBroadcast(new Intent(SensorService.ACTION_CLOSE_ALARM).setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(AlarmHelper.SNOOZE_MINUTES + 1));
		assertNull(shadowOf(app).getNextStartedActivity());
		controller.destroy();
	}

	@Test
	public void wakeRangeRingsEarlyOnLightSleep() {
		PreferenceUtil.setMonitorEquipment(app, 3);
		// With the range and timer mode on, and the wake time 26 minutes ahead, the service may
		// ring before the wake time, but only on light sleep.
		PreferenceUtil.setRangeEnabled(app, true);
		PreferenceUtil.setTimerMode(app, true);
		Calendar wake = Calendar.getInstance();
		wake.add(Calendar.MINUTE, 26);
		PreferenceUtil.setWakeHour(app, wake.get(Calendar.HOUR_OF_DAY));
		PreferenceUtil.setWakeMinute(app, wake.get(Calendar.MINUTE));
		ServiceController<SensorService> controller = Robolectric.buildService(SensorService.class).create();
		// A first interval with no readings is deep sleep, which waits for the wake time.
		interval();
		assertNull("deep sleep waits", shadowOf(app).getNextStartedActivity());
		for (int i = 0; i < 6; i++) {
			JackDevice.feed(i % 2);
		}
		interval();
		assertNotNull("light sleep within the range rings", shadowOf(app).getNextStartedActivity());
		controller.destroy();

		// Traces isWakeTime with the alarm 100 minutes into the epoch, in ms, and the third
		// argument as the range in minutes. At the alarm it rings in any state. One ms before,
		// with range 0, it waits even when awake. With range 30, 31 minutes early waits, exactly
		// 30 minutes early rings on shallow because the bound counts, and 1 minute early waits on
		// deep.
		long alarm = 100 * 60000L;
		assertTrue(AlarmRange.isWakeTime(alarm, alarm, 0, SensorService.STATE_DEEP));
		assertFalse(AlarmRange.isWakeTime(alarm - 1, alarm, 0, SensorService.STATE_AWAKE));
		assertFalse(AlarmRange.isWakeTime(alarm - 31 * 60000L, alarm, 30, SensorService.STATE_SHALLOW));
		assertTrue(AlarmRange.isWakeTime(alarm - 30 * 60000L, alarm, 30, SensorService.STATE_SHALLOW));
		assertFalse(AlarmRange.isWakeTime(alarm - 60000L, alarm, 30, SensorService.STATE_DEEP));
	}

	@Test
	public void readingsAreClassifiedByTheirMoves() {
		// classify(moves, readings) gives deep up to DEEP_MOVES per reading, shallow up to
		// SHALLOW_MOVES, and awake above that, with both bounds inclusive. The bounds scale with
		// the number of readings, so 2 × DEEP_MOVES over 2 readings is still deep.
		assertEquals(SensorService.STATE_DEEP, SensorService.classify(SensorService.DEEP_MOVES, 1));
		assertEquals(SensorService.STATE_SHALLOW, SensorService.classify(SensorService.DEEP_MOVES + 1, 1));
		assertEquals(SensorService.STATE_SHALLOW, SensorService.classify(SensorService.SHALLOW_MOVES, 1));
		assertEquals(SensorService.STATE_AWAKE, SensorService.classify(SensorService.SHALLOW_MOVES + 1, 1));
		assertEquals(SensorService.STATE_DEEP, SensorService.classify(2 * SensorService.DEEP_MOVES, 2));
		assertEquals(SensorService.STATE_SHALLOW, SensorService.classify(2 * SensorService.SHALLOW_MOVES, 2));
	}
}
