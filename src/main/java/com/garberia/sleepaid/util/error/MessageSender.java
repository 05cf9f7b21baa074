/*
 * Wraps obj in a Message aimed at the handler and queues it; a null handler drops it.
 */
package com.garberia.sleepaid.util.error;

import android.os.Handler;
import android.os.Message;

/**
 * Posts a message to a handler, when there is one.
 */
public class MessageSender {

	public static void sendMessage(Handler handler, int what, Object obj) {
		if (handler != null) {
			handler.sendMessage(Message.obtain(handler, what, obj));
		}
	}
}
