// Stand-in for the analytics SDK's event API (class f), which can't be had here. It logs what it
// is asked and sends nothing anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class f {

	/** Debug mode. */
	public static void d(boolean debug) {
		Log.d("analytics", "debug " + debug);
	}

	/** Page start. */
	public static void a(String page) {
		Log.d("analytics", "page start " + page);
	}

	/** Page end. */
	public static void b(String page) {
		Log.d("analytics", "page end " + page);
	}

	/** Session resume. */
	public static void b(Context context) {
		Log.d("analytics", "resume");
	}

	/** Session pause. */
	public static void a(Context context) {
		Log.d("analytics", "pause");
	}

	/** An event. */
	public static void b(Context context, String event) {
		Log.d("analytics", "event " + event);
	}

	/** An event with values. */
	public static void a(Context context, String event, Map<String, String> values) {
		Log.d("analytics", "event " + event + " " + values);
	}
}
