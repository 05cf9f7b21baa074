/*
 * Carries one battery status label from the receiver to a handler's message; the label is fixed
 * when the object is made.
 */
package com.garberia.sleepaid.util.battery;

/**
 * The battery state that BatteryStatusReceiver hands to its handler.
 */
public class BatteryInfo {

	private final String status;

	public BatteryInfo(String status) {
		this.status = status;
	}

	/** "Unknown", "充电中" (charging), "电量已满" (full), "放电中" (discharging) or "未充电" (not charging). */
	public String getStatus() {
		return status;
	}
}
