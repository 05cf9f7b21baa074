/*
 * Converts dp to pixels by the display density, rounding by adding 0.5 before truncation: 3dp at
 * density 1.5 is 4.5, and adding 0.5 gives 5 pixels.
 */
package com.garberia.sleepaid.util.data;

import android.content.Context;

/**
 * Density-independent pixels to pixels.
 */
public class DensityUtil {

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, float dp) {
		return dpToPx(context, dp);
	}
}
