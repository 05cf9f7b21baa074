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
 * Page 1 of the monitoring tab: picks the alarm clock time. Each change is sent to the handler as
 * what 8 with "hour:minute".
 */
public class MonitorAlarmFragment extends Fragment implements NumberPicker.OnValueChangeListener {

	private Handler handler;
	private NumberPicker hourPicker;
	private NumberPicker minutePicker;

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.monitor_alarm_fragment, container, false);
		hourPicker = (NumberPicker) view.findViewById(R.id.monitor_alarm_hour);
		minutePicker = (NumberPicker) view.findViewById(R.id.monitor_alarm_minute);
		hourPicker.setMinValue(0);
		hourPicker.setMaxValue(23);
		minutePicker.setMinValue(0);
		minutePicker.setMaxValue(59);
		hourPicker.setValue(PreferenceUtil.getAlarmHour(getActivity()));
		minutePicker.setValue(PreferenceUtil.getAlarmMinute(getActivity()));
		hourPicker.setOnValueChangedListener(this);
		minutePicker.setOnValueChangedListener(this);
		return view;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		handler.obtainMessage(8, hourPicker.getValue() + ":" + minutePicker.getValue()).sendToTarget();
	}
}
