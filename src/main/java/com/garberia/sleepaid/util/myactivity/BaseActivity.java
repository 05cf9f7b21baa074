/*
 * Gives every screen context, activity and a SleepManager, all set in onCreate, so subclasses can
 * read them only after calling super.onCreate. The two handler fields stay null here until a
 * subclass assigns them, and each hook does nothing unless overridden.
 */
package com.garberia.sleepaid.util.myactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.garberia.sleepaid.util.SleepManager;

/**
 * The base of the app's screens. Subclasses call their own set-up hooks from onCreate; these are
 * the empty defaults of the hook names they use.
 */
public class BaseActivity extends Activity {

	public Context context;
	public Activity activity;
	/**
	 * Never assigned in this class, so code reading it before a subclass sets it gets null.
	 */
	public Handler handler;
	public Handler messageHandler;
	public SleepManager sleepManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		activity = this;
		// Built once per screen from that screen, so screens never share a SleepManager.
		sleepManager = new SleepManager(this);
	}

	protected void initData() {
	}

	protected void initTitleBar() {
	}

	protected void initViews() {
	}

	protected void initListeners() {
	}

	protected void initTitle() {
	}

	protected void initView() {
	}

	protected void initListener() {
	}

	protected void initHandler() {
	}

	protected void initStatusBar() {
	}

	protected void initMessageHandler() {
	}

	protected void findViews() {
	}

	protected void setupViews() {
	}
}
