/*
 * One row of a night's timeline, linked to its SleepRecord by sleepId. For example, interval 5
 * covers 10 minutes for the phone and 5 minutes for a headset-jack device.
 */
package com.garberia.sleepaid.util.model;

/**
 * One interval of a night as the monitoring service classified it. The stage is 0 deep, 1 shallow,
 * 2 awake. A row of the phone (source 1) covers 2 x interval minutes (two readings of interval
 * minutes each); a row of a headset-jack device (sources 2 to 5) covers interval minutes.
 */
public class SleepSegment {
	private String sleepId;
	/** "yyyy-MM-dd HH:mm:ss", the end of the interval. */
	private String recordTime;
	private int state;
	/**
	 * Minutes of one reading; how much time the row covers depends on the night's source type.
	 */
	private int interval;

	public String getSleepId() {
		return sleepId;
	}

	public void setSleepId(String sleepId) {
		this.sleepId = sleepId;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}
}
