/*
 * Calls GetMyAccount through WebServiceTask under code 4110; parse returns the answer's data
 * object.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

/**
 * Fetches the member's account; posts its JSONObject (gold, exp, level).
 */
class AccountTask extends WebServiceTask {
	static final int OK = 4110;

	AccountTask(Context ctx, Handler handler) {
		super(ctx, handler, "GetMyAccount", OK);
	}

	@Override
	Object parse(JSONObject resultJson, String msg) throws Exception {
		// Throws JSONException when data is missing or is not an object.
		return resultJson.getJSONObject("data");
	}
}
