/*
 * Sends a type to GetAudioByType and posts the data array as a list of Song objects built by
 * WebServiceTask.toSongs.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches the audios of one type; posts their songs.
 */
class TypeQueryTask extends WebServiceTask {
	static final int OK = 4105;
	private final int type;

	TypeQueryTask(Context ctx, int type, Handler handler) {
		super(ctx, handler, "GetAudioByType", OK);
		this.type = type;
	}

	@Override
	void putValues(Map<String, Object> data) {
		data.put("type", type);
	}

	@Override
	Object parse(JSONObject resultJson, String msg) throws Exception {
		// A row missing audio_id, type, name or url makes toSongs throw, so the whole answer
		// becomes 2000, not a partial list.
		return toSongs(resultJson.getJSONArray("data"));
	}
}
