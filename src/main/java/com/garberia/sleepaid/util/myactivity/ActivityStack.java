/*
 * Holds one process-wide stack of open screens. addActivity puts a screen on top, and popActivity
 * walks down from the top, dropping screens already closing and finishing the first match.
 */
package com.garberia.sleepaid.util.myactivity;

import android.app.Activity;

import java.util.Stack;

/**
 * The screens of a flow (login, the questionnaires), so a finishing screen can close the ones
 * under it.
 */
public class ActivityStack {

	private static final ActivityStack INSTANCE = new ActivityStack();

	private final Stack<Activity> activities = new Stack<Activity>();

	public static ActivityStack getInstance() {
		return INSTANCE;
	}

	public void addActivity(Activity activity) {
		// Removing first keeps each screen in the stack once, so adding a screen already held
		// moves it to the top instead of storing it twice.
		activities.remove(activity);
		activities.push(activity);
	}

	/** The lock screen clears the flow's top (null); no screen reads it, so nothing is kept. */
	public void setTop(Class<?> cls) {
	}

	/**
	 * Closes the newest open screen of the given class, or with null the newest open screen of
	 * any class, and forgets screens already closed.
	 */
	public void popActivity(Class<?> cls) {
		// Walks from the top down, so removing index i leaves the indices still to visit
		// unchanged.
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity activity = activities.get(i);
			if (activity.isFinishing() || activity.isDestroyed()) {
				activities.remove(i);
			} else if (cls == null || cls.isInstance(activity)) {
				activities.remove(i);
				activity.finish();
				return;
			}
		}
	}
}
