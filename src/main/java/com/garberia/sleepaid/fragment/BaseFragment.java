/*
 * Base for the app's fragments: onCreate caches the host activity, the Config application and a
 * FragmentHandler bound to this fragment. Each onResume reports the page to the analytics agent,
 * records resumeTime and the stored last sync time, and calls requestSync when more than ten
 * minutes separate them. When FragmentHandler receives message 2025, it writes resumeTime back as
 * the last sync time. Subclasses override the empty hooks.
 */
package com.garberia.sleepaid.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garberia.sleepaid.util.config.Config;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.error.SyncHelper;
import com.garberia.sleepaid.util.network.NetworkUtil;

public class BaseFragment extends Fragment {

    protected Handler syncHandler;
    protected long resumeTime = 0;
    protected long lastSyncTime = 0;
    public Context context;
    protected Activity activity;
    public Config config;
    public Handler messageHandler;
    /** False for a tab that is not the selected one when the main screen builds it. */
    protected boolean active = true;

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        this.activity = getActivity();
        // The application object must be a Config, or this cast throws ClassCastException.
        this.config = (Config) getActivity().getApplicationContext();
        // Created here so syncHandler exists before onResume can pass it to SyncHelper.
        syncHandler = new FragmentHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base supplies no view; subclasses return their own layout.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("test", "BaseFragment::onPause");
        com.umeng.analytics.MobclickAgent.onPageEnd(getClass().getSimpleName());
        com.umeng.analytics.MobclickAgent.onPause(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("test", "BaseFragment::onResume");
        com.umeng.analytics.MobclickAgent.onPageStart(getClass().getSimpleName());
        com.umeng.analytics.MobclickAgent.onResume(context);
        // Kept in a field because FragmentHandler later saves this value as the last sync time.
        resumeTime = System.currentTimeMillis();
        lastSyncTime = PreferenceUtil.getLastSyncTime(context);
        if (isSyncDue(resumeTime, lastSyncTime)) {
            //请求同步数据!
            requestSync();
        }
    }

    protected void onRefresh(){

    }

    protected void onShow() {
    }

    protected void initViews() {
    }

    protected void onSetup() {
    }

    protected void onReset() {
    }

    /**
     * MessageHandler消息统一管理.
     */
    protected void postMessage(int what, String obj) {
        // Message.obtain reuses a pooled Message instead of allocating one.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        // messageHandler is never assigned here, so it must be set before posting or this throws
        // NullPointerException.
        messageHandler.sendMessage(msg);
    }

    public boolean isSyncDue(long timeNow, long timeLast) {
        // 距上次同步超过10分钟
        if (timeNow - timeLast > 10 * 60 * 1000) {
            Log.v("CompareTime", "CompareTime is true ");
            return true;
        } else {
            Log.v("CompareTime", "CompareTime is false ");
            return false;
        }
    }

    public void requestSync() {
        // Sync starts only when the preference allows it and a network is available.
        if (PreferenceUtil.isSyncEnabled(context)) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                Log.e("oouo", "请求同步  basefragment");

                SyncHelper.startSync(context, syncHandler, 0);
            }
        }
    }
}
