/*
 * Sends a category type to GetAudioNumber and returns data.number as the success obj, boxed to an
 * Integer. WebServiceTask runs the call and posts the outcome.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches how many audios a category has; posts the number as an Integer.
 */
class NumberQueryTask extends WebServiceTask {
	static final int OK = 4112;
	private final int categoryType;

	NumberQueryTask(Context ctx, int categoryType, Handler handler) {
		super(ctx, handler, "GetAudioNumber", OK);
		this.categoryType = categoryType;
	}

	@Override
	void putValues(Map<String, Object> data) {
		// The server key is "type" even though the value is a category type.
		data.put("type", categoryType);
	}

	@Override
	Object parse(JSONObject resultJson, String msg) throws Exception {
		// If data or number is missing, this throws and the handler gets 2000 instead of a count.
		return resultJson.getJSONObject("data").getInt("number");
	}
}
