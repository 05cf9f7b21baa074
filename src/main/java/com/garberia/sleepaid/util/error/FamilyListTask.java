/*
 * Reads the member id and client key from the application Config and sends GetFamilyList. On
 * err_code 0 it converts each data row to a FamilyMember, stores the list through FamilyIfcImpl,
 * and posts 5556 with the server's msg.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

import com.garberia.sleepaid.login.dao.FamilyIfcImpl;
import com.garberia.sleepaid.util.VersionInfo;
import com.garberia.sleepaid.util.config.Config;
import com.garberia.sleepaid.util.model.FamilyMember;
import com.garberia.sleepaid.util.net.HttpRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches GetFamilyList and brings the family store to it, then posts 5556. Like MemberInfoTask,
 * a null or unreadable answer posts nothing.
 */
class FamilyListTask implements Runnable {
	final FamilyDataRequest request;
	private final Context context;
	private final Handler handler;

	FamilyListTask(FamilyDataRequest request, Context ctx, Handler handler) {
		this.request = request;
		this.context = ctx;
		this.handler = handler;
	}

	@Override
	public void run() {
		// The application context must be the Config application class, or this cast throws
		// ClassCastException, which run does not catch; the cast result is kept in the shared
		// request.
		this.request.config = (Config) this.context.getApplicationContext();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("app_id", VersionInfo.appId);
		params.put("member_id", this.request.config.getMemberId());
		params.put("client_key", this.request.config.getClientKey());
		String resultStr = HttpRequestUtil.callWebService("GetFamilyList", this.request.toRequestParams(params));
		// A null answer ends the task here, and the handler gets no message.
		if (resultStr == null) {
			return;
		}
		try {
			JSONObject resultJson = new JSONObject(resultStr);
			int code = resultJson.getInt("err_code");
			String message = resultJson.getString("msg");
			if (code != 0) {
				// A server error posts err_code itself as the message's what, with msg as its
				// object.
				this.request.sendMessage(this.handler, code, message);
				return;
			}
			JSONArray rows = resultJson.getJSONArray("data");
			List<FamilyMember> family = new ArrayList<FamilyMember>();
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				FamilyMember member = new FamilyMember();
				// family_id and member_id are required: getInt throws when either is missing, and
				// the whole list is dropped. The other fields fall back to "", 0 or 0.0.
				member.setFamilyId(row.getInt("family_id"));
				member.setMemberId(row.getInt("member_id"));
				member.setName(row.optString("name"));
				member.setRealName(row.optString("real_name"));
				member.setGender(row.optInt("gender"));
				member.setBirthday(row.optString("birthday"));
				member.setHeight(row.optInt("height"));
				member.setWeight((float) row.optDouble("weight", 0));
				member.setWaistline(row.optInt("waistline"));
				member.setHipline(row.optInt("hipline"));
				member.setAvatar(row.optString("avatar"));
				member.setPhone(row.optString("phone"));
				member.setFlag(row.optInt("flag"));
				member.setCreatedDate(row.optString("created_date"));
				member.setUpdatedDate(row.optString("updated_date"));
				family.add(member);
			}
			// The family is stored only after every row has parsed, so a bad row leaves the stored
			// family unchanged.
			new FamilyIfcImpl(this.context).updateAll(family);
			this.request.sendMessage(this.handler, 5556, message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
