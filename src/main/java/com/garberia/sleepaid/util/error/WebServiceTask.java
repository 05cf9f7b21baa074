/*
 * Subclasses supply a web method name and a success what, add request values in putValues and read
 * the answer in parse. run does the rest on whichever thread executes it. It builds dataJson,
 * calls HttpRequestUtil.callWebService, chooses the what and obj, and hands them to done, which
 * posts through MessageSender. Any exception from parse, such as a missing field, ends in 2000
 * with a null obj, so subclasses carry no error handling of their own.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.garberia.sleepaid.util.VersionInfo;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.model.Song;
import com.garberia.sleepaid.util.net.HttpRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What WebServiceUtil's tasks share: app_id, member_id and client_key plus the task's own values
 * in dataJson, one web method, and the answer posted to the handler. err_code 0 posts the task's
 * own what with the parsed data; another err_code posts that code with the msg; no answer, or one
 * that does not parse, posts 2000 with a null obj.
 */
abstract class WebServiceTask implements Runnable {
	/**
	 * Shared with subclasses: parse may need the context, as NameQueryTask does for saving, and
	 * the handler may be null.
	 */
	final Context context;
	final Handler handler;
	private final String method;
	private final int okWhat;

	WebServiceTask(Context context, Handler handler, String method, int okWhat) {
		this.context = context;
		this.handler = handler;
		this.method = method;
		this.okWhat = okWhat;
	}

	/** Adds the task's own values to dataJson; none unless the task has some. */
	void putValues(Map<String, Object> data) {
	}

	/** The obj posted on success; the msg unless the task reads its data. */
	Object parse(JSONObject resultJson, String msg) throws Exception {
		return msg;
	}

	@Override
	public void run() {
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("app_id", VersionInfo.appId);
		// The member and key come from PreferenceUtil at run time, not when the task is built.
		data.put("member_id", PreferenceUtil.getMemberId(context));
		data.put("client_key", PreferenceUtil.getClientKey(context));
		// Called after the common keys, so a task that puts one of the same names replaces the
		// common value.
		putValues(data);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dataJson", new JSONObject(data).toString());
		String resultStr = HttpRequestUtil.callWebService(method, params);
		// The method name is the log tag, and the full answer is logged, null included.
		Log.v(method, "resultStr::" + resultStr);
		int what = 2000;
		Object obj = null;
		// No answer skips parsing and keeps 2000 with a null obj.
		if (resultStr != null) {
			try {
				JSONObject resultJson = new JSONObject(resultStr);
				// For example, {"err_code":0,"msg":"ok","data":…} posts okWhat with what parse
				// returns, and {"err_code":3,"msg":"busy"} posts what 3 with obj "busy". msg is
				// required in both cases, and without it the task ends in 2000.
				int errCode = resultJson.getInt("err_code");
				String msg = resultJson.getString("msg");
				if (errCode == 0) {
					obj = parse(resultJson, msg);
					what = okWhat;
				} else {
					what = errCode;
					obj = msg;
				}
			} catch (Exception e) {
				e.printStackTrace();
				what = 2000;
				obj = null;
			}
		}
		done(what, obj);
	}

	/** Posts the outcome to the handler, when there is one. */
	void done(int what, Object obj) {
		MessageSender.sendMessage(handler, what, obj);
	}

	/** The audio rows of an answer: audio_id, type, name, url, and introduce where given. */
	static List<Song> toSongs(JSONArray audios) throws Exception {
		// Builds the list in the answer's order, and an empty array gives an empty list.
		List<Song> songs = new ArrayList<Song>();
		for (int i = 0; i < audios.length(); i++) {
			JSONObject audio = audios.getJSONObject(i);
			Song song = new Song();
			song.setAudioId(audio.getInt("audio_id"));
			song.setType(audio.getInt("type"));
			song.setSongName(audio.getString("name"));
			song.setUrl(audio.getString("url"));
			song.setIntroduce(audio.optString("introduce", null));
			songs.add(song);
		}
		return songs;
	}
}
