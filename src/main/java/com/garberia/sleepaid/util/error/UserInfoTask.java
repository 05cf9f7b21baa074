/*
 * Calls GetUserInfo with only the common account fields and posts the data object of the answer as
 * it is.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

/**
 * Fetches the member's user info; posts its JSONObject.
 */
class UserInfoTask extends WebServiceTask {
	static final int OK = 4115;

	UserInfoTask(Context ctx, Handler handler) {
		super(ctx, handler, "GetUserInfo", OK);
	}

	@Override
	Object parse(JSONObject resultJson, String msg) throws Exception {
		// Without data, the task ends in 2000 with a null obj.
		return resultJson.getJSONObject("data");
	}
}
