/*
 * On each tick, shows the remaining seconds plus textAfter and then subtracts one second. When the
 * count drops below zero it restores textBefore, re-enables the button and clears the timer.
 */
package com.garberia.sleepaid.main.util.sms;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
		final TimeButton button;
		
		CountdownHandler(TimeButton button)
		{
			super();
			this.button=button;
		}

		@Override
		public void handleMessage(Message msg) {
			
			button.setText(button.remainingMillis / 1000 + button.textAfter);
			button.remainingMillis -= 1000;
			
			if (button.remainingMillis < 0) {
				button.setEnabled(true);
				button.setText(button.textBefore);
				button.clearTimer();
			}
		}
	}
