/*
 * Puts a screen on the one shared ActivityStack, where a later pop can close it by class.
 */
package com.garberia.sleepaid.util.myactivity;

import android.app.Activity;

/**
 * Keeps the screens of the login flow on ActivityStack.
 */
public class ActivityHelper {

	public static void register(Activity activity) {
		ActivityStack.getInstance().addActivity(activity);
	}
}
