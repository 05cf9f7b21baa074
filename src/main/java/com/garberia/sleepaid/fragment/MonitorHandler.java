package com.garberia.sleepaid.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garberia.sleepaid.util.battery.BatteryInfo;

/**
 * Routes monitor messages to the fragment by their what code; any other code is ignored.
 */
class MonitorHandler extends Handler {
	final MonitoringFragment fragment;

	MonitorHandler(MonitoringFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// timer as "hours:minutes"
		case 6:
			String[] alarmTimes = ((String) msg.obj).split(":");
			// msg.obj must contain a colon, e.g. "7:30" gives hour "7" and minute "30"; without
			// one, index 1 throws.
			// Stored for the start button, which sets the timer from these.
			fragment.hourText = alarmTimes[0];
			fragment.minuteText = alarmTimes[1];
			fragment.setAlarmTime(alarmTimes[0], alarmTimes[1]);
			break;
		case 7:
			BatteryInfo info = (BatteryInfo) msg.obj;
			String status = info.getStatus();

			// batteryCharged is true for an unknown, charging or full status and false for every
			// other status.
			if (status.equals("Unknown") || status.equals("充电中")
					|| status.equals("电量已满")) {
				fragment.batteryCharged = true;
			} else {
				fragment.batteryCharged = false;
			}

			Log.v("MonitoringFragment", "HANDLER_BATTERY::status::" + status);
			Log.v("MonitoringFragment", "HANDLER_BATTERY::isBatteryCharged::"
					+ fragment.batteryCharged);
			break;
		// clock time as "hour:minute"
		case 8:
			String[] clockTimes = ((String) msg.obj).split(":");
			fragment.setClockTime(clockTimes[0], clockTimes[1]);
			break;

		}
	}
}
