/*
 * Keeps the static list of sleep tracks and broadcasts playback controls for the stored track to
 * MusicService. initMusicList must fill musicList first, since every control looks up the current
 * track in it. Each control also updates currentMusic and sets MusicUtils.isMusicOn to match.
 */
package com.garberia.sleepaid.main.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.main.util.playMusic.MusicUtils;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.model.MusicItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The sleep-music list and its playback. Each control is broadcast to MusicService for the track
 * at PreferenceUtil.getPlayPosition (none stored yet means the first), and MusicUtils.isMusicOn,
 * the playing flag, is true after a play and false after a pause or stop. The music tab uses the
 * startPlayback names, the lock screen play/pause/stop: one operation each.
 */
public class MusicUtil {

	public static final List<MusicItem> musicList = new ArrayList<MusicItem>();
	/** The track of the last control sent. */
	public static MusicItem currentMusic;
	/** Set by the lock screen when it changed playback, so the music tab resyncs on resume. */
	public static boolean lockScreenChangedPlayback;
	/** The member's avatar, shared by the settings tab. */
	public static Bitmap cachedBitmap;

	/**
	 * Refills musicList from the list shipped as array music_list, one track a line:
	 * title|English name|cover drawable|asset path.
	 */
	public static void initMusicList(Context context) {
		// Clearing first keeps repeated calls from adding the tracks twice.
		musicList.clear();
		for (String line : context.getResources().getStringArray(R.array.music_list)) {
			// split takes a regex, so the pipe must be escaped; a line with fewer than four fields
			// throws ArrayIndexOutOfBoundsException.
			String[] fields = line.split("\\|");
			musicList.add(new MusicItem(fields[0], fields[1], fields[2], fields[3]));
		}
	}

	public static void startPlayback(Context context) {
		send(context, MusicUtils.STATE_PLAY);
		MusicUtils.isMusicOn = true;
	}

	public static void startPlaybackOnce(Context context) {
		startPlayback(context);
	}

	public static void play(Context context) {
		startPlayback(context);
	}

	public static void pausePlayback(Context context) {
		send(context, MusicUtils.STATE_PAUSE);
		MusicUtils.isMusicOn = false;
	}

	public static void pause(Context context) {
		pausePlayback(context);
	}

	public static void stopPlayback(Context context) {
		send(context, MusicUtils.STATE_STOP);
		MusicUtils.isMusicOn = false;
	}

	public static void stop(Context context) {
		stopPlayback(context);
	}

	private static void send(Context context, int control) {
		// A negative stored position, such as -1, becomes 0, the first track. A position at or
		// beyond the list size, or an empty list, throws IndexOutOfBoundsException.
		currentMusic = musicList.get(Math.max(PreferenceUtil.getPlayPosition(context), 0));
		Intent intent = new Intent(MusicUtils.ACTION_MUSICSERVICE);
		// Limiting the broadcast to this package means only this app's receivers get it.
		intent.setPackage(context.getPackageName());
		intent.putExtra("control", control);
		// The service is given the track's asset path, not its title, under the key musicName.
		intent.putExtra("musicName", currentMusic.getPath());
		context.sendBroadcast(intent);
	}
}
