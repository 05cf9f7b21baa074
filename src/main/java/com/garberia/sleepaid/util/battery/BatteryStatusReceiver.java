/*
 * Turns each battery-change broadcast into a BatteryInfo and posts it to the handler given at
 * construction, tagged with the caller's what code so that one handler can tell it apart from its
 * other messages.
 */
package com.garberia.sleepaid.util.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Handler;

/**
 * On each ACTION_BATTERY_CHANGED it posts a BatteryInfo to the handler under the given what code.
 */
public class BatteryStatusReceiver extends BroadcastReceiver {

	private final Handler handler;
	private final int what;

	public BatteryStatusReceiver(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String status;
		// A missing status extra reads as BATTERY_STATUS_UNKNOWN and, like any value not listed
		// below, falls to the default label.
		switch (intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)) {
		case BatteryManager.BATTERY_STATUS_CHARGING:
			status = "充电中";
			break;
		case BatteryManager.BATTERY_STATUS_FULL:
			status = "电量已满";
			break;
		case BatteryManager.BATTERY_STATUS_DISCHARGING:
			status = "放电中";
			break;
		case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			status = "未充电";
			break;
		default:
			status = "Unknown";
			break;
		}
		// sendToTarget queues the message on the handler's looper, so the BatteryInfo is read
		// later on that thread, not inside onReceive.
		handler.obtainMessage(what, new BatteryInfo(status)).sendToTarget();
	}
}
