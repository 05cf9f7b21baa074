/*
 * A mutable night record filled field by field, whether by SyncHelper.fromJson from the server or
 * by the local store. SyncHelper uses sleepId to match local nights to server nights and to link a
 * night to its segments and snore rows.
 */
package com.garberia.sleepaid.util.model;

/**
 * One recorded night: its times ("yyyy-MM-dd HH:mm:ss"), the device that recorded it and the
 * results the report computes. Times are in minutes; a figure the device cannot give is -1.
 */
public class SleepRecord {
	/**
	 * The same id on this device and on the server; SyncHelper uploads and downloads by it.
	 */
	private String sleepId;
	/** 1 the phone's accelerometer, 2 to 5 the devices on the headset jack. */
	private int sourceType;
	private String startTime;
	private String endTime;
	/** 0 until the report computes it from the times. */
	private int inBedTime;
	/** Deep plus shallow minutes. */
	private int sleepTime;
	private int deepSleepTime;
	/**
	 * Like the other figures, set to 0 when a server answer leaves it out, because SyncHelper
	 * reads them with optInt.
	 */
	private int quality;
	private int turnCount;
	private int snoreCount;
	private int snoreTime;
	private int breathRate;
	/** 0 (quiet) to 4 (loud); the report scales the quality by it. */
	private int environmentIndex;

	public String getSleepId() {
		return sleepId;
	}

	public void setSleepId(String sleepId) {
		this.sleepId = sleepId;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getInBedTime() {
		return inBedTime;
	}

	public void setInBedTime(int inBedTime) {
		this.inBedTime = inBedTime;
	}

	public int getSleepTime() {
		return sleepTime;
	}

	public void setSleepTime(int sleepTime) {
		this.sleepTime = sleepTime;
	}

	public int getDeepSleepTime() {
		return deepSleepTime;
	}

	public void setDeepSleepTime(int deepSleepTime) {
		this.deepSleepTime = deepSleepTime;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public int getTurnCount() {
		return turnCount;
	}

	public void setTurnCount(int turnCount) {
		this.turnCount = turnCount;
	}

	public int getSnoreCount() {
		return snoreCount;
	}

	public void setSnoreCount(int snoreCount) {
		this.snoreCount = snoreCount;
	}

	public int getSnoreTime() {
		return snoreTime;
	}

	public void setSnoreTime(int snoreTime) {
		this.snoreTime = snoreTime;
	}

	public int getBreathRate() {
		return breathRate;
	}

	public void setBreathRate(int breathRate) {
		this.breathRate = breathRate;
	}

	public int getEnvironmentIndex() {
		return environmentIndex;
	}

	public void setEnvironmentIndex(int environmentIndex) {
		this.environmentIndex = environmentIndex;
	}

	/**
	 * Lists every field in one line for logging.
	 */
	@Override
	public String toString() {
		return "SleepRecord [SleepID=" + sleepId + ", SourceType=" + sourceType + ", StartTime=" + startTime
				+ ", EndTime=" + endTime + ", InBedTime=" + inBedTime + ", SleepTime=" + sleepTime
				+ ", DeepSleepTime=" + deepSleepTime + ", Quality=" + quality + ", TurnCount=" + turnCount
				+ ", SnoreCount=" + snoreCount + ", SnoreTime=" + snoreTime + ", BreathRate=" + breathRate
				+ ", EnvironmentIndex=" + environmentIndex + "]";
	}
}
