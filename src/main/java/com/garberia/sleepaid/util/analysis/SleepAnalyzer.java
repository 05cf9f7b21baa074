/*
 * Turns a night's record into a stage per entry. parseSleepSegments takes device segments as they
 * are, parseSnoreData grades each snore row's loudness into a stage, and both fill the same arrays
 * through reset and add, which also totals minutes per stage. The getters return the arrays
 * themselves and each parse replaces them, so a caller should read them after the parse it wants.
 */
package com.garberia.sleepaid.util.analysis;

import com.garberia.sleepaid.util.data.TimeUtil;
import com.garberia.sleepaid.util.model.SleepSegment;
import com.garberia.sleepaid.util.model.SnoreEntity;
import com.garberia.sleepaid.util.service.SensorService;

import java.util.List;

/**
 * Stages of a night recorded by a headset-jack device (sources 2 to 5) or by the snore recorder.
 * Stages are 0 deep, 1 shallow, 2 awake; the state list and its time stamps (the end of each
 * entry) feed the ring and the bar chart, and the stage times are in minutes.
 */
public class SleepAnalyzer {

	/** Mean levels below these decibels count as deep and shallow sleep; louder is awake. */
	static final float QUIET_DB = 40f, MID_DB = 60f;

	private int[] stateList = new int[0];
	private String[] stateTimes = new String[0];
	private int interval;
	private int offset;
	private int deepTime, shallowTime, wakeTime;

	/**
	 * Each segment covers its own interval minutes. An empty night leaves what was parsed before
	 * (the snore data) in place.
	 */
	public void parseSleepSegments(List<SleepSegment> segments) {
		if (segments == null || segments.isEmpty()) {
			return;
		}
		int size = segments.size();
		// Clears earlier results only once there is a night to parse.
		reset(size);
		// The first segment's length is taken as the night's interval.
		interval = segments.get(0).getInterval();
		for (int i = 0; i < size; i++) {
			SleepSegment segment = segments.get(i);
			add(i, segment.getState(), segment.getRecordTime(), segment.getInterval());
		}
		int last = segments.get(size - 1).getInterval();
		// Example: segments of 5, 5 and 3 minutes give interval 5 and offset 3; if the last were
		// also 5, offset would be 0.
		offset = last == interval ? 0 : last;
	}

	/**
	 * Each snore row covers the minutes between the first two rows (one minute for a single row);
	 * its mean decibels give its stage.
	 */
	public void parseSnoreData(List<SnoreEntity> snores) {
		int size = snores.size();
		reset(size);
		// If TimeUtil.minutesBetween gives 2 for the first two rows, every row counts as 2
		// minutes; a result of 0 or less is raised to 1.
		interval = size > 1 ? Math.max(1, TimeUtil.minutesBetween(snores.get(0).getRecordDate(),
				snores.get(1).getRecordDate())) : 1;
		for (int i = 0; i < size; i++) {
			float db = parseDecibels(snores.get(i).getDecibels());
			// Example: 35 dB is deep, 40 and 55 are shallow, 60 and above is awake.
			int state = db < QUIET_DB ? SensorService.STATE_DEEP
					: db < MID_DB ? SensorService.STATE_SHALLOW : SensorService.STATE_AWAKE;
			add(i, state, snores.get(i).getRecordDate(), interval);
		}
		offset = 0;
	}

	private static float parseDecibels(String decibels) {
		try {
			return Float.parseFloat(decibels.trim());
		} catch (Exception e) {
			// Unreadable levels count as 0 dB and so as deep sleep.
			return 0f;
		}
	}

	/**
	 * Replaces the arrays rather than clearing them, so arrays handed out by earlier getter calls
	 * keep the old night.
	 */
	private void reset(int size) {
		stateList = new int[size];
		stateTimes = new String[size];
		deepTime = 0;
		shallowTime = 0;
		wakeTime = 0;
	}

	private void add(int i, int state, String time, int minutes) {
		stateList[i] = state;
		stateTimes[i] = time;
		if (state == SensorService.STATE_DEEP) {
			deepTime += minutes;
		} else if (state == SensorService.STATE_SHALLOW) {
			shallowTime += minutes;
		} else {
			wakeTime += minutes;
		}
	}

	public int[] getStateList() {
		return stateList;
	}

	/** The time stamp of each entry of the state list. */
	public String[] getStateTimes() {
		return stateTimes;
	}

	/** Minutes of one entry. */
	public int getInterval() {
		return interval;
	}

	/** Minutes of the last entry when it differs from the interval, else 0. */
	public int getOffset() {
		return offset;
	}

	public int getDeepTime() {
		return deepTime;
	}

	public int getShallowTime() {
		return shallowTime;
	}

	public int getWakeTime() {
		return wakeTime;
	}
}
