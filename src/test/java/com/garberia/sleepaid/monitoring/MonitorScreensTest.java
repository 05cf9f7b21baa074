/*
 * Checks the two monitoring screens against the stored preferences. Choosing a device saves it and
 * closes the screen, while leaving with the back button saves nothing. The settings screen
 * reflects a stored mix time and writes each switch and mix choice back. Both tests read and write
 * the same application preferences.
 */
package com.garberia.sleepaid.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.RadioGroup;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.data.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MonitorScreensTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void choosingADeviceSavesItAndCloses() {
		ChooseMonitorActivity back = Robolectric.buildActivity(ChooseMonitorActivity.class).setup().get();
		back.findViewById(R.id.title_left_btn).performClick();
		assertTrue(back.isFinishing());
		// Backing out finishes the screen without marking any monitor as chosen.
		assertFalse(PreferenceUtil.hasChosenMonitor(context));

		ChooseMonitorActivity screen = Robolectric.buildActivity(ChooseMonitorActivity.class).setup().get();
		screen.findViewById(R.id.choose_monitor_pillow).performClick();
		// The pillow option is saved as equipment value 3, and saving it also counts as having
		// chosen a monitor.
		assertEquals(3, PreferenceUtil.getMonitorEquipment(context));
		assertTrue(PreferenceUtil.hasChosenMonitor(context));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void settingsShowAndSaveEachSwitchAndTheMixTime() {
		// A stored mix time of 9999 must show as the unlimited button being checked.
		PreferenceUtil.setMixTime(context, 9999);
		MonitorSettingActivity screen = Robolectric.buildActivity(MonitorSettingActivity.class).setup().get();
		RadioGroup mix = (RadioGroup) screen.findViewById(R.id.monitor_setting_mix);
		assertEquals(R.id.monitor_setting_mix_unlimit, mix.getCheckedRadioButtonId());

		screen.findViewById(R.id.monitor_setting_remark).performClick();
		screen.findViewById(R.id.monitor_setting_alarm).performClick();
		screen.findViewById(R.id.monitor_setting_mix_15).performClick();
		// After one click each, remark reads on and alarm reads off, and the 15 button stores a
		// mix time of 15.
		assertTrue(PreferenceUtil.isRemarkOn(context));
		assertFalse(PreferenceUtil.isAlarmEnabled(context));
		assertEquals(15, PreferenceUtil.getMixTime(context));
	}
}
