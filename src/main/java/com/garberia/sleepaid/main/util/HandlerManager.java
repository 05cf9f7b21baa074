/*
 * Holds one process-wide instance whose fields pass Handler references between screens. One screen
 * stores its handler with a setter and another reads it back, getting null until a handler is set.
 */
package com.garberia.sleepaid.main.util;

import android.content.Context;
import android.os.Handler;

/**
 * Where screens leave their handlers for others to reach: the music tab's play handler, the
 * report's music handler and the lock screen's handler. Each is null until set.
 */
public class HandlerManager {

	private static HandlerManager instance;

	private Handler playHandler;
	private Handler musicHandler;
	private Handler handler;

	/**
	 * The context is not used; synchronized stops two first callers from creating two instances.
	 */
	public static synchronized HandlerManager getInstance(Context context) {
		if (instance == null) {
			instance = new HandlerManager();
		}
		return instance;
	}

	public Handler getPlayHandler() {
		return playHandler;
	}

	public void setPlayHandler(Handler playHandler) {
		this.playHandler = playHandler;
	}

	public void setMusicHandler(Handler musicHandler) {
		this.musicHandler = musicHandler;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
}
