/*
 * Runs the same GetMemberInfo request as the silent loader but reports its outcome through a
 * Handler. It also stores device activation flags and updates the member's name and avatar in the
 * local family store. The shared FamilyDataRequest receives the application Config, builds the
 * request parameters and sends every message. A readable answer with err_code 0 ends in message
 * 4015 carrying the server's msg. A nonzero err_code is posted as the message code itself, so the
 * Handler has to tell server codes apart from 4015 and 2000.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

import com.garberia.sleepaid.login.dao.FamilyIfcImpl;
import com.garberia.sleepaid.util.VersionInfo;
import com.garberia.sleepaid.util.config.Config;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.net.HttpRequestUtil;
import com.garberia.sleepaid.util.model.FamilyMember;

import java.util.HashMap;

import org.json.JSONObject;

class MemberInfoTask
  implements Runnable
{
  final FamilyDataRequest request;
  private final Context context;
  private final Handler handler;
  private final FamilyMember member;
  
  MemberInfoTask(FamilyDataRequest request, Context ctx, FamilyMember member, Handler handler) {
    this.request = request;
    this.context = ctx;
    this.member = member;
    this.handler = handler;
  }

  @Override
  public void run() {
    this.request.config = (Config) this.context.getApplicationContext();
    HashMap<String, Object> params = new HashMap<String, Object>();
    params.put("app_id", VersionInfo.appId);
    params.put("member_id", this.request.config.getMemberId());
    params.put("client_key", this.request.config.getClientKey());

    String httpResult = HttpRequestUtil.callWebService("GetMemberInfo", this.request.toRequestParams(params));
    // When the call returns null, or its answer can't be read, 2000 is posted.
    if (httpResult != null) {
      try {
        JSONObject resultJson = new JSONObject(httpResult);
        int status = resultJson.getInt("err_code");
        String messageText = resultJson.getString("msg");
        // Example: an answer with err_code 5 and msg "x" posts what 5 with obj "x", and no
        // preference or member row changes.
        if (status == 0) {
          JSONObject profileJson = resultJson.getJSONObject("info");
          // getInt and getString throw when a key is missing. Any preferences written before that
          // point stay written, and 2000 is posted.
          PreferenceUtil.setExp(this.context, profileJson.getInt("exp"));
          PreferenceUtil.setUpExp(this.context, profileJson.getInt("up_exp"));
          PreferenceUtil.setNextExp(this.context, profileJson.getInt("next_exp"));
          PreferenceUtil.setLevel(this.context, profileJson.getInt("level"));
          PreferenceUtil.setGold(this.context, profileJson.getInt("gold"));
          PreferenceUtil.setMemberName(this.context, profileJson.getString("name"));
          
          // The activation flags are read from the top level of the answer, not from info, and
          // with getBoolean, so a missing flag stops the remaining steps and posts 2000.
          PreferenceUtil.setBoneConductionActivated(this.context, resultJson.getBoolean("is_activate_bone_conduction"));//骨传导
          PreferenceUtil.setUploadAudioActivated(this.context, resultJson.getBoolean("is_activate_upload_audio"));//催眠上传
          PreferenceUtil.setPillowActivated(this.context, resultJson.getBoolean("is_activate_pillow"));//智能小枕头
          
          PreferenceUtil.setHeadrestActivated(this.context, resultJson.getBoolean("is_activate_headrest"));//智能小头枕
          PreferenceUtil.setSnoringActivated(this.context, resultJson.getBoolean("is_activate_snoring"));//鼾声检测
          PreferenceUtil.setMattressActivated(this.context, resultJson.getBoolean("is_activate_mattress"));//智能床垫
          PreferenceUtil.setHeadbandActivated(this.context, resultJson.getBoolean("is_activate_headband"));//智能头环
                    
          // The FamilyMember passed in is changed in place before update, so the caller's object
          // keeps the new name and avatar even when a later step throws.
          this.member.setAvatar(profileJson.getString("avatar"));
          this.member.setName(profileJson.getString("name"));
          new FamilyIfcImpl(this.context).update(this.member);

          // The avatar goes into preferences only after the family row is updated, so an exception
          // from update leaves the old stored avatar.
          PreferenceUtil.setAvatar(this.context, profileJson.getString("avatar"));
          // Without a qq block, the QQ preferences stay as they were.
          if (resultJson.has("qq")) {
            JSONObject qqInfo = resultJson.getJSONObject("qq");
            boolean hasAccess = qqInfo.getBoolean("is_qq_health_accredit");
            
            PreferenceUtil.setQqHealthAccredited(this.context, hasAccess);
            if (hasAccess) {
              PreferenceUtil.setQqOpenId(this.context, qqInfo.getString("open_id"));
              PreferenceUtil.setQqAccessToken(this.context, qqInfo.getString("access_token"));
            } else {
              PreferenceUtil.setQqOpenId(this.context, null);
              PreferenceUtil.setQqAccessToken(this.context, null);
            }
          }

          this.request.sendMessage(this.handler, 4015, messageText);
        } else {
          this.request.sendMessage(this.handler, status, messageText);
        }
      } catch (OutOfMemoryError e) {
        // On OutOfMemoryError nothing is posted, so a caller waiting on the handler gets no reply.
        e.printStackTrace();
        System.gc();
      } catch (Exception e) {
        e.printStackTrace();
        this.request.sendMessage(this.handler, 2000, null);
      }
    } else {
      this.request.sendMessage(this.handler, 2000, null);
    }
  }
}
