/*
 * Timer-thread tick that only posts message 1 to the button's handler, so the text change happens
 * on that handler's thread.
 */
package com.garberia.sleepaid.main.util.sms;

import android.util.Log;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
		final TimeButton button;
		
		CountdownTask(TimeButton button)
		{
			super();
			this.button=button;
		}

		@Override
		public void run() {
			Log.e("dev", (button.remainingMillis / 1000)+"");
			button.handler.sendEmptyMessage(1);
		}
		
	}
