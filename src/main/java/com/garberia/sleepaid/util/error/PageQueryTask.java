/*
 * Sends a page number to GetAudioByPage and turns the data array into Song objects through
 * WebServiceTask.toSongs. The page is passed on as given, with no check here that it is at least
 * 1.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches one page of the audio catalogue (pages count from 1); posts its songs.
 */
class PageQueryTask extends WebServiceTask {
	static final int OK = 4106;
	private final int page;

	PageQueryTask(Context ctx, int page, Handler handler) {
		super(ctx, handler, "GetAudioByPage", OK);
		this.page = page;
	}

	@Override
	void putValues(Map<String, Object> data) {
		data.put("page", page);
	}

	@Override
	Object parse(JSONObject resultJson, String msg) throws Exception {
		return toSongs(resultJson.getJSONArray("data"));
	}
}
