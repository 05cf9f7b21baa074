/*
 * Robolectric tests drive MonitoringFragment through its own views inside a bare FragmentActivity:
 * they tap the alarm and timer rows, set the pager pages' pickers, press start or settings, then
 * check the pager page, view visibility, the shared preference file, the latest dialog and the
 * next activity started. The fragment and the tests share state through PreferenceUtil's
 * preferences and AppConfig's static fields, and AppConfig fields set here are not restored
 * afterwards. open() must run before any view lookup, and anything the fragment has to read when
 * it starts is written before open().
 */
package com.garberia.sleepaid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.monitoring.fragment.MonitorPickFragment;
import com.garberia.sleepaid.util.config.AppConfig;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.dialog.MyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MonitoringFragmentTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private FragmentActivity activity;
	private MonitoringFragment fragment;

	/**
	 * Executing the pending transaction makes the fragment's view exist at once, and idling then
	 * runs work the fragment posted, such as creating pager pages; without this, view() would
	 * throw on a null getView().
	 */
	private void open() {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		fragment = new MonitoringFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		idle();
	}

	/**
	 * Runs everything queued on the paused main looper, so posted UI work and broadcast receivers
	 * finish before the next assertion.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View view(int id) {
		return fragment.getView().findViewById(id);
	}

	/** Sets a page's pickers as the user would, which calls the page's change listener. */
	private static void pick(MonitorPickFragment page, int hour, int minute) {
		NumberPicker hourPicker = (NumberPicker) page.getView().findViewById(R.id.monitor_pick_hour);
		NumberPicker minutePicker = (NumberPicker) page.getView().findViewById(R.id.monitor_pick_minute);
		// NumberPicker.setValue does not notify the change listener, so the listener is called by
		// hand on the next lines.
		hourPicker.setValue(hour);
		minutePicker.setValue(minute);
		page.onValueChange(minutePicker, 0, minute);
		idle();
	}

	/**
	 * Defaults to false, so a key that was never written reads as the mode being off.
	 */
	private boolean mode(String key) {
		return context.getSharedPreferences(PreferenceUtil.FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
	}

	/**
	 * Each call takes one recorded intent off the shadow's queue, so null means nothing was
	 * started since the last call.
	 */
	private String startedClass() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void modesToggleWithTheTimeLeft() {
		open();
		// With the alarm 150 minutes ahead, for example 22:10 giving 00:40, the fragment's
		// countdown reads " 2 h 30 min", leading space included, even across midnight.
		Calendar alarm = Calendar.getInstance();
		alarm.add(Calendar.MINUTE, 150);
		PreferenceUtil.setAlarmHour(context, alarm.get(Calendar.HOUR_OF_DAY));
		PreferenceUtil.setAlarmMinute(context, alarm.get(Calendar.MINUTE));
		TextView time = (TextView) view(R.id.monitor_main_text_time);

		view(R.id.monitor_main_ll_alarm).performClick();
		assertEquals(1, fragment.viewPager.getCurrentItem());
		assertEquals(View.VISIBLE, view(R.id.monitor_main_text_tip).getVisibility());
		assertEquals(" 2 h 30 min", time.getText().toString());
		assertEquals(View.VISIBLE, time.getVisibility());
		assertTrue(mode("AlarmMode"));
		assertEquals(R.drawable.monitor_clock_on,
				shadowOf(((android.widget.ImageView) view(R.id.monitor_main_image_alarm)).getDrawable()).getCreatedFromResId());

		// Tapping the timer switches modes rather than adding one: TimerMode turns on and
		// AlarmMode is cleared.
		view(R.id.monitor_main_ll_timer).performClick();
		assertEquals(2, fragment.viewPager.getCurrentItem());
		assertEquals(View.GONE, time.getVisibility());
		assertTrue(mode("TimerMode"));
		assertFalse(mode("AlarmMode"));

		// A second tap on the active timer row returns to page 0 and turns timer mode off.
		view(R.id.monitor_main_ll_timer).performClick();
		assertEquals(0, fragment.viewPager.getCurrentItem());
		assertEquals(View.INVISIBLE, view(R.id.monitor_main_text_tip).getVisibility());
		assertFalse(mode("TimerMode"));

		// Alarm tapped again goes back to idle: no time left either.
		view(R.id.monitor_main_ll_alarm).performClick();
		// The first tap reselects alarm mode and the second tap clears it.
		view(R.id.monitor_main_ll_alarm).performClick();
		assertEquals(View.GONE, time.getVisibility());
		assertEquals(View.GONE, view(R.id.monitor_main_text1).getVisibility());
	}

	@Test
	public void eachPageSetsItsTimeAndTheTimerStartsFromTheTimerPage() {
		open();
		view(R.id.monitor_main_ll_alarm).performClick();
		idle();
		// The alarm page writes the alarm time and copies its hour into the wake hour.
		pick(fragment.alarmFragment, 6, 45);
		assertEquals(6, PreferenceUtil.getAlarmHour(context));
		assertEquals(45, PreferenceUtil.getAlarmMinute(context));
		assertEquals(6, PreferenceUtil.getWakeHour(context));

		view(R.id.monitor_main_ll_timer).performClick();
		pick(fragment.timerFragment, 7, 30);
		// The timer page sets the wake time to now plus its duration, for example 23:00 plus 7:30
		// gives 06:30.
		Calendar wake = Calendar.getInstance();
		wake.add(Calendar.MINUTE, 7 * 60 + 30);
		assertEquals(wake.get(Calendar.HOUR_OF_DAY), PreferenceUtil.getWakeHour(context));
		assertEquals(wake.get(Calendar.MINUTE), PreferenceUtil.getWakeMinute(context));

		// The start sets the timer from the timer page's 7:30, not the alarm page's 6:45.
		PreferenceUtil.setLogin(context, true);
		PreferenceUtil.setMonitorEquipment(context, 1);
		// The login flag and equipment 1 let the start pass straight through to the lock screen.
		view(R.id.monitor_main_relative_start).performClick();
		assertEquals(7, PreferenceUtil.getTimerHour(context));
		assertEquals(30, PreferenceUtil.getTimerMinute(context));
		assertEquals("com.garberia.sleepaid.LockActivity_new", startedClass());
	}

	@Test
	public void timerIsValidFromTwentyMinutesToTwelveHours() {
		open();
		String[][] valid = { { "0", "20" }, { "7", "30" }, { "12", "0" } };
		String[][] invalid = { { "0", "19" }, { "12", "1" } };
		for (String[] t : invalid) {
			// -1 marks the wake hour as unwritten, so it shows whether setAlarmTime accepted the
			// time.
			PreferenceUtil.setWakeHour(context, -1);
			fragment.setAlarmTime(t[0], t[1]);
			assertEquals(-1, PreferenceUtil.getWakeHour(context));
			// Even a rejected time has its minutes stored as the timer minute.
			assertEquals(Integer.parseInt(t[1]), PreferenceUtil.getTimerMinute(context));
		}
		for (String[] t : valid) {
			PreferenceUtil.setWakeHour(context, -1);
			// 0:20 and 12:00 are both accepted, so both bounds are inclusive, while 0:19 and 12:01
			// are refused.
			fragment.setAlarmTime(t[0], t[1]);
			assertTrue(PreferenceUtil.getWakeHour(context) >= 0);
		}
	}

	@Test
	public void startAsksForLoginThenForADevice() {
		open();
		// When the user is not logged in, both start and settings go to login; once logged in,
		// with no equipment chosen here, start opens the device chooser.
		view(R.id.monitor_main_relative_start).performClick();
		assertEquals("com.garberia.sleepaid.login.LoginActivity", startedClass());
		view(R.id.monitor_main_image_setting).performClick();
		assertEquals("com.garberia.sleepaid.login.LoginActivity", startedClass());

		PreferenceUtil.setLogin(context, true);
		view(R.id.monitor_main_relative_start).performClick();
		assertEquals("com.garberia.sleepaid.monitoring.ChooseMonitorActivity", startedClass());
		view(R.id.monitor_main_image_setting).performClick();
		assertEquals("com.garberia.sleepaid.monitoring.MonitorSettingActivity", startedClass());
	}

	@Test
	public void startRefusesAShortTimerAndAnUnpluggedDevice() {
		PreferenceUtil.setLogin(context, true);
		PreferenceUtil.setMonitorEquipment(context, 1);
		open();
		view(R.id.monitor_main_ll_timer).performClick();
		idle();
		// A 0:10 timer is under the 20-minute minimum, so start shows an alert and opens nothing.
		pick(fragment.timerFragment, 0, 10);
		view(R.id.monitor_main_relative_start).performClick();
		assertEquals(context.getString(R.string.main_my_start_time_tip),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(startedClass());

		// Without the headset check, and with it but nothing plugged in, a headpad gets the error.
		view(R.id.monitor_main_ll_timer).performClick();
		PreferenceUtil.setMonitorEquipment(context, 2);
		// Runs with the check off first, then on with no wired headset, and both cases end in the
		// same headpad error.
		for (boolean check : new boolean[] { false, true }) {
			AppConfig.headsetCheckEnabled = check;
			view(R.id.monitor_main_relative_start).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog instanceof MyDialog);
			// The dialog's layout is the first child of its content view: child 0 holds the
			// message and child 1 dismisses the dialog.
			ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(context.getString(R.string.choose_monitor_error_content_headpad),
					((TextView) layout.getChildAt(0)).getText().toString());
			layout.getChildAt(1).performClick();
			assertFalse(dialog.isShowing());
			assertNull(startedClass());
		}
	}

	@Test
	public void startOpensTheNightWithTheBatteryState() {
		PreferenceUtil.setLogin(context, true);
		PreferenceUtil.setMonitorEquipment(context, 3);
		AppConfig.headsetCheckEnabled = true;
		AppConfig.monitorData = "old";
		((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
		open();
		// This is sent after open() so that a receiver the fragment registered can record the
		// charging state.
		context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
		idle();

		view(R.id.monitor_main_relative_start).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.garberia.sleepaid.LockActivity_new", intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("FromMonitor", false));
		assertTrue(intent.getBooleanExtra("Battery", false));
		// Starting the night clears any leftover monitor data.
		assertNull(AppConfig.monitorData);

		// Unplugging the charger turns the flag off for the next start.
		context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
		idle();
		view(R.id.monitor_main_relative_start).performClick();
		// Defaulting to true means the test fails if the Battery extra is missing, not only if it
		// is true.
		assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("Battery", true));
	}
}
