package com.garberia.sleepaid.main.util.playMusic;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * The STATE_ values serve both as the "control" extra and as MusicService.playState.
 */
public class MusicUtils {
	public static final String ACTION_MUSICBOX = "com.garberia.sleepaid.MUSICBOX_ACTION";
	public static final String ACTION_MUSICSERVICE = "com.garberia.sleepaid.MUSICSERVICE_ACTION";
	public static final int STATE_NONE = 0;
	public static final int STATE_PLAY = 1;
	public static final int STATE_PAUSE = 2;
	public static final int STATE_STOP = 3;
	public static boolean isPlaying = false;
	public static String musicName = "", musicPath = "", musicTitle = "";
	public static boolean isMusicOn = false;
	public static int currentPosition = 0;

	/**
	 * 格式化时间
	 * 
	 * @param milliseconds
	 *            传入的毫秒数
	 * @return
	 */
	public static String formatTime(int milliseconds) {
		// The value is formatted as a time of day in UTC, so minutes wrap each hour:
		// 3,725,000 ms (1h 2m 5s) gives "02:05".
		SimpleDateFormat formate = new SimpleDateFormat("mm:ss");
		formate.setTimeZone(TimeZone.getTimeZone("UTC"));
		formate.format(milliseconds);
		return formate.format(milliseconds);
	}

	/**
	 * 格式化时间
	 * 
	 * @param milliseconds
	 *            传入的毫秒数
	 * @return
	 */
	public static String formatMillis(int milliseconds) {
		// Minutes are not wrapped at an hour: 3,725,000 ms gives "62:05".
		int min = milliseconds / 1000 / 60;
		int sec = milliseconds / 1000 % 60;
		String minText = "";
		String secText = "";
		if (min < 10) {
			minText = "0" + min;
		} else {
			minText = min + "";
		}
		if (sec < 10) {
			secText = "0" + sec;
		} else {
			secText = sec + "";
		}
		return minText + ":" + secText;

	}
}
