/*
 * Sets AppConfig.headsetCheckEnabled on each headset-plug broadcast: true when the state extra is
 * 1, and false otherwise.
 */
package com.garberia.sleepaid.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garberia.sleepaid.util.config.AppConfig;

/**
 * Records whether a wired headset (where the monitoring devices plug in) is in, so the monitoring
 * tab can check it before a night starts.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
			// A missing state extra reads as 0 and so counts as unplugged.
			AppConfig.headsetCheckEnabled = intent.getIntExtra("state", 0) == 1;
		}
	}
}
