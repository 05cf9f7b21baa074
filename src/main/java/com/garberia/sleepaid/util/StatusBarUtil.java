/*
 * Gathers static helpers that each screen calls on its own views. The title bar helpers look up
 * fixed ids in the included title bar, so the screen must have set its content view first; the
 * spacer helpers size a view to the system status bar height. setTitle, applyStatusBarPadding and
 * initStatusBar only forward to the other methods.
 */
package com.garberia.sleepaid.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garberia.sleepaid.R;

/**
 * The title bar (layout title_bar, included by each screen) and the status-bar spacer.
 */
public class StatusBarUtil {

	public static void setTitleText(Activity activity, int resId) {
		((TextView) activity.findViewById(R.id.title_text)).setText(resId);
	}

	public static void setTitle(Activity activity, int resId) {
		setTitleText(activity, resId);
	}

	/** Shows the left button with the given image and returns it for its listener. */
	public static View setLeftButton(Activity activity, int drawableId) {
		ImageButton button = (ImageButton) activity.findViewById(R.id.title_left_btn);
		button.setImageResource(drawableId);
		// The button is made visible only here, so a screen that never calls this keeps the
		// layout's own visibility.
		button.setVisibility(View.VISIBLE);
		return button;
	}

	/** Shows the right button with the given text and returns it. */
	public static Button setRightButton(Activity activity, int textId) {
		Button button = (Button) activity.findViewById(R.id.title_right_btn);
		button.setText(textId);
		// Returned as a Button, not a View, so callers can change its text again.
		button.setVisibility(View.VISIBLE);
		return button;
	}

	/** Lets the screen draw under a translucent status bar. */
	public static void setTransparent(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}

	/** Sizes the spacer view to the status bar's height, so content starts below it. */
	public static void setStatusBarView(Activity activity, View spacer) {
		// A screen without a spacer view passes null and nothing changes.
		if (spacer == null) {
			return;
		}
		// Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
		// found, and the spacer then gets height 0.
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
		spacer.getLayoutParams().height = height;
		// The height is changed in place, so a new layout pass is requested.
		spacer.requestLayout();
	}

	public static void applyStatusBarPadding(Activity activity, View spacer) {
		setStatusBarView(activity, spacer);
	}

	public static void initStatusBar(Activity activity, View spacer) {
		setStatusBarView(activity, spacer);
	}
}
