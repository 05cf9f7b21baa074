/*
 * Handler tied to one BaseFragment that reacts only to message 2025.
 */
package com.garberia.sleepaid.fragment;

import android.os.Handler;
import android.os.Message;

import com.garberia.sleepaid.util.data.PreferenceUtil;

class FragmentHandler extends Handler {
    final BaseFragment fragment;

    FragmentHandler(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 2025:
                //$>更新时间状态位置
                PreferenceUtil.setLastSyncTime(fragment.context, fragment.resumeTime);
                break;
        }
    }
}
