/*
 * Plays a looping audio asset in the background, driven by broadcasts with action
 * ACTION_MUSICSERVICE that carry a "control" int (play, pause or stop) and a "musicName" asset
 * path. The player and playState are static, so other classes can read them, and both the
 * broadcast receiver and the call listener change them. A ringing or off-hook phone pauses
 * playback, and the return to idle resumes it only if the call caused the pause. onCreate
 * registers the receiver and the call listener, and onDestroy removes both.
 */
package com.garberia.sleepaid.main.util.playMusic;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;

public class MusicService extends Service {

	/**
	 * Shared across the process; null when nothing is loaded or after a stop.
	 */
	public static MediaPlayer mediaPlayer;
	public static boolean isStarted = false;
	/**
	 * Holds one of the MusicUtils STATE_* values, and the receiver and the call listener use it to
	 * choose each transition.
	 */
	public static int playState = MusicUtils.STATE_NONE;// 播放状态 默认为未知播放状态
	public static int playMode = 0;
	AssetManager assets;
	private String logTag = "MusicService";

	@Override
	public void onCreate() {
		super.onCreate();
		if (telephonyManager == null) {
			telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
		}
		// callStateListener is already set here because field initializers run when the service is
		// constructed, before onCreate.
		telephonyManager.listen(callStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		assets = this.getAssets();
		controlReceiver = new ControlReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(MusicUtils.ACTION_MUSICSERVICE);
		registerReceiver(controlReceiver, filter);
		// The static field outlives a service instance, so it is cleared here and the first play
		// request then builds a new player.
		mediaPlayer = null;
	}

	private TelephonyManager telephonyManager = null;
	private ControlReceiver controlReceiver;
	private CallStateListener callStateListener = new CallStateListener();
	private String musicName = "";

	class CallStateListener extends PhoneStateListener {
		/**
		 * Set by ringing or off-hook while playing and cleared on idle, so only the first idle
		 * after a call resumes playback, and music the user paused stays paused.
		 */
		boolean pausedByCall;

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			// Any exception from the player is swallowed, so a call event never stops the service.
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				// 当电话处于闲置状态而且之前关掉了音乐才重新播放
				if (pausedByCall) {
					pausedByCall = false;
					try {
						if (mediaPlayer != null) {
							mediaPlayer.start();
							playState = MusicUtils.STATE_PLAY;
						}
						Log.e("phoneS", "       挂机了      ");
					} catch (Exception e) {
					}

				}
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				// 来电暂停
				if (playState == MusicUtils.STATE_PLAY) {
					pausedByCall = true;
				}
				try {
					if (mediaPlayer != null) {
						mediaPlayer.pause();
						playState = MusicUtils.STATE_PAUSE;
					}
					Log.e("phoneS", "       来电暂停      ");
				} catch (Exception e) {
				}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:// 去电暂停
				if (playState == MusicUtils.STATE_PLAY) {
					pausedByCall = true;
				}
				try {
					if (mediaPlayer != null) {
						mediaPlayer.pause();
						playState = MusicUtils.STATE_PAUSE;
					}
					Log.e("phoneS", "       去电暂停      ");
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}
		}
	}

	class ControlReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra gives -1, which matches no case. musicName is overwritten by every
			// broadcast, including pause and stop, and becomes null when that extra is absent.
			int control = intent.getIntExtra("control", -1);
			musicName = intent.getStringExtra("musicName");
			Log.e(logTag, "control     。。" + control);
			Log.e(logTag, "musicName     。。" + musicName);
			switch (control) {
			case MusicUtils.STATE_PLAY:// 播放音乐或音乐继播
				Log.e(logTag, "播放音乐。。");
				Log.e(logTag, "state     。。" + playState);
				// A pause with a live player resumes in place. A pause with no player, or the NONE
				// or STOP state, loads musicName anew. If the music is already playing, nothing
				// changes.
				if (playState == MusicUtils.STATE_PAUSE) {
					Log.e(logTag, "播放音乐。。执行 1");
					if (null != mediaPlayer) {
						mediaPlayer.start();
					} else {
						playMusic();
					}
				} else if (playState != MusicUtils.STATE_PLAY) {
					Log.e(logTag, "播放音乐。。执行 2");
					playMusic();
				}
				playState = MusicUtils.STATE_PLAY;
				break;
			case MusicUtils.STATE_PAUSE:// 暂停播放音乐
				Log.e(logTag, " 暂停播放。。");
				if (playState == MusicUtils.STATE_PLAY) {
					Log.e(logTag, " 暂停播放。1。");
					if (null != mediaPlayer) {
						Log.e(logTag, " 暂停播放。2。");
						mediaPlayer.pause();
						playState = MusicUtils.STATE_PAUSE;
					}
				}
				break;
			case MusicUtils.STATE_STOP:// 停止播放音乐
				Log.e(logTag, " 停止播放。。");
				// Stop acts only from play or pause. The player is released and nulled, so the
				// next play request goes through playMusic.
				if (playState == MusicUtils.STATE_PLAY
						|| playState == MusicUtils.STATE_PAUSE) {
					Log.e(logTag, " 停止播放。。1");
					if (null != mediaPlayer) {
						Log.e(logTag, " 停止播放。。2");
						mediaPlayer.stop();
						mediaPlayer.release();
						mediaPlayer = null;
						playState = MusicUtils.STATE_STOP;
					}
				}
				break;
			}
		}
	}

	/**
	 * The service can't be bound and is controlled only through broadcasts.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Any previous player is dropped first, then the asset named by musicName is opened and
	 * looped. An asset that can't be opened leaves no player.
	 */
	protected void playMusic() {

		Log.e(logTag, "播放音频。。");
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.release();
			}
			mediaPlayer = null;
		}
		mediaPlayer = new MediaPlayer();
		try {
			Log.e(logTag, "ConstUtil.musicPath   " + MusicUtils.musicPath);
			Log.e(logTag, "musicName   " + musicName);
			// The path is resolved inside the APK assets, not on the file system.
			AssetFileDescriptor fileDescriptor = assets.openFd(musicName);
			mediaPlayer.reset();
			mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
					fileDescriptor.getStartOffset(), fileDescriptor.getLength());
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException e) {
			e.printStackTrace();
			mediaPlayer.release();
			mediaPlayer = null;
			return;
		}
		// Looping keeps the track repeating until a pause or stop broadcast arrives.
		mediaPlayer.setLooping(true);
		mediaPlayer.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopSelf();
		// Undoes the registration from onCreate. LISTEN_NONE stops call callbacks once the service
		// is gone.
		unregisterReceiver(controlReceiver);
		if (telephonyManager != null) {// 取消电话监听服务
			telephonyManager.listen(
					callStateListener,
					PhoneStateListener.LISTEN_NONE);
		}
	}
}
