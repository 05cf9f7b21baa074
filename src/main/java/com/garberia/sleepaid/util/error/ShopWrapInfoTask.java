/*
 * Asks the GetShopWrapInfo service for the shop link, sending only the app id, and stores shop_url
 * in preferences. On success it posts 4016 with the server's msg through the shared
 * FamilyDataRequest. A nonzero err_code is posted as itself. A null response posts nothing and
 * changes nothing.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.VersionInfo;
import com.garberia.sleepaid.util.config.Config;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.net.HttpRequestUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class ShopWrapInfoTask
  implements Runnable
{
  final FamilyDataRequest request;
  private final Context context;
  private final Handler handler;
  
  ShopWrapInfoTask(FamilyDataRequest request, Context ctx, Handler handler) {
    this.request = request;
    this.context = ctx;
    this.handler = handler;
  }

  @Override
  public void run() {
    this.request.config = (Config) this.context.getApplicationContext();
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("appId", VersionInfo.appId);
    Log.e("test", "getShopWrapInfo::param " + params.toString());
    // The parameters go straight to callWebService rather than through request.toRequestParams as
    // in the member tasks.
    String resultStr = HttpRequestUtil.callWebService("GetShopWrapInfo", params);
    if (resultStr != null) {
      Log.d("test", "getShopWrapInfo::" + resultStr);
      try {
        JSONObject resultJson = new JSONObject(resultStr);
        int code = resultJson.getInt("err_code");
        String message = resultJson.getString("msg");
        // Success does not touch the shop title and introduction; only the failure paths below set
        // them, from string resources.
        if (code == 0) {
          JSONObject info = resultJson.getJSONObject("data");
          PreferenceUtil.setShopUrl(this.context, info.getString("shop_url"));
          this.request.sendMessage(this.handler, 4016, message);
        } else {
          this.request.sendMessage(this.handler, code, message);
        }
      } catch (OutOfMemoryError e) {
        // On OutOfMemoryError the url is cleared and the title and introduction are reset. On a
        // JSON error only the title and introduction are reset and the stored url stays. Neither
        // path posts a message.
        e.printStackTrace();
        System.gc();
        PreferenceUtil.setShopUrl(this.context, null);
        PreferenceUtil.setShopTitle(this.context, this.context.getResources().getString(R.string.setting_mygoldshop));
        PreferenceUtil.setShopIntroduction(this.context, this.context.getResources().getString(R.string.setting_mygoldshop_introduction));
      } catch (JSONException e) {
        e.printStackTrace();
        PreferenceUtil.setShopTitle(this.context, this.context.getResources().getString(R.string.setting_mygoldshop));
        PreferenceUtil.setShopIntroduction(this.context, this.context.getResources().getString(R.string.setting_mygoldshop_introduction));
      }
    }
  }
}
