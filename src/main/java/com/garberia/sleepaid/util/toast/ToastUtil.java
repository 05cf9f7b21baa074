/*
 * Shows a string resource as a short toast; showToast only forwards to show, so the two calls
 * behave the same.
 */
package com.garberia.sleepaid.util.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of string resources.
 */
public class ToastUtil {

	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		show(context, resId);
	}
}
