/*
 * Turns a night's saved segments into parallel arrays of states and times, plus a count per stage.
 * parseSleepSegments must run first; before it the arrays are empty and the counts are zero.
 */
package com.garberia.sleepaid.util.sensor;

import com.garberia.sleepaid.util.model.SleepSegment;
import com.garberia.sleepaid.util.service.SensorService;

import java.util.List;

/**
 * Stages of a night recorded by the phone's accelerometer (source 1). Each segment is one entry
 * of two readings of interval minutes; the counts are entries per stage (0 deep, 1 shallow,
 * 2 awake), so a stage lasts count x 2 x interval minutes.
 */
public class SensorAnalyzer {

	private int[] stateList = new int[0];
	private String[] stateTimes = new String[0];
	private int interval;
	private int deepCount, shallowCount, wakeCount;

	public void parseSleepSegments(List<SleepSegment> segments) {
		int size = segments.size();
		// Each parse replaces the arrays and zeroes the counts, so results never mix two nights.
		stateList = new int[size];
		stateTimes = new String[size];
		deepCount = 0;
		shallowCount = 0;
		wakeCount = 0;
		// The first segment's interval stands for all of them; an empty list gives 0.
		interval = size > 0 ? segments.get(0).getInterval() : 0;
		for (int i = 0; i < size; i++) {
			int state = segments.get(i).getState();
			stateList[i] = state;
			stateTimes[i] = segments.get(i).getRecordTime();
			// Anything other than deep or shallow counts as awake. States 0, 0, 1, 2 with an
			// interval of 5 give counts 2, 1 and 1, so 20 minutes of deep sleep.
			if (state == SensorService.STATE_DEEP) {
				deepCount++;
			} else if (state == SensorService.STATE_SHALLOW) {
				shallowCount++;
			} else {
				wakeCount++;
			}
		}
	}

	public int[] getStateList() {
		return stateList;
	}

	/** The time stamp of each entry of the state list. */
	public String[] getStateTimes() {
		return stateTimes;
	}

	public int getInterval() {
		return interval;
	}

	/** Every entry is as long as the others. */
	public int getOffset() {
		return 0;
	}

	public int getDeepCount() {
		return deepCount;
	}

	public int getShallowCount() {
		return shallowCount;
	}

	public int getWakeCount() {
		return wakeCount;
	}
}
