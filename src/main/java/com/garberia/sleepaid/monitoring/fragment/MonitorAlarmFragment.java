/*
 * Passes the alarm page's title, an hour range of 0 to 23 and message code 8 to the shared picker,
 * and opens it on the alarm hour and minute stored in preferences.
 */
package com.garberia.sleepaid.monitoring.fragment;

import android.content.Context;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.data.PreferenceUtil;

/**
 * Page 1 of the monitoring tab: picks the alarm clock time, sent as what 8.
 */
public class MonitorAlarmFragment extends MonitorPickFragment {

	public MonitorAlarmFragment() {
		super(R.string.monitor_alarm_title, 23, 8);
	}

	@Override
	int storedHour(Context context) {
		return PreferenceUtil.getAlarmHour(context);
	}

	@Override
	int storedMinute(Context context) {
		return PreferenceUtil.getAlarmMinute(context);
	}
}
