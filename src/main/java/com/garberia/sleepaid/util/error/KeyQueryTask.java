/*
 * Sends GetAudioByKey with the search key under code 4107 and converts the data array with
 * toSongs.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches the audios whose name holds the key; posts their songs.
 */
class KeyQueryTask extends WebServiceTask {
	static final int OK = 4107;
	private final String key;

	KeyQueryTask(Context ctx, String key, Handler handler) {
		super(ctx, handler, "GetAudioByKey", OK);
		this.key = key;
	}

	@Override
	void putValues(Map<String, Object> data) {
		// The key is sent as given; nothing here checks for an empty or null key.
		data.put("key", key);
	}

	@Override
	Object parse(JSONObject resultJson, String msg) throws Exception {
		return toSongs(resultJson.getJSONArray("data"));
	}
}
