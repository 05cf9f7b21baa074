/*
 * Maps five message codes to MusicFragment's playback methods, which run on this handler's thread;
 * any other code does nothing.
 */
package com.garberia.sleepaid.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * The music tab's play handler, registered with HandlerManager.setPlayHandler: another screen
 * changes the tab's playback by sending one of these codes to HandlerManager's play handler.
 */
public class MusicHandler extends Handler {
	/**
	 * The codes run from 0x601 (1537) to 0x605 (1541), one for each playback method below.
	 */
	public static final int MSG_PAUSE = 0x600 + 1;
	public static final int MSG_START = 0x600 + 2;
	/** Stops, keeping the track. */
	public static final int MSG_RESET = 0x600 + 3;
	public static final int MSG_RESUME = 0x600 + 4;
	/** Stops and goes back to the first track. */
	public static final int MSG_RESET_PLAYLIST = 0x600 + 5;

	final MusicFragment fragment;

	MusicHandler(MusicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_PAUSE:
			fragment.pausePlayback();
			break;
		case MSG_START:
			fragment.startPlayback();
			break;
		case MSG_RESET:
			fragment.resetPlayback();
			break;
		case MSG_RESUME:
			fragment.resumePlayback();
			break;
		case MSG_RESET_PLAYLIST:
			fragment.resetPlaylist();
			break;
		}
	}
}
