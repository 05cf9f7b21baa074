package com.garberia.sleepaid.util.myactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

/**
 * The base of the app's screens. Subclasses call their own set-up hooks from onCreate; these are
 * the empty defaults of both hook-name sets.
 */
public class BaseActivity extends Activity {

	public Context context;
	public Activity activity;
	public Handler handler;
	public Handler messageHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		activity = this;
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
}
