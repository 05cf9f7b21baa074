/*
 * Inflates a fixed layout for the first monitoring page; unlike the picker pages it keeps no
 * state, sets no listeners and sends nothing to a handler.
 */
package com.garberia.sleepaid.monitoring.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garberia.sleepaid.R;

/**
 * Page 0 of the monitoring tab: the night is watched without an alarm clock or a timer.
 */
public class MonitorIdleFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.monitor_idle_fragment, container, false);
	}
}
