/*
 * Backs the monitoring tab's time pages. A subclass fixes the title, hour ceiling and message code
 * in its constructor and supplies the stored hour and minute, and this class builds two number
 * pickers from them. Whenever either picker changes, both current values go to the handler
 * together, so the receiver always sees the full time. setHandler must be called before the user
 * can turn a picker, because onValueChange sends straight to the handler.
 */
package com.garberia.sleepaid.monitoring.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garberia.sleepaid.R;

/**
 * A page of the monitoring tab that picks hours (0 to maxHour) and minutes, opening on the stored
 * time. Each change is sent to the handler given by setHandler as the page's what code with
 * "hour:minute".
 */
public abstract class MonitorPickFragment extends Fragment implements NumberPicker.OnValueChangeListener {

	private final int titleId;
	private final int maxHour;
	private final int what;
	private Handler handler;
	private NumberPicker hourPicker;
	private NumberPicker minutePicker;

	MonitorPickFragment(int titleId, int maxHour, int what) {
		this.titleId = titleId;
		this.maxHour = maxHour;
		this.what = what;
	}

	/**
	 * Read on each view creation, with the hosting activity as context.
	 */
	abstract int storedHour(Context context);

	abstract int storedMinute(Context context);

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.monitor_pick_fragment, container, false);
		((TextView) view.findViewById(R.id.monitor_pick_title)).setText(titleId);
		hourPicker = (NumberPicker) view.findViewById(R.id.monitor_pick_hour);
		minutePicker = (NumberPicker) view.findViewById(R.id.monitor_pick_minute);
		hourPicker.setMinValue(0);
		hourPicker.setMaxValue(maxHour);
		minutePicker.setMinValue(0);
		minutePicker.setMaxValue(59);
		// The ranges are set first, so the stored values are applied against this page's bounds.
		hourPicker.setValue(storedHour(getActivity()));
		minutePicker.setValue(storedMinute(getActivity()));
		hourPicker.setOnValueChangedListener(this);
		minutePicker.setOnValueChangedListener(this);
		return view;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Both values are sent whichever picker moved, with no zero padding: 7 hours 5 minutes
		// goes as "7:5".
		handler.obtainMessage(what, hourPicker.getValue() + ":" + minutePicker.getValue()).sendToTarget();
	}
}
