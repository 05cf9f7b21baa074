/*
 * Runs the monitoring start screen: a three-page pager for idle, alarm and timer, two toggle
 * buttons that pick the page, a start button that decides whether the lock screen may open, and a
 * settings icon. onCreateView builds everything once, in this order: the handler, then the page
 * fragments and battery receiver, then the view lookups and bindings. Tapping alarm or timer calls
 * switchMode, which moves the pager, restyles both toggles and saves the mode flags. The alarm
 * path shows a countdown through setClockTime, and the timer path checks a duration through
 * setAlarmTime. The start button checks login, monitor choice, timer validity and equipment before
 * startLockActivity sends analytics events and opens the lock screen.
 */
package com.garberia.sleepaid.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.garberia.sleepaid.LockActivity_new;
import com.garberia.sleepaid.R;
import com.garberia.sleepaid.login.LoginActivity;
import com.garberia.sleepaid.monitoring.ChooseMonitorActivity;
import com.garberia.sleepaid.monitoring.MonitorSettingActivity;
import com.garberia.sleepaid.monitoring.fragment.MonitorAlarmFragment;
import com.garberia.sleepaid.monitoring.fragment.MonitorIdleFragment;
import com.garberia.sleepaid.monitoring.fragment.MonitorTimerFragment;
import com.garberia.sleepaid.util.config.AppConfig;
import com.garberia.sleepaid.util.battery.BatteryStatusReceiver;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.dialog.DialogUtil;
import com.garberia.sleepaid.util.dialog.MyDialog;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Several fields here are shared across methods: selectMode, timerMode, alarmMode and
 * alarmTimeValid are written by switchMode and setAlarmTime and read by onClick and the analytics
 * reporters, so a mode must be chosen before startLockActivity for the reports to show it.
 */
public class MonitoringFragment extends BaseFragment implements View.OnClickListener {

	private final String TAG = "MonitoringFragment";

	private int pendingCode;

	/**
	 * It is null until onAttach runs, and every preference read or write and every intent in this
	 * class goes through it.
	 */
	private Context attachedContext;
	// main 布局
	private View rootView;
	private RelativeLayout clockTimeLayout;
	private TextView timeText;
	private TextView clockHintText;

	// 上提示布局
	private ImageView settingImage;

	// 中间提示布局
	private LinearLayout tipLayout;

	// 闹钟与定时模块
	private LinearLayout alarmLayout;
	private LinearLayout timerLayout;
	private TextView alarmText;
	private TextView timerText;
	private ImageView alarmImage;
	private ImageView timerImage;

	// 广播
	private BatteryStatusReceiver batteryReceiver;

	// 下提示布局
	private TextView hintText;
	private Button startButton;

	// ViewPager的切换
	public ViewPager viewPager;
	public ArrayList<Fragment> fragments;
	public MonitorPagerAdapter pagerAdapter;

	// Idle模块
	public MonitorIdleFragment idleFragment;
	public MonitorAlarmFragment alarmFragment;
	public MonitorTimerFragment timerFragment;

	private Handler handler;

	// Mode
	private final int modeIdle = 0x000;
	/**
	 * The mode values double as page indexes, because switchMode passes them straight to
	 * setCurrentItem, so they must match the order idle, alarm, timer in which onSetup adds the
	 * pages.
	 */
	private final int modeAlarm = 0x001;
	private final int modeTimer = 0x002;

	// 其他的页面
	private final int requestLogin = 0x006; /** 请求登录 */
	private final int requestChooseMonitor = 0x008;
	private final int requestLockScreen = 0x007;

	private final int requestAlarmPick = 0x001;
	private final int requestReturn = 0x002;
	/**
	 * These mirror the saved timer and alarm flags, and switchMode sets at most one of them true
	 * before writing both to preferences.
	 */
	private boolean timerMode = false;
	private boolean alarmMode = false;

	/**
	 * The lock screen receives it as the "Battery" extra, reportBattery sends it inverted, and it
	 * starts false.
	 */
	boolean batteryCharged = false;

	/**
	 * Holds the result of the latest setAlarmTime call, which the start button reads right after
	 * making that call.
	 */
	private boolean alarmTimeValid = false;
	/**
	 * Both must hold decimal integers, because setAlarmTime parses them with Integer.parseInt,
	 * which throws on anything else.
	 */
	String hourText = "";
	String minuteText = "";

	/**
	 * Holds the mode chosen by the last tap, so that onClick can turn a second tap on the same
	 * toggle back into idle.
	 */
	private int selectMode = 0;

	/**
	 * Activity 接收上下文对象
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The Activity itself serves as the Context for preferences and intents.
		attachedContext = activity;
	}

	/**
	 * 创建页面
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The order matters. onReset must create the handler before onRefresh passes it to the
		// battery receiver and before onSetup gives it to the page fragments. initViews must find the
		// views before onSetup binds them.
		rootView = inflater.inflate(R.layout.activity_monitor_main_new, container, false);
		onReset();
		onRefresh();
		initStatusBar();
		// 初始化控件
		initViews();
		// 加载视图
		onSetup();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registering here and unregistering in onPause pairs each registration with exactly one
		// removal while the fragment is in the foreground.
		registerBatteryReceiver(); // 注册电池电量广播
	}

	@Override
	public void onPause() {
		super.onPause();
		unregisterBatteryReceiver(); // 注销电池电量广播
	}

	/**
	 * 销毁页面
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e(TAG, "销毁Fragment------------");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only the request code picks a branch, and resultCode and intent are not read.
		switch (requestCode) {
		case requestAlarmPick: // request pick alarm
			startLockActivity();
			break;
		case requestReturn:
			if (PreferenceUtil.isFinished(attachedContext)) {
				Log.v("onActivityResult", "finish");
			}
			break;
		}
	}

	// ---------------------------自定义方法或通用方法-----------------------------------

	/**
	 * 初始化数据
	 */
	@Override
	protected void onRefresh() {
		// 最开始，进入MainActivity屏蔽掉
		PreferenceUtil.setTimerMode(attachedContext, false);
		PreferenceUtil.setAlarmMode(attachedContext, false);

		// The list is filled later in onSetup, but it must already exist here, because
		// MonitorPagerAdapter reads its size and items.
		fragments = new ArrayList<Fragment>();
		idleFragment = new MonitorIdleFragment();
		alarmFragment = new MonitorAlarmFragment();
		timerFragment = new MonitorTimerFragment();

		// It takes the handler built in onReset, which is why onReset must run first; the receiver
		// is created here but registered only in onResume.
		batteryReceiver = new BatteryStatusReceiver(handler, 7);
	}

	/**
	 * 初始化状态栏
	 */
	protected void initStatusBar() {
		StatusBarUtil.setStatusBarView(getActivity(),
				rootView.findViewById(R.id.fragment_main_state_bar_view));
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void initViews() {
		viewPager = (ViewPager) rootView.findViewById(R.id.monitor_main_viewpager);

		clockTimeLayout = (RelativeLayout) rootView.findViewById(R.id.monitor_main_relative_clocktime);
		timeText = (TextView) rootView.findViewById(R.id.monitor_main_text_time);
		clockHintText = (TextView) rootView.findViewById(R.id.monitor_main_text1);

		alarmLayout = (LinearLayout) rootView.findViewById(R.id.monitor_main_ll_alarm);
		timerLayout = (LinearLayout) rootView.findViewById(R.id.monitor_main_ll_timer);

		tipLayout = (LinearLayout) rootView.findViewById(R.id.monitor_main_text_tip);

		alarmText = (TextView) rootView.findViewById(R.id.monitor_main_text_alarm);
		timerText = (TextView) rootView.findViewById(R.id.monitor_main_text_timer);
		alarmImage = (ImageView) rootView.findViewById(R.id.monitor_main_image_alarm);
		timerImage = (ImageView) rootView.findViewById(R.id.monitor_main_image_timer);
		startButton = (Button) rootView.findViewById(R.id.monitor_main_relative_start);

		settingImage = (ImageView) rootView.findViewById(R.id.monitor_main_image_setting);

		// The tip row stays hidden until switchMode selects alarm or timer.
		tipLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * 为页面控件添加绑定&设置
	 */
	@Override
	protected void onSetup() {
		Log.e(TAG, "loadView  MonitoringFragment");
		// Only the alarm and timer pages receive the handler, and the idle page does not.
		alarmFragment.setHandler(handler);
		timerFragment.setHandler(handler);
		// 设置viewpager
		fragments.add(idleFragment);
		fragments.add(alarmFragment);
		fragments.add(timerFragment);

		alarmLayout.setOnClickListener(this);
		timerLayout.setOnClickListener(this);
		startButton.setOnClickListener(this);
		settingImage.setOnClickListener(this);
		// 控制viewpager切换速度
		setupPagerScroller();
		pagerAdapter = new MonitorPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		// With three pages, a limit of 3 keeps every page attached, so switching modes never
		// detaches a page fragment.
		viewPager.setOffscreenPageLimit(3);
		// 设置第一页
		viewPager.setCurrentItem(0);
		// Both toggles start in their off style, which matches the idle page and the false mode
		// flags written in onRefresh.
		resetModeViews();
	}

	/**
	 * Pages come from the shared fragments list, so the list's order decides which index shows
	 * which mode.
	 */
	public class MonitorPagerAdapter extends FragmentPagerAdapter {

		public MonitorPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}

	/**
	 * 重置所有需要的初始数值变量、或控件（也包括控件的事件）
	 */
	@Override
	protected void onReset() {
		// This is created first in onCreateView because the battery receiver and the alarm and
		// timer pages all receive this same instance.
		handler = new MonitorHandler(this);
	}

	// 注册电池电量广播

	private void registerBatteryReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		getActivity().registerReceiver(batteryReceiver, filter);
	}

	// 注销电池电量广播
	private void unregisterBatteryReceiver() {
		getActivity().unregisterReceiver(batteryReceiver);
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.monitor_main_ll_alarm://闹钟
			// Tapping the active toggle goes back to idle, while tapping the other toggle switches
			// directly; for example, alarm then timer moves from page 1 to page 2 without passing
			// through idle.
			if (selectMode==modeAlarm) {
				Log.e(TAG, "selectMode   进入无闹钟1");
				selectMode=modeIdle;
				switchMode(modeIdle);
			}else{
				selectMode=modeAlarm;
				Log.e(TAG, "selectMode   进入闹钟");
				switchMode(modeAlarm);
			}
			break;
		case R.id.monitor_main_ll_timer://定时
			if (selectMode==modeTimer) {
				Log.e(TAG, "selectMode   进入无闹钟2");
				selectMode=modeIdle;
				switchMode(modeIdle);
			}else{
				Log.e(TAG, "selectMode   进入定时");
				selectMode=modeTimer;
				switchMode(modeTimer);
			}
			break;
		// The checks run in this order: login, then a chosen or bound monitor, then stored
		// equipment, then timer validity, then equipment readiness in checkAndStart, and the first
		// check that fails opens its screen or dialog and stops the start.
		case R.id.monitor_main_relative_start:
			// 先检查登录
			if (PreferenceUtil.isLogin(attachedContext)) {
				// 已登录
				if (PreferenceUtil.hasChosenMonitor(attachedContext) || PreferenceUtil.hasBoundMonitor(attachedContext)) {
					// 检查监测设备
					if (PreferenceUtil.getMonitorEquipment(attachedContext) == -1) {
						// 没有监测设备，进入监测设备选择页面
						startChooseMonitor();
					} else {
						// hourText and minuteText hold the timer page's last pick; before any
						// pick they are filled from the stored timer. If the timer is invalid, a
						// tip is shown and nothing starts.
						if (timerMode) {
							// 判断用户是否进行定时睡眠
							// a)读取存储的时间
							if (hourText.length() == 0) {
								hourText = PreferenceUtil.getTimerHour(attachedContext) + "";
								minuteText = PreferenceUtil.getTimerMinute(attachedContext) + "";
							}
							// 设置闹钟
							setAlarmTime(hourText, minuteText);
							// In alarm or idle mode this check is skipped, and checkAndStart runs
							// directly.
							if (!alarmTimeValid) {
								DialogUtil.showTip(
										attachedContext,
										getString(R.string.main_my_start_time_tip));
								return;
							}

						}
						checkAndStart();
					}

				} else {
					// 进入监测设备选择页面
					startChooseMonitor();
				}
			} else {
				// 没有登录
				openLogin();
			}
			break;
		case R.id.monitor_main_image_setting:
			// 先查询用户的登录状态
			if (PreferenceUtil.isLogin(attachedContext)) {
				// 已登录
				openMonitorSetting();
			} else {
				// 没有登录
				openLogin();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 切换三种模式，闹钟，定时，loop
	 * 
	 * @param switchMode
	 */
	private void switchMode(int switchMode) {
		// The page index equals the mode value: 0 is idle, 1 is alarm and 2 is timer.
		viewPager.setCurrentItem(switchMode);
		// The tip row is shown here for alarm and timer, and the idle branch hides it again.
		tipLayout.setVisibility(View.VISIBLE);
		switch (switchMode) {
		case modeIdle:
			timerMode = false;
			alarmMode = false;
			tipLayout.setVisibility(View.INVISIBLE);
			// Idle hides the countdown and hint rows that the alarm path shows.
			timeText.setVisibility(View.GONE);
			clockHintText.setVisibility(View.GONE);
			alarmLayout.setBackgroundResource(R.drawable.monitor_circle_off);
			alarmImage.setImageResource(R.drawable.monitor_clock_off);
			alarmText.setTextColor(getResources().getColor(R.color.main_bg_2));

			timerLayout.setBackgroundResource(R.drawable.monitor_circle_off);
			timerImage.setImageResource(R.drawable.monitor_timeoff);
			timerText.setTextColor(getResources().getColor(R.color.main_bg_2));

			break;
		case modeAlarm:

			timerMode = false;
			alarmMode = true;
			alarmLayout.setBackgroundResource(R.drawable.monitor_circle_on);
			alarmImage.setImageResource(R.drawable.monitor_clock_on);
			alarmText.setTextColor(getResources().getColor(R.color.main_black));

			timerLayout.setBackgroundResource(R.drawable.monitor_circle_off);
			timerImage.setImageResource(R.drawable.monitor_timeoff);
			timerText.setTextColor(getResources().getColor(R.color.main_bg_2));

			// The countdown uses the stored alarm time, and setClockTime then saves that time
			// again as both the alarm and the wake time.
			int hour = PreferenceUtil.getAlarmHour(attachedContext);
			int minute = PreferenceUtil.getAlarmMinute(attachedContext);
			setClockTime(hour + "", minute + "");
			break;
		case modeTimer:
			int timerHour = PreferenceUtil.getTimerHour(attachedContext);
			int timerMinute = PreferenceUtil.getTimerMinute(attachedContext);
			// This recomputes timer validity and stores the wake time from the saved duration,
			// while timeText stays hidden because setAlarmTime hides it.
			setAlarmTime(timerHour + "", timerMinute + "");
			timerLayout.setBackgroundResource(R.drawable.monitor_circle_on);
			timerImage.setImageResource(R.drawable.monitor_timer_on);
			timerText.setTextColor(getResources().getColor(R.color.main_black));

			alarmLayout.setBackgroundResource(R.drawable.monitor_circle_off);
			alarmImage.setImageResource(R.drawable.monitor_clock_off);
			alarmText.setTextColor(getResources().getColor(R.color.main_bg_2));
			timerMode = true;
			alarmMode = false;

			break;

		default:
			break;
		}

		// Both flags are saved after every switch, including idle, where both are written false.
		PreferenceUtil.setTimerMode(attachedContext, timerMode);
		PreferenceUtil.setAlarmMode(attachedContext, alarmMode);
	}

	private void startChooseMonitor() {
		startActivity(new Intent(attachedContext, ChooseMonitorActivity.class));
		getActivity().overridePendingTransition(R.anim.in_righttoleft,
				R.anim.out_righttoleft);

	}

	private void openMonitorSetting() {
		startActivity(new Intent(attachedContext, MonitorSettingActivity.class));
		getActivity().overridePendingTransition(R.anim.popup_remark_in, 0);
	}

	/**
	 * checkStart for showing the headset tip or choose the headset
	 */
	private void checkAndStart() {
		int equipment = PreferenceUtil.getMonitorEquipment(attachedContext);
		// Equipment 1 starts with no check. Any other value starts only when headset checking is
		// enabled and a wired headset is plugged in; otherwise the equipment error dialog is
		// shown.
		if (equipment != 1) {
			if (AppConfig.headsetCheckEnabled == false) {
				// 没有进行有线耳机检测
				showEquipmentError(equipment);

			} else {
				// 已进行有线耳机检测
				if (isHeadsetPlugged() == true) {
					// 已插入耳机
					startLockActivity();
				} else {
					// 未插入耳机
					showEquipmentError(equipment);
				}
			}
		} else {
			startLockActivity();
		}
	}

	/**
	 * 跳转至锁屏页面
	 */
	private void startLockActivity() {
		// It sends the start event and then four detail events before launching, and those reports
		// read timerMode, alarmMode and batteryCharged as they stand at this moment.
		MobclickAgent.onEvent(attachedContext, "MNT_START");
		// 上报友盟统计
		reportEquipment();
		reportAlarmType();
		reportRemark();
		reportBattery();
		// Both the in-memory and the stored monitor data are cleared before the lock screen opens.
		AppConfig.monitorData = null;
		PreferenceUtil.setMonitorData(attachedContext, null);
		Intent intent = new Intent();
		intent.setClass(attachedContext, LockActivity_new.class);
		// The lock screen receives FromMonitor as true and Battery as the current batteryCharged
		// value.
		intent.putExtra("FromMonitor", true);
		intent.putExtra("Battery", batteryCharged);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.in_righttoleft,
				R.anim.out_righttoleft);
	}

	/**
	 * 进入登录页面
	 */
	private void openLogin() {
		startActivity(new Intent(attachedContext, LoginActivity.class));
		getActivity().overridePendingTransition(R.anim.in_righttoleft,
				R.anim.out_righttoleft);
	}


	/**
	 * Treats hour and minute as a duration from now, saves it as the timer and decides whether it
	 * is valid. The wake clock time is now plus that duration. Validity rules: with 0 leftover
	 * hours, at least 20 minutes are needed; at exactly 12 hours, 0 leftover minutes are needed;
	 * any other hour count passes. For example, "0","30" is valid, "0","15" is not, "12","5" is
	 * not, and "8","0" is valid. Only a valid duration stores the wake hour and minute.
	 */
	void setAlarmTime(String hour,String minute){
		timeText.setVisibility(View.GONE);
		clockHintText.setVisibility(View.GONE);

		final int hourInt = Integer.parseInt(hour);
		final int minuteInt = Integer.parseInt(minute);
		Log.e("MonitoringFragment", "setClockTime2    hourInt " + hourInt
				+ " ,minuteInt " + minuteInt);
		// The timer duration is saved even when it later turns out to be invalid.
		PreferenceUtil.setTimerHour(attachedContext, hourInt);
		PreferenceUtil.setTimerMinute(attachedContext, minuteInt);

		Log.e("MonitoringFragment", "H :" + hourInt + " m :" + minuteInt);
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(System.currentTimeMillis());

		Log.e("MonitoringFragment", "当前的 H :" + now.get(Calendar.HOUR_OF_DAY)
				+ "当前的  m :" + now.get(Calendar.MINUTE));

		Calendar wakeTime = Calendar.getInstance();
		wakeTime.setTimeInMillis(System.currentTimeMillis());
		wakeTime.add(Calendar.HOUR, hourInt);
		wakeTime.add(Calendar.MINUTE, minuteInt);
		// diff is the duration in milliseconds; for example, 1 h 30 min gives 5,400,000.
		long diff = wakeTime.getTimeInMillis() - now.getTimeInMillis();
		int wakeHour = wakeTime.get(Calendar.HOUR_OF_DAY);
		int wakeMinute = wakeTime.get(Calendar.MINUTE);
		Log.e("MonitoringFragment", "当前的设置闹钟的   mm :" + wakeHour + "当前的 ss :" + wakeMinute);

		// Each unit is the remainder after the larger units are taken out, so 5,400,000 ms splits
		// into 0 days, 1 hour, 30 minutes and 0 seconds.
		long days = diff / (1000 * 60 * 60 * 24);
		long hours = (diff - days * (1000 * 60 * 60 * 24))
				/ (1000 * 60 * 60);
		long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours
				* (1000 * 60 * 60))
				/ (1000 * 60);
		long second = (diff - days * (1000 * 60 * 60 * 24) - hours
				* (1000 * 60 * 60) - minutes * (1000 * 60))
				/ 1000;

		System.out.println("时间相差：" + days + "天" + hours + "小时" + minutes
				+ "分钟" + second + "秒。");
		Log.e("MonitoringFragment", "当前的 hh :" + hours + "当前的 mm :"
				+ minutes + "当前的 ss :" + second);

		alarmTimeValid = false;
		// The hours tested here are the remainder after whole days, so a duration of 24 h 10 min
		// counts as 0 hours and 10 minutes and falls under the 20-minute rule.
		if (hours == 0) {
			// 1小于20分不进行设置
			if (minutes >= 20) {

				Log.e("MonitoringFragment", "当前的 闹钟h  :" + wakeHour + "当前的  闹钟m :"
						+ wakeMinute);
				alarmTimeValid = true;
			} else {
				alarmTimeValid = false;
			}
		} else if (hours == 12) {
			// 2 12小时内，只网分钟的闹钟不设置
			if (minutes == 0) {

				Log.e("MonitoringFragment", "当前的  闹钟H :" + wakeHour + "当前的  闹钟m :"
						+ wakeMinute);
				alarmTimeValid = true;
			} else {
				alarmTimeValid = false;
			}
		} else {
			alarmTimeValid = true;

			Log.e("MonitoringFragment", "当前的 闹钟 H :" + wakeHour + "当前的  闹钟 m :"
					+ wakeMinute);
		}
		// Because the wake time is stored only for a valid duration, an invalid pick leaves the
		// earlier wake time in place.
		if (alarmTimeValid) {
			PreferenceUtil.setWakeHour(attachedContext, wakeHour);
			PreferenceUtil.setWakeMinute(attachedContext, wakeMinute);
		}
	}
	
	/**
	 * 设置按时的时分
	 * 
	 * @param hour
	 * @param minute
	 */
	void setClockTime(String hour, String minute){
		// Treats hour and minute as a time of day, saves it as both the alarm and the wake time,
		// and shows how long remains until it. A time not later than now moves to the next day.
		// For example, at 22:10 an alarm of 7:00 gives 8 h 50 min, while an alarm of 22:30 gives
		// 20 min and is shown with only the minute label.
		timeText.setVisibility(View.VISIBLE);
		// The hint row appears only when the hint mode is 1.
		if (AppConfig.getHintMode(attachedContext) != 1) {
			clockHintText.setVisibility(View.GONE);
		} else {
			clockHintText.setVisibility(View.VISIBLE);
		}
		Log.e(TAG, "setClockTime    hour " + hour + " ,minute " + minute);
		long startTime = System.currentTimeMillis();
		int hourInt = Integer.parseInt(hour);
		int minuteInt = Integer.parseInt(minute);
		// 保存闹钟的设置时间
		PreferenceUtil.setAlarmHour(attachedContext, hourInt);
		PreferenceUtil.setAlarmMinute(attachedContext, minuteInt);

		// 保存闹钟的设置时间
		PreferenceUtil.setWakeHour(attachedContext, hourInt);
		PreferenceUtil.setWakeMinute(attachedContext, minuteInt);

		// 设置当前的整点时分秒
		Calendar alarmTime = Calendar.getInstance();
		alarmTime.setTimeInMillis(System.currentTimeMillis());
		alarmTime.set(Calendar.HOUR_OF_DAY, hourInt);
		// Seconds and milliseconds keep the current values, so the gap is counted in whole minutes
		// from now.
		alarmTime.set(Calendar.MINUTE, minuteInt);
		// 设置标准的定时时间
		// 如果这个标准的定时时间小于初始化当前时间的话，闹钟时间+1天
		if (alarmTime.getTimeInMillis() <= startTime) {
			// Setting DAY_OF_YEAR one higher relies on the lenient Calendar, which rolls the date
			// into the next year on the last day of the year.
			alarmTime.set(Calendar.DAY_OF_YEAR, alarmTime.get(Calendar.DAY_OF_YEAR) + 1);
		}

		long diff = alarmTime.getTimeInMillis() - startTime;

		long days = diff / (1000 * 60 * 60 * 24);
		long hours = (diff - days * (1000 * 60 * 60 * 24))
				/ (1000 * 60 * 60);
		long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours
				* (1000 * 60 * 60))
				/ (1000 * 60);
		long second = (diff - days * (1000 * 60 * 60 * 24) - hours
				* (1000 * 60 * 60) - minutes * (1000 * 60))
				/ 1000;

		String hourTime = "";
		// When the hour count is zero, only the minutes and the minute label are shown.
		if (hours == 0) {
			hourTime = " "
					+ minutes
					+ " "
					+ attachedContext.getResources().getString(
							R.string.monitor_main_text_4);
		} else {
			hourTime = " "
					+ hours
					+ " "
					+ attachedContext.getResources().getString(
							R.string.monitor_main_text_2)
					+ " "
					+ minutes
					+ " "
					+ attachedContext.getResources().getString(
							R.string.monitor_main_text_4);
		}

		if (null != timeText) {
			timeText.setText(String.valueOf(hourTime));
		}

	}

	/**
	 * Applies the same off styling as the idle branch of switchMode, without touching the pager,
	 * the text rows or the stored flags.
	 */
	private void resetModeViews() {
		alarmLayout.setBackgroundResource(R.drawable.monitor_circle_off);
		alarmImage.setImageResource(R.drawable.monitor_clock_off);
		alarmText.setTextColor(getResources().getColor(R.color.main_bg_2));

		timerLayout.setBackgroundResource(R.drawable.monitor_circle_off);
		timerImage.setImageResource(R.drawable.monitor_timeoff);
		timerText.setTextColor(getResources().getColor(R.color.main_bg_2));
	}

	/**
	 * showEquipmentError
	 * 
	 * @param equipment
	 */
	private void showEquipmentError(int equipment) {
		MyDialog.Builder builder = new MyDialog.Builder(attachedContext);
		builder.setTitle(R.string.choose_monitor_error_title);
		// The title is always set, and any equipment value other than 2, 3 or 4 sets no message.
		switch (equipment) {
		case 2:
			builder.setMessage(R.string.choose_monitor_error_content_headpad);
			break;
		case 3:
			builder.setMessage(R.string.choose_monitor_error_content_pillow);
			break;
		case 4:
			builder.setMessage(R.string.choose_monitor_error_content_mattess);
			break;
		}
		builder.setPositiveButton(R.string.btn_ok, new DismissDialogListener(this));
		builder.create().show();
	}

	// 上报友盟数据

	private void reportEquipment() {

		// Each report sends one event whose single map entry uses the event id as its key.
		Map<String, String> map = new HashMap<String, String>();
		map.put("MNT_EQUIT",
				String.valueOf(PreferenceUtil.getMonitorEquipment(attachedContext)));
		MobclickAgent.onEvent(attachedContext, "MNT_EQUIT", map);
		Log.v(TAG, "umengStatisticSend_equit::" + map.toString());
	}

	private void reportAlarmType() {	
		// Timer wins over alarm if both flags are set, and 1 means that neither is set.
		int alarmType = 1;
		// 1：正常模式，2：闹钟，3：定时
		if (timerMode) {
			alarmType = 3;
		} else {
			if (alarmMode) {
				alarmType = 2;
			} else {
				alarmType = 1;
			}
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("MNT_ALARM_TYPE", String.valueOf(alarmType));
		MobclickAgent.onEvent(attachedContext, "MNT_ALARM_TYPE", map);
		Log.v(TAG, "umengStatisticSend_alarmType::" + map.toString());
	}

	private void reportRemark() {
		Map<String, String> map = new HashMap<String, String>();
		// 1:开,0:关
		map.put("MNT_REMARK",
				String.valueOf(PreferenceUtil.isRemarkOn(attachedContext) ? 1 : 0));
		MobclickAgent.onEvent(attachedContext, "MNT_REMARK", map);
		Log.v(TAG, "umengStatisticSend_remark::" + map.toString());
	}
	
	private void reportBattery(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("MNT_BATTERY",
				String.valueOf(batteryCharged ? 0 : 1));
		MobclickAgent.onEvent(attachedContext, "MNT_BATTERY", map);
		Log.v(TAG, "umengStatisticSend_battery::" + map.toString());
	}

 
	/**
	 * Every scroll this Scroller runs lasts a fixed 500 ms, whatever duration the caller passes,
	 * so page moves from setCurrentItem all animate at one speed.
	 */
	public class FixedSpeedScroller extends Scroller {
		/**
		 * Both startScroll overloads use this value in place of the caller's duration.
		 */
		private int duration = 500;

		public FixedSpeedScroller(Context context) {
			super(context);
		}

		public FixedSpeedScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		public FixedSpeedScroller(Context context, Interpolator interpolator,
				boolean flywheel) {
			super(context, interpolator, flywheel);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy,
				int duration) {
			// Ignore received duration, use fixed one instead
			super.startScroll(startX, startY, dx, dy, this.duration);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			// Ignore received duration, use fixed one instead
			super.startScroll(startX, startY, dx, dy, duration);
		}
	}

	/**
	 * Replaces the value of ViewPager's declared field "mScroller" with a FixedSpeedScroller that uses an
	 * overshoot curve. Any exception, such as the field not existing, is only printed, and the
	 * field is left as it was.
	 */
	private void setupPagerScroller() {
		try {
			Field mField;
			mField = ViewPager.class.getDeclaredField("mScroller");
			mField.setAccessible(true);
			// The overshoot curve makes the page slide slightly past its target before it settles.
			Interpolator sInterpolator = new OvershootInterpolator();
			FixedSpeedScroller mScroller = new FixedSpeedScroller(attachedContext,sInterpolator);
			mField.set(viewPager, mScroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private boolean isHeadsetPlugged() {
		// Asks the audio service whether a wired headset is connected; the answer is logged and
		// then queried again for the return value.
		AudioManager audioManager = (AudioManager) attachedContext.getSystemService(Context.AUDIO_SERVICE);
		Log.v(TAG, "checkMic::" + audioManager.isWiredHeadsetOn());
		return audioManager.isWiredHeadsetOn();
	}

 
}
