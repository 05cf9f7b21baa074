/*
 * Sends an audio id and a platform number to ShareAudio and returns data.share_url as the success
 * obj.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

import org.json.JSONObject;

/**
 * Asks for the share link of an audio on a platform (6 copies the link); posts the link.
 */
class ShareAudioTask extends WebServiceTask {
	static final int OK = 4101;
	private final String audioId;
	private final int platform;

	/**
	 * The handler comes before the platform in this constructor, unlike the other tasks, where it
	 * comes last.
	 */
	ShareAudioTask(Context ctx, String audioId, Handler handler, int platform) {
		super(ctx, handler, "ShareAudio", OK);
		this.audioId = audioId;
		this.platform = platform;
	}

	@Override
	void putValues(Map<String, Object> data) {
		data.put("audio_id", audioId);
		data.put("platform", platform);
	}

	@Override
	Object parse(JSONObject resultJson, String msg) throws Exception {
		// A missing share_url throws, so the handler gets 2000 and no link.
		return resultJson.getJSONObject("data").getString("share_url");
	}
}
