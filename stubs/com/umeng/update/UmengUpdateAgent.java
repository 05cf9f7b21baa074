// Stand-in for the update SDK, which can't be had here: it logs what it is asked and never finds
// an update.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

	/** Checks for an update. */
	public static void c(Context context) {
		Log.d("update", "check: no update");
	}

	/** Wi-Fi only. */
	public static void a(boolean value) {
		Log.d("update", "wifi only " + value);
	}

	/** Update on start. */
	public static void b(boolean value) {
		Log.d("update", "auto " + value);
	}
}
