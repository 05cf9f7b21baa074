/*
 * An immutable row built whole by its constructor; the class neither parses the time nor checks
 * the amount.
 */
package com.garberia.sleepaid.util.model;

/** One row of the gold-coin history: what it was for, when (epoch millis as text) and the amount. */
public class GoldRecord {

	private String detail;
	private String time;
	private int gold;

	public GoldRecord(String detail, String time, int gold) {
		this.detail = detail;
		this.time = time;
		this.gold = gold;
	}

	public String getDetail() {
		return detail;
	}

	public String getTime() {
		return time;
	}

	public int getGold() {
		return gold;
	}
}
