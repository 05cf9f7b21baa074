/*
 * Static entry points for the app's web service calls. Most methods wrap a task object in
 * TaskExecutor.execute and return at once, and the task later reports through the given Handler.
 * If scheduling itself throws, several of them post 2000 to that Handler right away, while the
 * others only log. fetchActivation is different: it builds its own dataJson parameter, calls
 * GetMyActivate on the calling thread and posts the outcome itself. saveMemberAudios stores part
 * of a server audio list in the local audio_new table.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.VersionInfo;
import com.garberia.sleepaid.util.callback.ResultCallback;
import com.garberia.sleepaid.util.dao.ifcImpl.AudioDaoImpl;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.dbhelp.DBHelper;
import com.garberia.sleepaid.util.dialog.LoadingDialog;
import com.garberia.sleepaid.util.task.TaskExecutor;
import com.garberia.sleepaid.util.net.HttpRequestUtil;
import com.garberia.sleepaid.util.model.Song;
import com.garberia.sleepaid.vip.mall.entity.OrderInfo;
import com.garberia.sleepaid.vip.mall.entity.ShopOrderItem;
import com.garberia.sleepaid.vip.mall.entity.ShopProduct;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * WebService调用的工具类
 * 
 * */
public class WebServiceUtil {

	/** One night's segments and snore rows from the server: 2029 when stored, 2031 on failure. */
	public static void requestSleepData(Context context, Handler handler, String sleepId) {
		SyncHelper.requestSleepData(context, handler, sleepId);
	}

	public static void shareAudio(Context context,Handler handler,String audioId,int platform) {
		try {
			// Platform 6 shows the copying message and any other value shows the sharing one. A
			// failure while showing the dialog still lets the share task run.
			if (platform == 6) {
				LoadingDialog.show(context, R.string.share_copying);
			}else {
				LoadingDialog.show(context, R.string.sharing);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			TaskExecutor.execute(new ShareAudioTask(context,audioId,handler,platform));
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("HypnotistWSUtil", "error");
		}
	}
	
	/**
	 * fetchAudioInfo, fetchMxTasks and the query methods below only log when scheduling fails, so
	 * their handlers hear nothing in that case.
	 */
	public static void fetchAudioInfo(final Context context,final Handler handler,final String languageType) {
		try {
			TaskExecutor.execute(new AudioInfoTask(context,languageType,handler));
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("HypnotistWSUtil", "error");
		}
	}

	public static void fetchMxTasks(final Context context,final Handler handler) {
		try {
			TaskExecutor.execute(new MxTaskListTask(context,handler));
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("AccsessMXTaskWSUtil", "error");
		}
	}
	public static void fetchHypnotists(Context context, final Handler handler){
		try
        {
          TaskExecutor.execute(new HypnotistListTask(context, handler));
          return;
        }
        catch (Exception e)
        {
        	e.printStackTrace();
          Log.v("HypnotistWSUtil", "error");
        }
	}

	public static void fetchByType(final Context ctx,final Handler handler,final int type){
		try {
			   TaskExecutor.execute(new TypeQueryTask(ctx, type, handler));
		}
      catch (Exception e){
    	  e.printStackTrace();
		}
	}
	
	public static void fetchAudioPage(final Context ctx, final Handler handler,
			final int page) {
		try {
			TaskExecutor.execute(new PageQueryTask(ctx, page, handler));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void fetchByKey(final Context ctx,final Handler handler,final String key){
		try {
			TaskExecutor.execute(new KeyQueryTask(ctx, key, handler));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The dialog is shown before the task is queued, and the same order object is returned at
	 * once, before the task has run. Nothing here catches exceptions, so failures from either call
	 * reach the caller.
	 */
	public static OrderInfo submitOrder(final Context ctx, final Handler handler, final OrderInfo order) {
		LoadingDialog.show(ctx, R.string.cancle_sumbit_ing);
		TaskExecutor.execute(new SubmitOrderTask(ctx, order, handler));
		return order;
	}
	
	public static void submitOrderItem(final Context ctx, final Handler handler,
			final ShopProduct product, ShopOrderItem orderItem) {
		TaskExecutor.execute(new SubmitOrderItemTask(ctx, orderItem, product, handler));
	}
	
	public static void fetchAccount(final Context ctx, final Handler handler) {
		TaskExecutor.execute(new AccountTask(ctx, handler));
	}
	
	/**
	 * Stores server audios from index 41 onward into audio_new, under the current member id with
	 * status 4; the first 41 entries are never stored. Example: a 45-entry array visits indices 41
	 * to 44, four entries, while an array of 41 or fewer only logs ok.
	 */
	static void saveMemberAudios(Context ctx, JSONArray audioArr) {
		Log.v("setMemberAudios", "array::" + audioArr.toString());
		Log.v("setMemberAudios", "array.size::" + audioArr.length());
		// The DBHelper is closed in finally, so it is released whether the loop ends normally,
		// breaks or throws.
		DBHelper dbHelper = new DBHelper(ctx);
		try {
			if (audioArr.length() > 41) {
				for (int i = 41; i < audioArr.length(); i++) {
					try {
						JSONObject audio = (JSONObject) audioArr.get(i);
						Log.v("setMemberAudios", audio.toString());

						String audioId = audio.getString("audio_id");
						String audioType = audio.getString("type");
						String audioName = audio.getString("name");
						String audioUrl = audio.getString("url");
						// An empty name is replaced by the audio id, so the inserted row does not
						// carry a blank title.
						if (audioName.equals("") || audioName == null) {
							audioName = audioId;
						}

						// A new AudioDaoImpl is built for each entry and looks up the audio_new
						// row by the string id.
						Song localAudio = new AudioDaoImpl(ctx,
								"audio_new").findByAudioId(audioId);
						// The row is inserted only when the found song has no path, a status other
						// than 3 and below 5, and an audioId that differs from the parsed id; in
						// every other case the song is just logged. Integer.valueOf throws on an
						// id that is not numeric.
						if (!(localAudio.getPath() == null
								&& localAudio.getStatus() != 3
								&& localAudio.getStatus() < 5 && localAudio.getAudioId() != Integer.valueOf(audioId).intValue())) {
							Log.v("setMemberAudios", "song::"
									+ localAudio.toString());
						} else {
							dbHelper.insertAudio("audio_new", audioId,
									PreferenceUtil.getMemberId(ctx),
									audioType, audioName, audioUrl,
									4);
							Log.v("setMemberAudios", "insert");
						}
					} catch (Exception e) {
						// Any failure on one entry ends the whole loop, so later entries are not
						// stored while earlier inserts remain.
						e.printStackTrace();
						break;
					}
				}
			} else {
				Log.v("setMemberAudios", "ok");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			dbHelper.close();
		}
	}

	public static void fetchByName(final Context ctx, final String locale) {
		try {
			TaskExecutor.execute(new NameQueryTask(locale, ctx));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void fetchAudioNumber(int categoryType,final Context ctx,final Handler handler) {
		TaskExecutor.execute(new NumberQueryTask(ctx, categoryType, handler));
	}

	public static void fetchAudioCodes(String languageType, final Context ctx,
			final Handler handler) {
		TaskExecutor.execute(new CodeQueryTask(ctx, languageType, handler));  
	}

	public static void fetchWithCallback(final Context ctx, final Handler handler, final String appId, final String languageType, final ResultCallback callback) {
		try {
			TaskExecutor.execute(new CallbackQueryTask(ctx, appId, languageType, callback, handler));
		} catch (Exception e) {
			postMessage(2000, handler, null);
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the caller's thread and blocks until callWebService returns. Each activation flag
	 * uses optBoolean with false, so a flag missing from data is stored as off instead of
	 * aborting. It posts 0 with msg on success, err_code with msg on a server error, and 2000 on a
	 * null or unreadable answer.
	 */
	public static void fetchActivation(final Context ctx, final Handler handler, int type) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("app_id", VersionInfo.appId);
		hashMap.put("member_id", PreferenceUtil.getMemberId(ctx));
		hashMap.put("client_key", PreferenceUtil.getClientKey(ctx));
		// The three values are packed into one JSON string that is sent as the single dataJson
		// parameter.
		String str = new JSONObject(hashMap).toString();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dataJson", str);
		String resultString = HttpRequestUtil.callWebService("GetMyActivate", params);
		Log.v("GetMyActivate", "resultStr::" + resultString);
		if (resultString != null) {
			try {
			    JSONObject resultJson = new JSONObject(resultString);
				int errCode = resultJson.getInt("err_code");
				final String msg = resultJson.getString("msg");
				if (errCode == 0) {
					JSONObject json2 = resultJson.getJSONObject("data");
					
					PreferenceUtil.setUploadAudioActivated(ctx, json2.optBoolean("is_activate_upload_audio",false));//催眠上传
					PreferenceUtil.setBoneConductionActivated(ctx, json2.optBoolean("is_activate_bone_conduction",false));//骨传导
					PreferenceUtil.setPillowActivated(ctx, json2.optBoolean("is_activate_pillow",false));//心簮枕
					
					PreferenceUtil.setHeadrestActivated(ctx, json2.optBoolean("is_activate_headrest",false));//智能小头枕
					PreferenceUtil.setSnoringActivated(ctx, json2.optBoolean("is_activate_snoring",false));//鼾声检测
					PreferenceUtil.setMattressActivated(ctx, json2.optBoolean("is_activate_mattress",false));//智能床垫
					PreferenceUtil.setHeadbandActivated(ctx, json2.optBoolean("is_activate_headband",false));//智能头环
					
					postMessage(0, handler, msg);
				} else {
					postMessage(errCode, handler, msg);
				}
			} catch (Exception e2) {
				postMessage(2000, handler, null);
				e2.printStackTrace();
			}
		} else {
			postMessage(2000, handler, null);
		}
	}

	public static void fetchUserInfo(final Context ctx, final Handler handler) {
		try {
			TaskExecutor.execute(new UserInfoTask(ctx, handler));
		} catch (Exception e) {
			postMessage(2000, handler, null);
			e.printStackTrace();
		}
	}

	public static void setKeyValue(final Context ctx, final Handler handler, final String paramKey, final String paramValue) {
		try {
			TaskExecutor.execute(new SetKeyValueTask(ctx, paramKey, paramValue, handler));
		} catch (Exception e) {
			postMessage(2000, handler, null);
			e.printStackTrace();
		}
	}
	
	public static void fetchMemberInfo(final Context ctx, final Handler handler) {
		try {
			TaskExecutor.execute(new MemberInfoQueryTask(ctx, handler));
		} catch (Exception e) {
			postMessage(2000, handler, null);
			e.printStackTrace();
		}
	}

	/**
	 * Builds a JSON object string with app_id and the given type; for example type 3 yields app_id
	 * plus "type":3, with key order set by the HashMap.
	 */
	private static String buildTypeJson(Context ctx, int categoryType) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("app_id", VersionInfo.appId);
		data.put("type", categoryType);
		return new JSONObject(data).toString();
	}
	/**
	 * The handler must not be null, because sendMessage is called on it directly and callers pass
	 * on whatever handler they received.
	 */
	private static void postMessage(int what,Handler handler,Object obj) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}
}
