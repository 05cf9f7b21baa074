package com.garberia.jack;

/**
 * Stand-in for the link to the monitoring devices on the headset jack (devices 2 to 4), whose
 * signal decoding can't be had here. It hands on to the open listener each reading a test or a run
 * feeds it; while none is open, a reading is dropped.
 */
public class JackDevice {

	public interface Listener {
		/** One movement reading of the device, in the accelerometer's units (m/s²). */
		void onReading(float value);
	}

	private static Listener listener;

	public static synchronized void open(Listener l) {
		listener = l;
	}

	public static synchronized void close() {
		listener = null;
	}

	public static void feed(float value) {
		Listener l;
		synchronized (JackDevice.class) {
			l = listener;
		}
		if (l != null) {
			l.onReading(value);
		}
	}
}
