/*
 * Hosts the four-tab main screen: a CustomViewPager holding monitoring, report, music and settings
 * fragments, with four tab views whose selected state follows the current page. onCreate registers
 * a headset-plug receiver, stores screen metrics in AppConfig, initializes the app, builds the
 * pager and may open the loading screen. The static selectedTab outlives each instance and decides
 * which page starts and which fragment starts active. Clicks, the switchToReport flag in onResume
 * and finish all change it. onResume also sends the user to the lock screen while the sensor
 * service runs, or to the guide when the installed version code differs from the saved one.
 */
package com.garberia.sleepaid.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import com.garberia.analytics.AnalyticsAgent;
import com.garberia.sleepaid.LockActivity_new;
import com.garberia.sleepaid.NewGuideActivity;
import com.garberia.sleepaid.NewLoadingActivity;
import com.garberia.sleepaid.R;
import com.garberia.sleepaid.adapter.TabPagerAdapter;
import com.garberia.sleepaid.fragment.MonitorResultReportFragment;
import com.garberia.sleepaid.fragment.MonitoringFragment;
import com.garberia.sleepaid.fragment.MusicFragment;
import com.garberia.sleepaid.fragment.SettingFragment;
import com.garberia.sleepaid.util.AppSettings;
import com.garberia.sleepaid.util.config.AppConfig;
import com.garberia.sleepaid.util.config.Config;
import com.garberia.sleepaid.util.data.DensityUtil;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.init.AppInitializer;
import com.garberia.sleepaid.util.myactivity.MyFragmentActivity;
import com.garberia.sleepaid.util.omeview.CustomViewPager;
import com.garberia.sleepaid.util.receiver.HeadsetPlugReceiver;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends MyFragmentActivity implements View.OnClickListener {

	private String TAG = "MainActivity";
	private LinearLayout testTab, reportTab, musicTab, myTab;
	private CustomViewPager viewPager;
	private TabPagerAdapter pagerAdapter;
	private ArrayList<Fragment> fragments;
	/**
	 * Because the field is static, initViewPager reads the tab left by any earlier instance.
	 * finish resets it to 0.
	 */
	public static int selectedTab = 0; // 0 testFragment 1 reportFragment 2
										// musicfragment 3 myFragment

	protected  Config config;
	private HeadsetPlugReceiver headsetReceiver;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		MobclickAgent.setDebugMode(false);

		// On versions above Gingerbread the thread policy is replaced with permitAll, so
		// StrictMode flags no disk or network work done on this thread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// 添加自动升级

		UmengUpdateAgent.c(context);
		UmengUpdateAgent.a(false);
		UmengUpdateAgent.b(false);
		
		// initView must run before initViewPager, which uses the pager and the tab views that
		// initView looks up.
		registerHeadsetReceiver();
		initScreenMetrics(activity);
		initApp();
		initView();
		initData();
		initViewPager();

		openLoadingIfSameVersion(savedInstanceState);
		onInitFinished();
	}

	private void initApp() {
		// The cast requires the application object to be a Config; any other application class
		// throws ClassCastException here.
		config = (Config) getApplicationContext();
		AppInitializer appInitializer = new AppInitializer();
		try {
			AppInitializer.initialize();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		config.setAppInitializer(appInitializer);
		
		PreferenceUtil.setLaunchTime(context, System.currentTimeMillis());
		
		// 统计该软件的语言
		HashMap<String, String> map = new HashMap<String, String>();
		// A language value of 1 is reported as "0", and any other value is reported as "1".
		if (AppConfig.getLanguage(context) == 1) {
			map.put("LANGUAGE", "0");
		} else {
			map.put("LANGUAGE", "1");
		}
		MobclickAgent.onEvent(context, "LANGUAGE", map);
	}

	private void openLoadingIfSameVersion(Bundle savedInstanceState) {
		// The loading screen opens only on a fresh start, not on recreation from saved state, and
		// only when the installed version code equals the saved one. When the codes differ,
		// onResume opens the guide instead.
		if (savedInstanceState == null) {
			int vCode = this.getVersionCode(context);
			Log.v("GuideActivity", "vCode::" + vCode);
			Log.v("GuideActivity", "vCode2::" + PreferenceUtil.getSavedVersionCode(context));

			if (vCode == PreferenceUtil.getSavedVersionCode(context)) {
				startActivity(new Intent(context, NewLoadingActivity.class));
				overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			}
		}
	}

	/**
	 * Falls back to 0 if the package lookup throws, and callers compare that 0 against the saved
	 * code like any other value.
	 */
	private int getVersionCode(Context context) {
		int vCode = 0;
		try {
			vCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return vCode;
	}

	/**
	 * The receiver is registered here from onCreate and unregistered in onDestroy, so it gets
	 * ACTION_HEADSET_PLUG broadcasts for the activity's whole lifetime.
	 */
	private void registerHeadsetReceiver() {
		headsetReceiver = new HeadsetPlugReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		this.registerReceiver(headsetReceiver, filter);
	}

	private void unregisterHeadsetReceiver() {
		if (headsetReceiver != null) {
			this.unregisterReceiver(headsetReceiver);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterHeadsetReceiver();
	}

	@Override
	protected void initData() {
		super.initData();
	}

	/**
	 * 初始化结束
	 */
	public void onInitFinished() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			Log.e(TAG, "");
			AnalyticsAgent.init(context);
			AnalyticsAgent.setRatio(1.0F);
		} catch (ExceptionInInitializerError e) {
			e.printStackTrace();
		}

		// While SensorService runs, and unless LockActivity_new.isLongPressClose is set, the lock
		// screen opens with isServiceRunning=true and the guide check is skipped.
		if (isServiceRunning(context, "com.garberia.sleepaid.util.service.SensorService")
				&& !LockActivity_new.isLongPressClose) {
			Intent intent = new Intent();
			intent.setClass(context, LockActivity_new.class);
			intent.putExtra("isServiceRunning", true);
			startActivity(intent);
		} else {
			int versionCode = getVersionCode(context);
			if (versionCode != PreferenceUtil.getSavedVersionCode(context)) {
				startActivity(new Intent(context, NewGuideActivity.class));
			}
		}

		// The flag is cleared before switching, so the jump to the report tab happens once. If the
		// pager is not built yet, the flag is still cleared and no switch happens.
		if (AppSettings.switchToReport) {
			AppSettings.switchToReport = false;
			if (viewPager != null) {
				selectedTab = 1;
				updateTabSelection(1);
				viewPager.setCurrentItem(1);
			}
		}
	}

	/**
	 * Scans every running service that ActivityManager reports and compares class names exactly.
	 * An empty list returns false at once.
	 */
	private boolean isServiceRunning(Context context, String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(Integer.MAX_VALUE);
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(className) == true) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	/**
	 * 初始化屏幕尺寸相关参数
	 */
	public void initScreenMetrics(Activity activity) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(displayMetrics);

		AppConfig.screenWidth = displayMetrics.widthPixels;
		AppConfig.screenHeight = displayMetrics.heightPixels;

		AppConfig.size60 = DensityUtil.dpToPx(context, 60.0F);

		// Example: on a 1080-pixel-wide screen where 10 dp is 30 px and 55 dp is 165 px, pxCount
		// is (1080 - 30) / 2 = 525 and halfWidthOffset is 525 - 165 = 360.
		int pxCount = (AppConfig.screenWidth - DensityUtil.dpToPx(context, 10.0F)) / 2;
		AppConfig.halfWidthOffset = pxCount - DensityUtil.dpToPx(context, 55.0F);

		AppConfig.size40 = DensityUtil.dpToPx(context, 40.0F);
	}

	@Override
	protected void initView() {
		Log.e(TAG, "initView   ");
		viewPager = (CustomViewPager) findViewById(R.id.pager);
		// A limit of three off-screen pages keeps all four fragments alive while any one of them
		// is shown.
		viewPager.setOffscreenPageLimit(3);
		testTab = (LinearLayout) findViewById(R.id.main_test);
		reportTab = (LinearLayout) findViewById(R.id.main_report);
		musicTab = (LinearLayout) findViewById(R.id.main_music);
		myTab = (LinearLayout) findViewById(R.id.main_my);

		testTab.setOnClickListener(this);
		reportTab.setOnClickListener(this);
		musicTab.setOnClickListener(this);
		myTab.setOnClickListener(this);
	}

	@Override
	protected void initViewPager() {
		Log.e(TAG, "initViewPager   ");
		fragments = new ArrayList<Fragment>();

		// The loop order fixes the tab indexes 0 to 3. Every fragment except the one at
		// selectedTab is marked inactive before it is added, so only the starting page begins
		// active.
		for (int i = 0; i < 4; i++) {
			Fragment fragment = null;
			switch (i) {
			case 0:
				fragment = new MonitoringFragment();
				if (selectedTab != 0) {
					((MonitoringFragment) fragment).setActive(false);
				}
				fragments.add(fragment);
				break;
			case 1:
				fragment = new MonitorResultReportFragment();
				if (selectedTab != 1) {
					((MonitorResultReportFragment) fragment).setActive(false);
				}
				fragments.add(fragment);
				break;
			case 2:
				fragment = new MusicFragment();
				if (selectedTab != 2) {
					((MusicFragment) fragment).setActive(false);
				}
				fragments.add(fragment);
				break;
			case 3:
				fragment = new SettingFragment();
				if (selectedTab != 3) {
					((SettingFragment) fragment).setActive(false);
				}
				fragments.add(fragment);
				break;
			}
		}
		pagerAdapter = new TabPagerAdapter(obtainFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.setFragments(fragments);
		// The tab highlight and the page both come from selectedTab; passing false to
		// setCurrentItem jumps to the page without the scroll animation.
		updateTabSelection(selectedTab);
		viewPager.setCurrentItem(selectedTab, false);
	}

	@Override
	public void onClick(View v) {
		Log.e(TAG, "onClick   ");
		// An unknown view id leaves selectedTab unchanged, so the current tab is simply selected
		// again.
		switch (v.getId()) {
		case R.id.main_test:
			selectedTab = 0;
			break;

		case R.id.main_report:
			selectedTab = 1;
			break;

		case R.id.main_music:
			selectedTab = 2;
			break;

		case R.id.main_my:
			selectedTab = 3;
			break;
		default:
			break;
		}

		updateTabSelection(selectedTab);
		viewPager.setCurrentItem(selectedTab, false);
	}

	/**
	 * All four tabs are cleared first so that exactly one stays selected; an index outside 0 to 3
	 * leaves none selected.
	 */
	private void updateTabSelection(int tabIndex) {
		testTab.setSelected(false);
		reportTab.setSelected(false);
		musicTab.setSelected(false);
		myTab.setSelected(false);

		switch (tabIndex) {
		case 0:
			testTab.setSelected(true);
			break;
		case 1:
			reportTab.setSelected(true);
			break;
		case 2:
			musicTab.setSelected(true);
			break;
		case 3:
			myTab.setSelected(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Only finish resets the tab. An activity destroyed without finish leaves the old value
		// for the next instance.
		selectedTab = 0;
	}

}
