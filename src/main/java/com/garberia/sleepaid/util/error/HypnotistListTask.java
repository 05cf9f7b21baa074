/*
 * Calls GetHypnotistList under code 4104; parse returns the data array as it comes, without
 * converting its entries.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

/**
 * Fetches the hypnotists; posts their JSONArray (id, name, introduce).
 */
class HypnotistListTask extends WebServiceTask {
	static final int OK = 4104;

	HypnotistListTask(Context ctx, Handler handler) {
		super(ctx, handler, "GetHypnotistList", OK);
	}

	@Override
	Object parse(JSONObject resultJson, String msg) throws Exception {
		return resultJson.getJSONArray("data");
	}
}
