/*
 * Sends GetAudioInfo with app_id and language_type under code 4114 and converts the data array
 * with toSongs. The outcome goes both to a callback and to the handler.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

import com.garberia.sleepaid.util.callback.ResultCallback;

import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches an app's audio catalogue in one language (GetAudioInfo, as AudioInfoTask); hands the
 * outcome to the callback, then posts it.
 */
class CallbackQueryTask extends WebServiceTask {
	static final int OK = 4114;
	private final String appId;
	private final String languageType;
	private final ResultCallback callback;

	CallbackQueryTask(Context ctx, String appId, String languageType, ResultCallback callback, Handler handler) {
		super(ctx, handler, "GetAudioInfo", OK);
		this.appId = appId;
		this.languageType = languageType;
		this.callback = callback;
	}

	@Override
	void putValues(Map<String, Object> data) {
		data.put("app_id", appId);
		data.put("language_type", languageType);
	}

	@Override
	Object parse(JSONObject resultJson, String msg) throws Exception {
		return toSongs(resultJson.getJSONArray("data"));
	}

	@Override
	void done(int what, Object obj) {
		// The callback runs before super.done, so it sees the outcome before the handler does;
		// callback must not be null.
		callback.onResult(what, obj);
		super.done(what, obj);
	}
}
