// Stand-in for the feedback SDK, which can't be had here: it logs that the feedback page was asked
// for and opens nothing.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {

	public static int opened;

	public FeedbackAgent(Context context) {
	}

	/** Opens the feedback conversation. */
	public void f() {
		opened++;
		Log.d("feedback", "feedback asked for");
	}
}
