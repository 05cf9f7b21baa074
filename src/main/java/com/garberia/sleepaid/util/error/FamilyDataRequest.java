/*
 * Starts background tasks through TaskExecutor; they call the server and answer through the
 * caller's handler. The tasks share this object: FamilyListTask stores the application Config in
 * the config field before using it. The tasks build their form with toRequestParams and post with
 * sendMessage.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

import com.garberia.sleepaid.util.config.Config;
import com.garberia.sleepaid.util.model.FamilyMember;
import com.garberia.sleepaid.util.task.TaskExecutor;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The member's profile, shop link and family from the server, answered through the caller's
 * handler: 4015 profile stored, 4016 shop link stored, 5556 family stored; a server error posts
 * its err_code with the server's msg.
 */
public class FamilyDataRequest {

	Config config;

	/** The values as one JSON form field, dataJson, as WebServiceUtil.fetchActivation sends them. */
	HashMap<String, String> toRequestParams(HashMap<String, Object> params) {
		HashMap<String, String> requestParams = new HashMap<String, String>();
		// Example: a map of app_id, member_id and client_key becomes a single form field,
		// dataJson, holding those three keys as one JSON object.
		requestParams.put("dataJson", new JSONObject(params).toString());
		return requestParams;
	}

	void sendMessage(Handler handler, int what, String msg) {
		// A null handler drops the message.
		MessageSender.sendMessage(handler, what, msg);
	}

	/**
	 * Fetches the profile into the preferences and the member's family row (4015), or with no
	 * member into the preferences alone; then the shop link (4016).
	 */
	public void requestUpdate(Context context, Handler handler, FamilyMember member) {
		TaskExecutor.execute(member != null ? new MemberInfoTask(this, context, member, handler)
				: new LoadMemberInfoTask(this, context));
		// The two tasks are started separately; nothing here orders them or waits for either one.
		TaskExecutor.execute(new ShopWrapInfoTask(this, context, handler));
	}

	/** Fetches the family and stores it with FamilyIfcImpl (5556). */
	public void requestFamilyList(Context context, Handler handler) {
		TaskExecutor.execute(new FamilyListTask(this, context, handler));
	}
}
