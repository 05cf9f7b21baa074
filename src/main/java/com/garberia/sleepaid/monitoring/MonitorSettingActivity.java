/*
 * Loads each stored setting into its switch and into the mix-time radio group, then attaches the
 * listeners so that later changes by the user write straight to PreferenceUtil. One CompoundButton
 * listener tells the switches apart by view id, and the radio group maps its checked button to
 * minutes.
 */
package com.garberia.sleepaid.monitoring;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.myactivity.BaseActivity;

/**
 * The settings of the night: remark, snore recording, wake range, alarm on and forced, monitor
 * service, and how long the sleep music plays (minutes, 9999 for unlimited). Each change is saved
 * at once.
 */
public class MonitorSettingActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_monitor_setting);
		StatusBarUtil.setTitleText(this, R.string.monitor_setting_title);
		StatusBarUtil.setLeftButton(this, R.drawable.title_back).setOnClickListener(this);
		initSwitch(R.id.monitor_setting_remark, PreferenceUtil.isRemarkOn(this));
		initSwitch(R.id.monitor_setting_snore, PreferenceUtil.isSnoreEnabled(this));
		initSwitch(R.id.monitor_setting_range, PreferenceUtil.isRangeEnabled(this));
		initSwitch(R.id.monitor_setting_alarm, PreferenceUtil.isAlarmEnabled(this));
		initSwitch(R.id.monitor_setting_alarm_forced, PreferenceUtil.isAlarmForced(this));
		initSwitch(R.id.monitor_setting_service, PreferenceUtil.isMonitorServiceEnabled(this));
		RadioGroup mixGroup = (RadioGroup) findViewById(R.id.monitor_setting_mix);
		// A stored value other than 15, 60 or 9999 shows as 30.
		switch (PreferenceUtil.getMixTime(this)) {
		case 15:
			mixGroup.check(R.id.monitor_setting_mix_15);
			break;
		case 60:
			mixGroup.check(R.id.monitor_setting_mix_60);
			break;
		case 9999:
			mixGroup.check(R.id.monitor_setting_mix_unlimit);
			break;
		default:
			mixGroup.check(R.id.monitor_setting_mix_30);
			break;
		}
		// Attached after the initial check so that showing the stored value does not write it
		// back.
		mixGroup.setOnCheckedChangeListener(this);
	}

	private void initSwitch(int id, boolean checked) {
		CompoundButton button = (CompoundButton) findViewById(id);
		// The state is set before the listener is attached, so the initial value is not saved
		// again.
		button.setChecked(checked);
		button.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		switch (button.getId()) {
		case R.id.monitor_setting_remark:
			PreferenceUtil.setRemarkOn(this, checked);
			break;
		case R.id.monitor_setting_snore:
			PreferenceUtil.setSnoreEnabled(this, checked);
			break;
		case R.id.monitor_setting_range:
			PreferenceUtil.setRangeEnabled(this, checked);
			break;
		case R.id.monitor_setting_alarm:
			PreferenceUtil.setAlarmEnabled(this, checked);
			break;
		case R.id.monitor_setting_alarm_forced:
			PreferenceUtil.setAlarmForced(this, checked);
			break;
		case R.id.monitor_setting_service:
			PreferenceUtil.setMonitorServiceEnabled(this, checked);
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id, including -1 from a cleared group, stores 30.
		if (checkedId == R.id.monitor_setting_mix_15) {
			PreferenceUtil.setMixTime(this, 15);
		} else if (checkedId == R.id.monitor_setting_mix_60) {
			PreferenceUtil.setMixTime(this, 60);
		} else if (checkedId == R.id.monitor_setting_mix_unlimit) {
			PreferenceUtil.setMixTime(this, 9999);
		} else {
			PreferenceUtil.setMixTime(this, 30);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the title's back button is registered, so any click closes the screen.
		finish();
	}
}
