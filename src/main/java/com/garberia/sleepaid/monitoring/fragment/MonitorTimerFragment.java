package com.garberia.sleepaid.monitoring.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.data.PreferenceUtil;

/**
 * Page 2 of the monitoring tab: picks how long to sleep, up to 12 hours. Each change is sent to
 * the handler as what 6 with "hours:minutes".
 */
public class MonitorTimerFragment extends Fragment implements NumberPicker.OnValueChangeListener {

	private Handler handler;
	private NumberPicker hourPicker;
	private NumberPicker minutePicker;

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.monitor_timer_fragment, container, false);
		hourPicker = (NumberPicker) view.findViewById(R.id.monitor_timer_hour);
		minutePicker = (NumberPicker) view.findViewById(R.id.monitor_timer_minute);
		hourPicker.setMinValue(0);
		hourPicker.setMaxValue(12);
		minutePicker.setMinValue(0);
		minutePicker.setMaxValue(59);
		hourPicker.setValue(PreferenceUtil.getTimerHour(getActivity()));
		minutePicker.setValue(PreferenceUtil.getTimerMinute(getActivity()));
		hourPicker.setOnValueChangedListener(this);
		minutePicker.setOnValueChangedListener(this);
		return view;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		handler.obtainMessage(6, hourPicker.getValue() + ":" + minutePicker.getValue()).sendToTarget();
	}
}
