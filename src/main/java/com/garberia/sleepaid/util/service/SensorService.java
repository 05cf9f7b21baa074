/*
 * Ties together the sensor or jack callback, the handler's interval and alarm tasks, a microphone
 * thread and the alarm receiver; onCreate sets all of them up and onDestroy tears them down.
 * Samples from either source go through addSample into a synchronized move count. onInterval takes
 * and resets that count every five minutes, then saves segments and snore rows and sets the
 * record's end time. The timed alarm task and the interval's range check both end in ringAlarm,
 * which clears alarmDue so the alarm fires once; a snooze reposts only the timed task.
 */
package com.garberia.sleepaid.util.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import com.garberia.jack.JackDevice;
import com.garberia.sleepaid.util.alarm.AlarmHelper;
import com.garberia.sleepaid.util.alarm.AlarmRange;
import com.garberia.sleepaid.util.config.AppConfig;
import com.garberia.sleepaid.util.dao.SnoreDao;
import com.garberia.sleepaid.util.dao.ifcImpl.MendaleSleepIfcImpl;
import com.garberia.sleepaid.util.dao.ifcImpl.SnoreIfcImpl;
import com.garberia.sleepaid.util.data.DataHelper;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.model.SleepRecord;
import com.garberia.sleepaid.util.model.SleepSegment;
import com.garberia.sleepaid.util.model.SnoreEntity;

import java.util.Calendar;

/**
 * Records the night while it runs; started and stopped with the action MONITOR_SERVICE.
 * <p>
 * Movement comes from the phone's accelerometer (device 1) or from a device on the headset jack
 * (2 to 4, through JackDevice): a sample that differs from the one before by more than
 * MOVE_THRESHOLD is a move, and each run of moves one turn. Every INTERVAL_MINUTES the moves make
 * a reading; the phone stores a SleepSegment per two readings, a jack device one per reading. With
 * snore recording on, the microphone is read meanwhile: a buffer louder than SNORE_DB is loud, each
 * run of loud buffers one snore, and each interval stores a SnoreEntity with its mean level.
 * AppConfig.sleepRecord is the night: its start, end (the last interval), source (the device),
 * turns and snores.
 * <p>
 * The alarm rings at the wake time, or with the wake range on at the first reading within the
 * range that is not deep sleep: the lock screen comes up with StartAlarm and rings. Its snooze
 * (nap) brings the alarm back SNOOZE_MINUTES later; closeAlarm ends it.
 */
public class SensorService extends Service implements SensorEventListener, JackDevice.Listener {

	public static final String ACTION_NAP = "com.garberia.sleepaid.nap";
	public static final String ACTION_CLOSE_ALARM = "com.garberia.sleepaid.closeAlarm";
	/**
	 * The lock screen is started by this class name, so the string must match that screen's class.
	 */
	public static final String LOCK_SCREEN = "com.garberia.sleepaid.LockActivity_new";
	public static final int INTERVAL_MINUTES = 5;
	/** m/s² */
	public static final float MOVE_THRESHOLD = 0.5f;
	/** The most moves in a reading of deep sleep, and of light sleep. */
	public static final int DEEP_MOVES = 2;
	public static final int SHALLOW_MOVES = 20;
	public static final int STATE_DEEP = 0;
	public static final int STATE_SHALLOW = 1;
	public static final int STATE_AWAKE = 2;
	/**
	 * Compared with 20·log10 of a buffer's peak sample, so 60 means a peak above 1000 out of a
	 * 16-bit maximum of 32767.
	 */
	public static final double SNORE_DB = 60;

	private Handler handler;
	private SensorManager sensorManager;
	private PowerManager.WakeLock wakeLock;
	private MendaleSleepIfcImpl segmentDao;
	private SnoreDao snoreDao;
	private SleepRecord record;
	private String memberId;
	/**
	 * True for device 1, the phone's accelerometer; false means a jack device.
	 */
	private boolean phone;
	private SnoreRecorder snoreRecorder;

	/**
	 * NaN makes the first difference NaN, and NaN compared with the threshold is false, so the
	 * first sample never counts as a move.
	 */
	private float lastSample = Float.NaN;
	/**
	 * Whether the previous sample was a move; a turn is counted only when a move follows a still
	 * sample.
	 */
	private boolean moving;
	private int moves;
	/**
	 * The phone's first reading of a pair waits here until the second arrives.
	 */
	private int rowMoves;
	/**
	 * Readings gathered toward the current pair, 0 or 1 between intervals.
	 */
	private int rowReadings;

	/**
	 * Epoch milliseconds of the next wake time, set by scheduleAlarm.
	 */
	private long alarmTime;
	/**
	 * The wake range from AlarmRange, or 0 when the range is off or the alarm is forced; it is
	 * handed on to AlarmRange.isWakeTime.
	 */
	private int range;
	/**
	 * True from scheduling until ringing, so the interval check rings at most once.
	 */
	private boolean alarmDue;

	private final Runnable intervalTask = new Runnable() {
		@Override
		public void run() {
			onInterval();
		}
	};

	private final Runnable alarmTask = new Runnable() {
		@Override
		public void run() {
			ringAlarm();
		}
	};

	/**
	 * Both actions stop the sound and cancel a pending alarm. Only nap posts it again,
	 * SNOOZE_MINUTES later; close leaves it cancelled.
	 */
	private final BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			AlarmHelper.stopRinging(context);
			handler.removeCallbacks(alarmTask);
			if (ACTION_NAP.equals(intent.getAction())) {
				handler.postDelayed(alarmTask, AlarmHelper.SNOOZE_MINUTES * 60000L);
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Made on the thread running onCreate, the main thread, so both tasks and the receiver's
		// reposts run there.
		handler = new Handler();
		segmentDao = new MendaleSleepIfcImpl(this);
		snoreDao = new SnoreIfcImpl(this);
		memberId = PreferenceUtil.getMemberId(this);
		int device = PreferenceUtil.getMonitorEquipment(this);
		phone = device == 1;

		record = new SleepRecord();
		// This local id links the record's segments and snore rows.
		record.setSleepId(DataHelper.createLocalId());
		record.setSourceType(device);
		record.setStartTime(DataHelper.getCurrentTime());
		// The end starts equal to the start and then moves to each interval's time, so a night
		// stopped before its first interval has zero length.
		record.setEndTime(record.getStartTime());
		// Shared for others to read while monitoring runs; onDestroy clears it.
		AppConfig.sleepRecord = record;

		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, "sleepaid:monitor");
		// A partial wake lock keeps the CPU running with the screen off, so the handler tasks and
		// the sensor keep firing through the night. onDestroy releases it.
		wakeLock.acquire();
		if (phone) {
			sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		} else {
			JackDevice.open(this);
		}
		if (PreferenceUtil.isSnoreEnabled(this)) {
			snoreRecorder = new SnoreRecorder();
			snoreRecorder.start();
		}
		// The first reading comes five minutes after start; after that each interval posts the
		// next one.
		handler.postDelayed(intervalTask, INTERVAL_MINUTES * 60000L);
		scheduleAlarm();

		IntentFilter filter = new IntentFilter(ACTION_NAP);
		filter.addAction(ACTION_CLOSE_ALARM);
		// RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps from sending these actions
		// to the receiver.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(alarmReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(alarmReceiver, filter);
		}
	}

	/** The alarm is due at the next wake time (the alarm's, or now plus the timer's); none when idle. */
	private void scheduleAlarm() {
		// A forced alarm rings even when the alarm is off, and it ignores the wake range.
		boolean forced = PreferenceUtil.isAlarmForced(this);
		if (!PreferenceUtil.isAlarmEnabled(this) && !forced) {
			return;
		}
		if (!PreferenceUtil.isAlarmOrTimerMode(this)) {
			return;
		}
		long now = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(now);
		calendar.set(Calendar.HOUR_OF_DAY, PreferenceUtil.getWakeHour(this));
		calendar.set(Calendar.MINUTE, PreferenceUtil.getWakeMinute(this));
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// A wake time that is not later than now moves to tomorrow. Started at 23:00 with a wake
		// time of 07:00, the alarm is due at 07:00 the next day; started at 06:00, it is due at
		// 07:00 the same day.
		if (calendar.getTimeInMillis() <= now) {
			calendar.add(Calendar.DAY_OF_YEAR, 1);
		}
		alarmTime = calendar.getTimeInMillis();
		range = PreferenceUtil.isRangeEnabled(this) && !forced ? new AlarmRange().getRange(this) : 0;
		alarmDue = true;
		// The delay is at most one day. This task is the hard deadline, while onInterval may ring
		// earlier within the range.
		handler.postDelayed(alarmTask, alarmTime - now);
	}

	private void ringAlarm() {
		// Clearing alarmDue and the pending task first keeps the timed task and the interval check
		// from both ringing.
		alarmDue = false;
		handler.removeCallbacks(alarmTask);
		Intent intent = new Intent();
		intent.setClassName(this, LOCK_SCREEN);
		// A service has no task of its own, so starting an activity from it needs a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("StartAlarm", true);
		intent.putExtra("isServiceRunning", true);
		startActivity(intent);
	}

	/** The state of a stretch of readings with this many moves. */
	public static int classify(int moves, int readings) {
		// The limits scale with the number of readings. One reading with 2 moves is deep, 3 to 20
		// moves is shallow, and 21 or more is awake. A pair of readings with 30 moves is shallow,
		// since its limits are 4 and 40.
		if (moves <= DEEP_MOVES * readings) {
			return STATE_DEEP;
		}
		return moves <= SHALLOW_MOVES * readings ? STATE_SHALLOW : STATE_AWAKE;
	}

	/**
	 * Synchronized with takeMoves, so a move that arrives while an interval takes the count is
	 * neither lost nor counted twice.
	 */
	private synchronized void addSample(float value) {
		// Samples 9.8, 10.5, 11.2, 11.3 give move, move, still: two moves but only one turn, since
		// the second move follows a move.
		boolean move = Math.abs(value - lastSample) > MOVE_THRESHOLD;
		lastSample = value;
		if (move) {
			moves++;
			if (!moving) {
				record.setTurnCount(record.getTurnCount() + 1);
			}
		}
		moving = move;
	}

	private synchronized int takeMoves() {
		int taken = moves;
		moves = 0;
		return taken;
	}

	private void onInterval() {
		int reading = takeMoves();
		// state is this reading's own stage. It drives the wake check even on the phone, whose
		// saved segment uses the pair instead.
		int state = classify(reading, 1);
		String now = DataHelper.getCurrentTime();
		if (!phone) {
			saveSegment(now, state);
		} else if (++rowReadings == 2) {
			saveSegment(now, classify(rowMoves + reading, 2));
			rowMoves = 0;
			rowReadings = 0;
		} else {
			rowMoves = reading;
		}
		// The record's end always follows the last interval, so a stopped night ends at its last
		// reading, not at the stop.
		record.setEndTime(now);
		if (snoreRecorder != null) {
			snoreRecorder.save(now);
		}
		// Checked only at intervals, so the range can ring the alarm no sooner than a reading
		// allows; the timed task still rings at alarmTime.
		if (alarmDue && AlarmRange.isWakeTime(System.currentTimeMillis(), alarmTime, range, state)) {
			ringAlarm();
		}
		// Posted after the work, so each interval starts five minutes after the previous one
		// finished.
		handler.postDelayed(intervalTask, INTERVAL_MINUTES * 60000L);
	}

	private void saveSegment(String time, int state) {
		SleepSegment segment = new SleepSegment();
		segment.setSleepId(record.getSleepId());
		segment.setRecordTime(time);
		segment.setState(state);
		// Every segment stores the five-minute interval, the phone's pairs too, which
		// SensorAnalyzer then counts as two readings each.
		segment.setInterval(INTERVAL_MINUTES);
		segmentDao.saveSegment(segment, memberId);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] v = event.values;
		// Magnitude of the three axes. A phone at rest reads about 9.8 from gravity, so only
		// changes between samples matter.
		addSample((float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onReading(float value) {
		addSample(value);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}

	@Override
	public void onDestroy() {
		// Cancels the interval, the alarm and any snooze before releasing anything they use.
		handler.removeCallbacksAndMessages(null);
		unregisterReceiver(alarmReceiver);
		AlarmHelper.stopRinging(this);
		if (phone) {
			sensorManager.unregisterListener(this);
		} else {
			JackDevice.close();
		}
		if (snoreRecorder != null) {
			// The thread sees the flag after its current read, then stops and releases the
			// microphone itself.
			snoreRecorder.running = false;
		}
		wakeLock.release();
		// Cleared so the shared slot no longer holds a finished night.
		AppConfig.sleepRecord = null;
		super.onDestroy();
	}

	/**
	 * Reads the microphone until stopped. Each interval that heard anything is saved as one row:
	 * its mean level (dB of each buffer's peak), buffers read, and snores.
	 */
	private class SnoreRecorder extends Thread {
		/**
		 * volatile because onDestroy sets it on the main thread while run reads it on this thread.
		 */
		volatile boolean running = true;
		private int buffers;
		private int snores;
		private double dbSum;
		private boolean loud;

		@Override
		public void run() {
			// At least 1600 bytes, which is 800 samples or a tenth of a second at 8000 Hz; the
			// device's minimum wins when it is larger.
			int size = Math.max(AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT), 1600);
			AudioRecord audio = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
			// Without the microphone (taken, or not allowed) the night is recorded without snores.
			if (audio.getState() != AudioRecord.STATE_INITIALIZED) {
				audio.release();
				return;
			}
			// size counts bytes, and each 16-bit sample takes two.
			short[] buffer = new short[size / 2];
			audio.startRecording();
			while (running) {
				int read = audio.read(buffer, 0, buffer.length);
				// A negative count is an error code from AudioRecord; recording ends and the
				// microphone is released.
				if (read < 0) {
					break;
				}
				// Starting at 1 keeps log10 finite for a silent buffer, whose level is then 0 dB.
				int peak = 1;
				for (int i = 0; i < read; i++) {
					peak = Math.max(peak, Math.abs(buffer[i]));
				}
				// A peak of 1000 gives 60 dB, 10000 gives 80 dB, and the largest, 32767, gives
				// about 90.3 dB.
				addSound(20 * Math.log10(peak));
			}
			audio.stop();
			audio.release();
		}

		/**
		 * Synchronized with save, which runs on the main thread, so a buffer never lands half in
		 * one row and half in the next.
		 */
		private synchronized void addSound(double db) {
			boolean isLoud = db > SNORE_DB;
			// A snore is a rise from quiet to loud: buffers at 50, 65, 70, 55 and 62 dB count two
			// snores.
			if (isLoud && !loud) {
				snores++;
			}
			// save does not reset loud, so a snore that spans two intervals counts only in the
			// first.
			loud = isLoud;
			buffers++;
			dbSum += db;
		}

		synchronized void save(String time) {
			// No buffers means the microphone gave nothing this interval, so no row is stored.
			if (buffers == 0) {
				return;
			}
			SnoreEntity snore = new SnoreEntity();
			snore.setSnoreId(DataHelper.createLocalId());
			snore.setSleepId(record.getSleepId());
			// The mean level is rounded to whole dB and stored as text: 60, 62 and 70 over three
			// buffers give 64.
			snore.setDecibels(String.valueOf(Math.round(dbSum / buffers)));
			snore.setSampleCount(buffers);
			snore.setSnoreCount(snores);
			snore.setRecordDate(time);
			snore.setCreatedDate(time);
			snore.setUpdateDate(time);
			snoreDao.saveSnore(snore);
			record.setSnoreCount(record.getSnoreCount() + snores);
			// An interval with any snore adds a full five minutes of snore time, however short the
			// snores were.
			record.setSnoreTime(record.getSnoreTime() + (snores > 0 ? INTERVAL_MINUTES : 0));
			// Reset so each row covers one interval only.
			buffers = 0;
			snores = 0;
			dbSum = 0;
		}
	}
}
