/*
 * Keeps the playing ringtone and vibrator in static fields, so a stopRinging call from any caller
 * can silence what startRinging began.
 */
package com.garberia.sleepaid.util.alarm;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;

/**
 * The alarm's sound and vibration: the default alarm ringtone and a repeating vibration, until
 * stopRinging.
 */
public class AlarmHelper {

	/** Minutes of a snooze before the alarm rings again. */
	public static final int SNOOZE_MINUTES = 10;

	private static Ringtone ringtone;
	private static Vibrator vibrator;

	public static void startRinging(Context context) {
		// Stops any earlier ringing first, so a second start never leaves an older ringtone or
		// vibration running.
		stopRinging(context);
		ringtone = RingtoneManager.getRingtone(context,
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
		// There is no ringtone where the device has no alarm sound; it then only vibrates.
		if (ringtone != null) {
			// Ringtone.setLooping exists only from API 28; earlier devices skip it.
			if (Build.VERSION.SDK_INT >= 28) {
				ringtone.setLooping(true);
			}
			ringtone.play();
		}
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Pattern: wait 0 ms, vibrate 800 ms, pause 800 ms; repeat index 0 loops it until cancel.
		vibrator.vibrate(new long[] { 0, 800, 800 }, 0);
	}

	public static void stopRinging(Context context) {
		if (ringtone != null) {
			ringtone.stop();
			ringtone = null;
		}
		if (vibrator != null) {
			vibrator.cancel();
			vibrator = null;
		}
	}
}
