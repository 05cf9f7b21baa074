/*
 * Sends GetAudioInfo with language_type under code 4102 and turns the data array into songs with
 * toSongs.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches the audio catalogue in one language, with each audio's introduction; posts its songs.
 */
class AudioInfoTask extends WebServiceTask {
	static final int OK = 4102;
	private final String languageType;

	AudioInfoTask(Context ctx, String languageType, Handler handler) {
		super(ctx, handler, "GetAudioInfo", OK);
		this.languageType = languageType;
	}

	@Override
	void putValues(Map<String, Object> data) {
		// Only the language is added here; CallbackQueryTask sends the same method with an app_id
		// as well.
		data.put("language_type", languageType);
	}

	@Override
	Object parse(JSONObject resultJson, String msg) throws Exception {
		return toSongs(resultJson.getJSONArray("data"));
	}
}
