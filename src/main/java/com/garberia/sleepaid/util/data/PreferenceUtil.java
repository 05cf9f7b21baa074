/*
 * Wraps one private SharedPreferences file holding alarm, timer, login, account, device and
 * feature settings, each behind a typed getter and setter on a fixed key. Every setter uses apply,
 * which updates the in-memory values at once and writes the file in the background, so a getter
 * called right after a setter in the same process sees the new value. Getters fall back to a
 * default chosen per key when nothing is stored, and a few helpers derive a value from others or
 * write under another method's key.
 */
package com.garberia.sleepaid.util.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All of the app's preferences, in the one "setting" file. A value written under one name is read
 * under the same key by its getter.
 */
public class PreferenceUtil {

	public static final String FILE_NAME = "setting";

	private static SharedPreferences sp(Context context) {
		// MODE_PRIVATE keeps the file to this app; the framework caches the instance per file
		// name, so calling this on every access does not reread the file each time.
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static int getAlarmHour(Context context) {
		// Until an hour is saved, the alarm defaults to 7, with minute 0.
		return sp(context).getInt("AlarmHour", 7);
	}

	public static void setAlarmHour(Context context, int value) {
		// A getter that reads a key written with another type throws ClassCastException, so each
		// key must keep one type across its setter and getter.
		sp(context).edit().putInt("AlarmHour", value).apply();
	}

	public static int getAlarmMinute(Context context) {
		return sp(context).getInt("AlarmMinute", 0);
	}

	public static void setAlarmMinute(Context context, int value) {
		sp(context).edit().putInt("AlarmMinute", value).apply();
	}

	public static int getTimerHour(Context context) {
		// Timer hour and minute default to 0.
		return sp(context).getInt("TimerHour", 0);
	}

	public static void setTimerHour(Context context, int value) {
		sp(context).edit().putInt("TimerHour", value).apply();
	}

	public static int getTimerMinute(Context context) {
		return sp(context).getInt("TimerMinute", 0);
	}

	public static void setTimerMinute(Context context, int value) {
		sp(context).edit().putInt("TimerMinute", value).apply();
	}

	public static int getWakeHour(Context context) {
		// The wake time defaults to 7:00 like the alarm, but is kept under its own keys.
		return sp(context).getInt("WakeHour", 7);
	}

	public static void setWakeHour(Context context, int value) {
		sp(context).edit().putInt("WakeHour", value).apply();
	}

	public static int getWakeMinute(Context context) {
		return sp(context).getInt("WakeMinute", 0);
	}

	public static void setWakeMinute(Context context, int value) {
		sp(context).edit().putInt("WakeMinute", value).apply();
	}

	/** False on the idle page, where neither mode is on. */
	public static boolean isAlarmOrTimerMode(Context context) {
		// Each mode has its own flag; either one being true counts, and both default to false.
		return sp(context).getBoolean("AlarmMode", false) || sp(context).getBoolean("TimerMode", false);
	}

	public static void setAlarmMode(Context context, boolean value) {
		// Switching modes takes both setters, since setting one flag leaves the other as it was.
		sp(context).edit().putBoolean("AlarmMode", value).apply();
	}

	public static void setTimerMode(Context context, boolean value) {
		sp(context).edit().putBoolean("TimerMode", value).apply();
	}

	public static String getClientKey(Context context) {
		// Null until a key is stored; Config.getClientKey passes this value through.
		return sp(context).getString("ClientKey", null);
	}

	public static void setClientKey(Context context, String value) {
		sp(context).edit().putString("ClientKey", value).apply();
	}

	public static String getMemberId(Context context) {
		// Null until set; Config.getMemberId returns this value.
		return sp(context).getString("MemberId", null);
	}

	public static void setMemberId(Context context, String value) {
		sp(context).edit().putString("MemberId", value).apply();
	}

	public static long getLastSyncTime(Context context) {
		// 0 until the first setLastSyncTime call.
		return sp(context).getLong("LastSyncTime", 0);
	}

	public static void setLastSyncTime(Context context, long value) {
		sp(context).edit().putLong("LastSyncTime", value).apply();
	}

	public static void setLaunchTime(Context context, long value) {
		sp(context).edit().putLong("LaunchTime", value).apply();
	}

	public static String getLastUsername(Context context) {
		return sp(context).getString("LastUsername", null);
	}

	public static void setLastUsername(Context context, String value) {
		sp(context).edit().putString("LastUsername", value).apply();
	}

	public static String getLockStartTime(Context context) {
		// Stored as text; null until set.
		return sp(context).getString("LockStartTime", null);
	}

	public static void setLockStartTime(Context context, String value) {
		sp(context).edit().putString("LockStartTime", value).apply();
	}

	/** The lock screen's mix track is the music tab's track (the first while none is stored). */
	public static int getMixIndex(Context context) {
		// PlayPosition defaults to -1, and max(-1, 0) gives 0; a stored position of 3 comes back
		// as 3.
		return Math.max(getPlayPosition(context), 0);
	}

	public static int getMixTime(Context context) {
		// 30 when no mix time is stored.
		return sp(context).getInt("MixTime", 30);
	}

	public static void setMixTime(Context context, int value) {
		sp(context).edit().putInt("MixTime", value).apply();
	}

	public static long getMixTimeLeft(Context context) {
		// Stored as a long, unlike MixTime, which is an int; 0 until set.
		return sp(context).getLong("MixTimeLeft", 0);
	}

	public static void setMixTimeLeft(Context context, long value) {
		sp(context).edit().putLong("MixTimeLeft", value).apply();
	}

	public static int getMonitorEquipment(Context context) {
		// -1 means no device chosen, and hasChosenMonitor tests for exactly that value, so saving
		// -1 reads as no choice.
		return sp(context).getInt("MonitorEquipment", -1);
	}

	public static void setMonitorEquipment(Context context, int value) {
		sp(context).edit().putInt("MonitorEquipment", value).apply();
	}

	public static int getPlayPosition(Context context) {
		// -1 means no track stored yet; getMixIndex relies on that value.
		return sp(context).getInt("PlayPosition", -1);
	}

	public static void setPlayPosition(Context context, int value) {
		sp(context).edit().putInt("PlayPosition", value).apply();
	}

	public static String getQQAccessToken(Context context) {
		// The three token values default to null and are all stored as strings, the expiry
		// included.
		return sp(context).getString("QQAccessToken", null);
	}

	public static void setQQAccessToken(Context context, String value) {
		sp(context).edit().putString("QQAccessToken", value).apply();
	}

	public static String getQQExpiresIn(Context context) {
		return sp(context).getString("QQExpiresIn", null);
	}

	public static void setQQExpiresIn(Context context, String value) {
		sp(context).edit().putString("QQExpiresIn", value).apply();
	}

	public static String getQQOpenId(Context context) {
		return sp(context).getString("QQOpenId", null);
	}

	public static void setQQOpenId(Context context, String value) {
		sp(context).edit().putString("QQOpenId", value).apply();
	}

	public static int getSavedVersionCode(Context context) {
		// 0 until a version code is saved.
		return sp(context).getInt("SavedVersionCode", 0);
	}

	public static void setSavedVersionCode(Context context, int value) {
		sp(context).edit().putInt("SavedVersionCode", value).apply();
	}

	public static String getShopUrl(Context context) {
		// Null until set; the title and introduction are written under keys of their own.
		return sp(context).getString("ShopUrl", null);
	}

	public static void setShopUrl(Context context, String value) {
		sp(context).edit().putString("ShopUrl", value).apply();
	}

	public static void setShopTitle(Context context, String value) {
		sp(context).edit().putString("ShopTitle", value).apply();
	}

	public static void setShopIntroduction(Context context, String value) {
		sp(context).edit().putString("ShopIntroduction", value).apply();
	}

	public static String getUserName(Context context) {
		// Null until setMemberName writes this key.
		return sp(context).getString("UserName", null);
	}

	public static String getAvatar(Context context) {
		return sp(context).getString("Avatar", null);
	}

	public static void setAvatar(Context context, String value) {
		sp(context).edit().putString("Avatar", value).apply();
	}

	public static int getExp(Context context) {
		// Exp, NextExp, Level and Gold default to 0; UpExp is written under a key of its own.
		return sp(context).getInt("Exp", 0);
	}

	public static void setExp(Context context, int value) {
		sp(context).edit().putInt("Exp", value).apply();
	}

	public static void setUpExp(Context context, int value) {
		sp(context).edit().putInt("UpExp", value).apply();
	}

	public static int getNextExp(Context context) {
		return sp(context).getInt("NextExp", 0);
	}

	public static void setNextExp(Context context, int value) {
		sp(context).edit().putInt("NextExp", value).apply();
	}

	public static int getLevel(Context context) {
		return sp(context).getInt("Level", 0);
	}

	public static void setLevel(Context context, int value) {
		sp(context).edit().putInt("Level", value).apply();
	}

	public static int getGold(Context context) {
		return sp(context).getInt("Gold", 0);
	}

	public static void setGold(Context context, int value) {
		sp(context).edit().putInt("Gold", value).apply();
	}

	public static void setMonitorData(Context context, String value) {
		// The night's readings are stored as one string under MonitorData.
		sp(context).edit().putString("MonitorData", value).apply();
	}

	public static void setQqHealthAccredited(Context context, boolean value) {
		sp(context).edit().putBoolean("QqHealthAccredited", value).apply();
	}

	public static void setBoneConductionActivated(Context context, boolean value) {
		sp(context).edit().putBoolean("BoneConductionActivated", value).apply();
	}

	public static boolean getUploadAudioActivated(Context context) {
		// The device and feature activation flags all default to false.
		return sp(context).getBoolean("UploadAudioActivated", false);
	}

	public static void setUploadAudioActivated(Context context, boolean value) {
		sp(context).edit().putBoolean("UploadAudioActivated", value).apply();
	}

	public static boolean getPillowActivated(Context context) {
		return sp(context).getBoolean("PillowActivated", false);
	}

	public static void setPillowActivated(Context context, boolean value) {
		sp(context).edit().putBoolean("PillowActivated", value).apply();
	}

	public static void setHeadrestActivated(Context context, boolean value) {
		sp(context).edit().putBoolean("HeadrestActivated", value).apply();
	}

	public static boolean getSnoringActivated(Context context) {
		return sp(context).getBoolean("SnoringActivated", false);
	}

	public static void setSnoringActivated(Context context, boolean value) {
		sp(context).edit().putBoolean("SnoringActivated", value).apply();
	}

	public static void setMattressActivated(Context context, boolean value) {
		sp(context).edit().putBoolean("MattressActivated", value).apply();
	}

	public static void setHeadbandActivated(Context context, boolean value) {
		sp(context).edit().putBoolean("HeadbandActivated", value).apply();
	}

	public static boolean isAlarmEnabled(Context context) {
		// Defaults to true, unlike most flags here, so the alarm is on until it is turned off.
		return sp(context).getBoolean("AlarmEnabled", true);
	}

	public static void setAlarmEnabled(Context context, boolean value) {
		sp(context).edit().putBoolean("AlarmEnabled", value).apply();
	}

	public static boolean isAlarmForced(Context context) {
		// False until forced alarms are turned on.
		return sp(context).getBoolean("AlarmForced", false);
	}

	public static void setAlarmForced(Context context, boolean value) {
		sp(context).edit().putBoolean("AlarmForced", value).apply();
	}

	public static boolean isFinished(Context context) {
		// False when nothing is stored under Finished.
		return sp(context).getBoolean("Finished", false);
	}

	public static boolean isLogin(Context context) {
		// False until setLogin(true) is stored.
		return sp(context).getBoolean("Login", false);
	}

	public static void setLogin(Context context, boolean value) {
		sp(context).edit().putBoolean("Login", value).apply();
	}

	public static boolean isMonitorServiceEnabled(Context context) {
		// The monitoring service and sync both default to true, so both are on for a fresh
		// install.
		return sp(context).getBoolean("MonitorServiceEnabled", true);
	}

	public static void setMonitorServiceEnabled(Context context, boolean value) {
		sp(context).edit().putBoolean("MonitorServiceEnabled", value).apply();
	}

	public static boolean isRangeEnabled(Context context) {
		// The range, remark and snore flags default to false.
		return sp(context).getBoolean("RangeEnabled", false);
	}

	public static void setRangeEnabled(Context context, boolean value) {
		sp(context).edit().putBoolean("RangeEnabled", value).apply();
	}

	public static boolean isRemarkOn(Context context) {
		return sp(context).getBoolean("RemarkOn", false);
	}

	public static void setRemarkOn(Context context, boolean value) {
		sp(context).edit().putBoolean("RemarkOn", value).apply();
	}

	public static boolean isSnoreEnabled(Context context) {
		return sp(context).getBoolean("SnoreEnabled", false);
	}

	public static void setSnoreEnabled(Context context, boolean value) {
		sp(context).edit().putBoolean("SnoreEnabled", value).apply();
	}

	public static boolean isSyncEnabled(Context context) {
		return sp(context).getBoolean("SyncEnabled", true);
	}

	public static void setSyncEnabled(Context context, boolean value) {
		sp(context).edit().putBoolean("SyncEnabled", value).apply();
	}

	public static boolean hasBoundMonitor(Context context) {
		// False when nothing is stored.
		return sp(context).getBoolean("BoundMonitor", false);
	}

	/** A device counts as chosen once ChooseMonitorActivity has saved one. */
	public static boolean hasChosenMonitor(Context context) {
		// Any value other than -1 counts, including 0.
		return getMonitorEquipment(context) != -1;
	}

	/** LoadMemberInfoTask and MemberInfoTask save the member name under the key getUserName reads. */
	public static void setMemberName(Context context, String value) {
		sp(context).edit().putString("UserName", value).apply();
	}

	public static void setQqOpenId(Context context, String value) {
		// Delegates, so both spellings of this setter write the same key.
		setQQOpenId(context, value);
	}

	public static void setQqAccessToken(Context context, String value) {
		// The same delegation as setQqOpenId, sharing one key with setQQAccessToken.
		setQQAccessToken(context, value);
	}
}
