/*
 * Sends GetAudioCode with language_type under code 4113 and reads the data array into integers.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the codes (audio ids) of the catalogue in one language; posts them as a List of Integer.
 */
class CodeQueryTask extends WebServiceTask {
	static final int OK = 4113;
	private final String languageType;

	CodeQueryTask(Context ctx, String languageType, Handler handler) {
		super(ctx, handler, "GetAudioCode", OK);
		this.languageType = languageType;
	}

	@Override
	void putValues(Map<String, Object> data) {
		data.put("language_type", languageType);
	}

	@Override
	Object parse(JSONObject resultJson, String msg) throws Exception {
		JSONArray codes = resultJson.getJSONArray("data");
		List<Integer> list = new ArrayList<Integer>();
		// Order is kept: data [3, 7, 12] gives [3, 7, 12], and an empty array gives an empty list.
		// An element that is neither a number nor numeric text makes getInt throw.
		for (int i = 0; i < codes.length(); i++) {
			list.add(codes.getInt(i));
		}
		return list;
	}
}
