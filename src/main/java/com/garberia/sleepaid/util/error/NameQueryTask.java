/*
 * Asks GetAudioByName for the member's audios in the given locale and passes the data array to
 * WebServiceUtil.saveMemberAudios. Sending the request, handling errors and posting all come from
 * WebServiceTask.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches the member's audios, named in the locale, and stores them with
 * WebServiceUtil.saveMemberAudios. It has no handler, so nothing is posted.
 */
class NameQueryTask extends WebServiceTask {
	static final int OK = 4111;
	private final String locale;

	NameQueryTask(String locale, Context ctx) {
		super(ctx, null, "GetAudioByName", OK);
		this.locale = locale;
	}

	@Override
	void putValues(Map<String, Object> data) {
		data.put("locale", locale);
	}

	@Override
	Object parse(JSONObject resultJson, String msg) throws Exception {
		// A missing data array throws here, so nothing is saved and WebServiceTask ends on its
		// 2000 path.
		WebServiceUtil.saveMemberAudios(context, resultJson.getJSONArray("data"));
		return msg;
	}
}
