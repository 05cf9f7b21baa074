/*
 * Passes the timer page's title, an hour range of 0 to 12 and message code 6 to the shared picker,
 * and opens it on the timer length stored in preferences.
 */
package com.garberia.sleepaid.monitoring.fragment;

import android.content.Context;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.data.PreferenceUtil;

/**
 * Page 2 of the monitoring tab: picks how long to sleep, up to 12 hours, sent as what 6.
 */
public class MonitorTimerFragment extends MonitorPickFragment {

	public MonitorTimerFragment() {
		super(R.string.monitor_timer_title, 12, 6);
	}

	@Override
	int storedHour(Context context) {
		return PreferenceUtil.getTimerHour(context);
	}

	@Override
	int storedMinute(Context context) {
		return PreferenceUtil.getTimerMinute(context);
	}
}
