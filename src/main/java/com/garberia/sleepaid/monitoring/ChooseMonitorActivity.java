/*
 * Saves the tapped monitoring device as its number through PreferenceUtil.setMonitorEquipment,
 * then closes. All five clickable views, the back button included, share one onClick, and every
 * path finishes with the same slide-out animation.
 */
package com.garberia.sleepaid.monitoring;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.myactivity.BaseActivity;

/**
 * Chooses the monitoring device: phone 1, headpad 2, pillow 3, mattress 4. The choice is saved and
 * the screen closes; back closes it without a choice.
 */
public class ChooseMonitorActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_choose_monitor);
		StatusBarUtil.setTitleText(this, R.string.choose_monitor_title);
		StatusBarUtil.setLeftButton(this, R.drawable.title_back).setOnClickListener(this);
		findViewById(R.id.choose_monitor_phone).setOnClickListener(this);
		findViewById(R.id.choose_monitor_headpad).setOnClickListener(this);
		findViewById(R.id.choose_monitor_pillow).setOnClickListener(this);
		findViewById(R.id.choose_monitor_mattress).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back button matches no case, so it closes the screen without saving.
		switch (v.getId()) {
		case R.id.choose_monitor_phone:
			PreferenceUtil.setMonitorEquipment(this, 1);
			break;
		case R.id.choose_monitor_headpad:
			PreferenceUtil.setMonitorEquipment(this, 2);
			break;
		case R.id.choose_monitor_pillow:
			PreferenceUtil.setMonitorEquipment(this, 3);
			break;
		case R.id.choose_monitor_mattress:
			PreferenceUtil.setMonitorEquipment(this, 4);
			break;
		}
		finish();
		// Must follow finish to set this screen's exit animation.
		overridePendingTransition(R.anim.in_lefttoright, R.anim.out_lefttoright);
	}
}
