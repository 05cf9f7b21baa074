/*
 * Fetches the signed-in member's profile from the GetMemberInfo web service on whatever thread
 * runs it, copies the answer into preferences and reports nothing back. It reads the member id and
 * client key from the application's Config. It stores that Config on the shared FamilyDataRequest,
 * which then builds the request parameters. When err_code is 0 it writes experience, level, gold,
 * name and avatar, then the QQ health state if the answer has a qq block.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.util.Log;

import com.garberia.sleepaid.util.VersionInfo;
import com.garberia.sleepaid.util.config.Config;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.net.HttpRequestUtil;

import java.util.HashMap;

import org.json.JSONObject;

class LoadMemberInfoTask
  implements Runnable
{
  final FamilyDataRequest request;
  private final Context context;
  
  LoadMemberInfoTask(FamilyDataRequest request, Context ctx) {
    this.request = request;
    this.context = ctx;
  }

  @Override
  public void run() {
    // The cast sits outside the try, so an application object that is not a Config throws out of
    // run instead of being caught below.
    this.request.config = (Config) this.context.getApplicationContext();
    HashMap<String, Object> params = new HashMap<String, Object>();
    params.put("app_id", VersionInfo.appId);
    params.put("member_id", this.request.config.getMemberId());
    params.put("client_key", this.request.config.getClientKey());

    String resultStr = HttpRequestUtil.callWebService("GetMemberInfo", this.request.toRequestParams(params));
    if (resultStr != null) {
      // the response carries the QQ access token, so it is not logged
      Log.d("LoadServiceJsonUtil", "getMemberInfo2");
      try {
        JSONObject resultJson = new JSONObject(resultStr);
        int code = resultJson.getInt("err_code");
        // A missing msg key makes getString throw here, before any preference is written, so
        // nothing is stored.
        resultJson.getString("msg");
        if (code == 0) {
          JSONObject info = resultJson.getJSONObject("info");
          PreferenceUtil.setExp(this.context, info.getInt("exp"));
          PreferenceUtil.setUpExp(this.context, info.getInt("up_exp"));
          PreferenceUtil.setNextExp(this.context, info.getInt("next_exp"));
          PreferenceUtil.setLevel(this.context, info.getInt("level"));
          PreferenceUtil.setGold(this.context, info.getInt("gold"));
          PreferenceUtil.setMemberName(this.context, info.getString("name"));
          PreferenceUtil.setAvatar(this.context, info.getString("avatar"));
          // Without a qq block the stored QQ state is left as it was. An answer that is not
          // accredited clears the open id and token to null.
          if (resultJson.has("qq")) {
            JSONObject qq = resultJson.getJSONObject("qq");
            boolean isQq = qq.getBoolean("is_qq_health_accredit");
            PreferenceUtil.setQqHealthAccredited(this.context, isQq);
            if (isQq) {
              PreferenceUtil.setQqOpenId(this.context, qq.getString("open_id"));
              PreferenceUtil.setQqAccessToken(this.context, qq.getString("access_token"));
            } else {
              PreferenceUtil.setQqOpenId(this.context, null);
              PreferenceUtil.setQqAccessToken(this.context, null);
            }
          }
        }
      } catch (OutOfMemoryError e) {
        e.printStackTrace();
        System.gc();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
