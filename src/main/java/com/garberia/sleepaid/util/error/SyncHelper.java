/*
 * Runs on TaskExecutor threads and reaches the server through call, which adds the account keys
 * and turns any non-zero err_code into null. sync, startSync and queueSync all lead to syncNights.
 * It reads the server's night list, saves nights that are missing here, then uploads nights the
 * server lacks plus those flagged for upload, marking each one uploaded once it is accepted.
 * requestSleepData fetches one night's segments and snore rows, and storeSleepData writes each
 * table only when it holds nothing for that night. Both paths read the member id from the Config
 * application, and with none they never touch the network.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.garberia.sleepaid.util.VersionInfo;
import com.garberia.sleepaid.util.config.Config;
import com.garberia.sleepaid.util.dao.SnoreDao;
import com.garberia.sleepaid.util.dao.ifcImpl.MendaleSleepAllIfcImpl;
import com.garberia.sleepaid.util.dao.ifcImpl.MendaleSleepIfcImpl;
import com.garberia.sleepaid.util.dao.ifcImpl.SnoreIfcImpl;
import com.garberia.sleepaid.util.data.DataParams;
import com.garberia.sleepaid.util.model.SleepRecord;
import com.garberia.sleepaid.util.model.SleepSegment;
import com.garberia.sleepaid.util.model.SnoreEntity;
import com.garberia.sleepaid.util.net.HttpRequestUtil;
import com.garberia.sleepaid.util.task.TaskExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Brings the member's nights on this device and on the server into line, and answers 2025 when
 * done. A failure (no one logged in, no server, a refusal) answers nothing: the next sync tries
 * again. Web methods: GetSleepList, UploadSleep, GetSleepData.
 */
public class SyncHelper {

	private static final String TAG = "SyncHelper";

	/**
	 * sync and startSync only forward to queueSync, and queueSync does not use type, so every type
	 * leads to the same night sync.
	 */
	public static void sync(Context context, Handler handler, int type) {
		queueSync(context, handler, type);
	}

	public static void startSync(Context context, Handler handler, int type) {
		sync(context, handler, type);
	}

	/** The nights are all there is to sync, whatever the type. */
	public static void queueSync(final Context context, final Handler handler, int type) {
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// 2025 is posted only when the list was read and every upload was accepted;
					// any false return leaves the handler silent. A malformed answer throws
					// JSONException, which is logged here.
					if (syncNights(context)) {
						MessageSender.sendMessage(handler, 2025, null);
					}
				} catch (JSONException e) {
					Log.w(TAG, "sync failed: " + e);
				}
			}
		});
	}

	/** Downloads one night's segments and snore rows: 2029 when stored, 2031 on failure or none. */
	static void requestSleepData(final Context context, final Handler handler, final String sleepId) {
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// Starts at the failure code, so every path that does not reach 2029 posts 2031,
				// including no member, no answer, a refusal and a malformed answer.
				int what = 2031;
				try {
					String memberId = ((Config) context.getApplicationContext()).getMemberId();
					JSONObject in = new JSONObject().put("sleep_id", sleepId);
					JSONObject data = memberId == null ? null : call(context, "GetSleepData", in);
					// storeSleepData counts the rows received, not the rows written, so a night
					// whose rows were already here still gives 2029 when the answer has rows. An
					// answer with empty segments and snores gives 2031.
					if (data != null && storeSleepData(context, sleepId, memberId, data.getJSONObject("data")) > 0) {
						what = 2029;
					}
				} catch (JSONException e) {
					Log.w(TAG, "download failed: " + e);
				}
				// Sits outside the try, so the handler is answered exactly once, whether or not an
				// exception was caught.
				MessageSender.sendMessage(handler, what, null);
			}
		});
	}

	/** The answer of a successful call, or null. */
	private static JSONObject call(Context context, String method, JSONObject in) throws JSONException {
		Config config = (Config) context.getApplicationContext();
		// Changes the caller's object in place and reads member_id again from Config, so the key
		// sent matches what the caller checked only if it did not change in between.
		in.put("app_id", VersionInfo.appId).put("member_id", config.getMemberId()).put("client_key",
				config.getClientKey());
		Map<String, String> params = new HashMap<String, String>();
		params.put("dataJson", in.toString());
		String answer = HttpRequestUtil.callWebService(method, params);
		if (answer == null) {
			return null;
		}
		JSONObject out = new JSONObject(answer);
		// If err_code is missing, getInt throws JSONException to the caller instead of returning
		// null.
		return out.getInt("err_code") == 0 ? out : null;
	}

	private static boolean syncNights(Context context) throws JSONException {
		String memberId = ((Config) context.getApplicationContext()).getMemberId();
		// The empty request still carries the account keys that call adds.
		JSONObject list = memberId == null ? null : call(context, "GetSleepList", new JSONObject());
		if (list == null) {
			return false;
		}
		MendaleSleepAllIfcImpl nights = new MendaleSleepAllIfcImpl(context);
		JSONArray server = list.getJSONArray("data");
		Set<String> serverIds = new HashSet<String>();
		// The local ids are taken before the loop saves anything, and serverIds is filled
		// completely before any upload is chosen. That way, nights just saved from the server are
		// never sent back.
		Set<String> localIds = new HashSet<String>(nights.getAllSleepIds(memberId));
		for (int i = 0; i < server.length(); i++) {
			JSONObject night = server.getJSONObject(i);
			serverIds.add(night.getString("sleep_id"));
			if (!localIds.contains(night.getString("sleep_id"))) {
				// record_date is optional in the answer and is passed as null when it is absent.
				nights.saveRecord(1, fromJson(night), night.optString("record_date", null), memberId);
			}
		}
		// The map is keyed by sleepId, so a night that is both missing on the server and flagged
		// for upload is sent once. It keeps the position of its first insertion. For example,
		// local nights C and D with C also flagged give the uploads C, D.
		Map<String, SleepRecord> uploads = new LinkedHashMap<String, SleepRecord>();
		for (SleepRecord night : nights.getSleepRecords(memberId)) {
			if (!serverIds.contains(night.getSleepId())) {
				uploads.put(night.getSleepId(), night);
			}
		}
		for (SleepRecord night : nights.getUploadRecords(memberId)) {
			uploads.put(night.getSleepId(), night);
		}
		for (SleepRecord night : uploads.values()) {
			// The sync stops at the first refused upload. Nights already accepted stay marked; the
			// rest are chosen again on the next sync.
			if (call(context, "UploadSleep", new JSONObject().put("sleep", toJson(context, night, memberId))) == null) {
				return false;
			}
			nights.setUploaded(night.getSleepId(), memberId);
		}
		return true;
	}

	/**
	 * sleep_id, source_type, start_time and end_time are required and throw when absent; the
	 * figures default to 0 through optInt.
	 */
	private static SleepRecord fromJson(JSONObject json) throws JSONException {
		SleepRecord night = new SleepRecord();
		night.setSleepId(json.getString("sleep_id"));
		night.setSourceType(json.getInt("source_type"));
		night.setStartTime(json.getString("start_time"));
		night.setEndTime(json.getString("end_time"));
		night.setInBedTime(json.optInt("in_bed_time"));
		night.setSleepTime(json.optInt("sleep_time"));
		night.setDeepSleepTime(json.optInt("deep_sleep_time"));
		night.setQuality(json.optInt("quality"));
		night.setTurnCount(json.optInt("turn_count"));
		night.setSnoreCount(json.optInt("snore_count"));
		night.setSnoreTime(json.optInt("snore_time"));
		night.setBreathRate(json.optInt("breath_rate"));
		night.setEnvironmentIndex(json.optInt("environment_index"));
		return night;
	}

	/**
	 * Builds the UploadSleep body from the night's fields plus its segment rows, looked up by
	 * sleep id and member, and its snore rows, looked up by sleep id only. record_date is derived
	 * from the end time through DataParams.getDate.
	 */
	private static JSONObject toJson(Context context, SleepRecord night, String memberId) throws JSONException {
		JSONArray segments = new JSONArray(), snores = new JSONArray();
		for (SleepSegment segment : new MendaleSleepIfcImpl(context).getSleepSegments(night.getSleepId(), memberId)) {
			segments.put(new JSONObject().put("record_time", segment.getRecordTime())
					.put("state", segment.getState()).put("interval", segment.getInterval()));
		}
		for (SnoreEntity snore : new SnoreIfcImpl(context).getSnoreList(night.getSleepId())) {
			snores.put(new JSONObject().put("snore_id", snore.getSnoreId()).put("decibels", snore.getDecibels())
					.put("sample_count", snore.getSampleCount()).put("snore_count", snore.getSnoreCount())
					.put("record_date", snore.getRecordDate()).put("created_date", snore.getCreatedDate())
					.put("update_date", snore.getUpdateDate()));
		}
		return new JSONObject().put("sleep_id", night.getSleepId())
				.put("record_date", DataParams.getDate(night.getEndTime()))
				.put("source_type", night.getSourceType()).put("start_time", night.getStartTime())
				.put("end_time", night.getEndTime()).put("in_bed_time", night.getInBedTime())
				.put("sleep_time", night.getSleepTime()).put("deep_sleep_time", night.getDeepSleepTime())
				.put("quality", night.getQuality()).put("turn_count", night.getTurnCount())
				.put("snore_count", night.getSnoreCount()).put("snore_time", night.getSnoreTime())
				.put("breath_rate", night.getBreathRate()).put("environment_index", night.getEnvironmentIndex())
				.put("segments", segments).put("snores", snores);
	}

	/** Stores the downloaded rows of a night that has none here; answers how many. */
	private static int storeSleepData(Context context, String sleepId, String memberId, JSONObject data)
			throws JSONException {
		// Both arrays are read before anything is written, so an answer without one of them stores
		// nothing and ends in the caller's catch.
		JSONArray segments = data.getJSONArray("segments"), snores = data.getJSONArray("snores");
		MendaleSleepIfcImpl segmentDao = new MendaleSleepIfcImpl(context);
		// Segments are written only when none exist for this night and member. This keeps a
		// repeated download from adding duplicate rows.
		if (segmentDao.getSleepSegments(sleepId, memberId).isEmpty()) {
			for (int i = 0; i < segments.length(); i++) {
				JSONObject json = segments.getJSONObject(i);
				SleepSegment segment = new SleepSegment();
				segment.setSleepId(sleepId);
				segment.setRecordTime(json.getString("record_time"));
				segment.setState(json.getInt("state"));
				segment.setInterval(json.getInt("interval"));
				segmentDao.saveSegment(segment, memberId);
			}
		}
		SnoreDao snoreDao = new SnoreIfcImpl(context);
		// The snore table is checked on its own, by sleep id alone, so one table can be filled
		// while the other is left as it was.
		if (snoreDao.getSnoreList(sleepId).isEmpty()) {
			for (int i = 0; i < snores.length(); i++) {
				JSONObject json = snores.getJSONObject(i);
				SnoreEntity snore = new SnoreEntity();
				snore.setSleepId(sleepId);
				snore.setSnoreId(json.optString("snore_id", null));
				snore.setDecibels(json.getString("decibels"));
				snore.setSampleCount(json.getInt("sample_count"));
				snore.setSnoreCount(json.getInt("snore_count"));
				snore.setRecordDate(json.getString("record_date"));
				snore.setCreatedDate(json.optString("created_date", null));
				snore.setUpdateDate(json.optString("update_date", null));
				snoreDao.saveSnore(snore);
			}
		}
		return segments.length() + snores.length();
	}
}
