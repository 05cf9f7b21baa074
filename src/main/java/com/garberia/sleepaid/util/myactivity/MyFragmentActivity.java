/*
 * Sets context and activity to the screen itself in onCreate and gives subclasses the support
 * FragmentManager. The init hooks do nothing until a subclass overrides them.
 */
package com.garberia.sleepaid.util.myactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * The base of screens that hold support fragments.
 */
public class MyFragmentActivity extends FragmentActivity {

	public Context context;
	public Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		activity = this;
	}

	/**
	 * Support fragments have to go through this manager; the platform's own fragment manager does
	 * not see them.
	 */
	protected FragmentManager obtainFragmentManager() {
		return getSupportFragmentManager();
	}

	protected void initData() {
	}

	protected void initView() {
	}

	protected void initViewPager() {
	}
}
