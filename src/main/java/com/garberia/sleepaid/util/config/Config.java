/*
 * Runs as the application object: at process start it records itself for static access, builds the
 * music list and starts background set-up. After that it answers member, key and server-address
 * queries from preferences and resources.
 */
package com.garberia.sleepaid.util.config;

import android.app.Application;
import android.os.Handler;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.main.util.HandlerManager;
import com.garberia.sleepaid.main.util.MusicUtil;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.init.AppInitializer;

/**
 * The application. It answers for the logged-in member and the server address.
 */
public class Config extends Application {

	private static Config instance;

	/** The running application, for code that is given no Context (the web client). */
	public static Config getInstance() {
		// Null until onCreate has run.
		return instance;
	}

	/** The music list is ready before any screen reads it, the lock screen included. */
	@Override
	public void onCreate() {
		super.onCreate();
		// The instance is stored before the two calls below, so anything they reach through
		// getInstance finds the application.
		instance = this;
		MusicUtil.initMusicList(this);
		AppInitializer.start(this);
	}

	/** The main screen hands over the set-up it waited for; its work is done, so nothing is kept. */
	public void setAppInitializer(AppInitializer appInitializer) {
	}

	public String getMemberId() {
		// Null while no member id has been stored.
		return PreferenceUtil.getMemberId(this);
	}

	public String getClientKey() {
		return PreferenceUtil.getClientKey(this);
	}

	/** The server address is a setting (string server_url). */
	public String getServerUrl() {
		return getString(R.string.server_url);
	}

	/** Tells the screen that registered HandlerManager's handler that stored data changed. */
	public void notifyChange(int what) {
		Handler handler = HandlerManager.getInstance(this).getHandler();
		// With no handler registered, the change notice is dropped.
		if (handler != null) {
			handler.sendEmptyMessage(what);
		}
	}
}
