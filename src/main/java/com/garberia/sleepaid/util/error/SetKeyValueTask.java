/*
 * Sends one key and one value to SetKeyValue and returns the data object of the answer unchanged
 * as the success obj. The common request fields and the posting come from WebServiceTask.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

import org.json.JSONObject;

/**
 * Stores one key-value pair for the member; posts all the member's pairs as a JSONObject.
 */
class SetKeyValueTask extends WebServiceTask {
	static final int OK = 4116;
	private final String key;
	private final String value;

	SetKeyValueTask(Context ctx, String key, String value, Handler handler) {
		super(ctx, handler, "SetKeyValue", OK);
		this.key = key;
		this.value = value;
	}

	@Override
	void putValues(Map<String, Object> data) {
		data.put("key", key);
		data.put("value", value);
	}

	@Override
	Object parse(JSONObject resultJson, String msg) throws Exception {
		// The handler receives the JSONObject itself, not a copy or a map.
		return resultJson.getJSONObject("data");
	}
}
