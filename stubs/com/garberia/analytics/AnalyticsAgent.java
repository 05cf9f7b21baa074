// Stand-in for the maker's analytics SDK, which can't be had here: it logs what it is asked and
// sends nothing.
package com.garberia.analytics;

import android.content.Context;
import android.util.Log;

public class AnalyticsAgent {

	public static void init(Context context) {
		Log.d("AnalyticsAgent", "init");
	}

	public static void setRatio(float ratio) {
		Log.d("AnalyticsAgent", "ratio " + ratio);
	}
}
