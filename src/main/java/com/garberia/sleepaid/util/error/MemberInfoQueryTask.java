/*
 * Calls GetMemberInfo under code 4117; parse returns the answer's info object rather than data,
 * and throws if info is missing.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

/**
 * Asks GetMemberInfo like MemberInfoTask, but stores nothing; posts the info JSONObject.
 */
class MemberInfoQueryTask extends WebServiceTask {
	static final int OK = 4117;

	MemberInfoQueryTask(Context ctx, Handler handler) {
		super(ctx, handler, "GetMemberInfo", OK);
	}

	@Override
	Object parse(JSONObject resultJson, String msg) throws Exception {
		return resultJson.getJSONObject("info");
	}
}
