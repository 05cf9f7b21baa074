/*
 * One callback that passes on a finished web call's what code and payload.
 */
package com.garberia.sleepaid.util.callback;

/**
 * Gets a web call's outcome: the what and obj its handler is sent.
 */
public interface ResultCallback {

	void onResult(int what, Object obj);
}
