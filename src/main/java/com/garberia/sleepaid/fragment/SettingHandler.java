/*
 * Handles messages on the thread whose Looper was current when it was built, and writes into the
 * owning SettingFragment's fields. Code 5556 reloads the family list, keeps its first entry and
 * then calls onSetup. Code 4015 refreshes the shown user name from preferences. Other codes are
 * ignored.
 */
package com.garberia.sleepaid.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garberia.sleepaid.login.dao.FamilyIfcImpl;
import com.garberia.sleepaid.util.data.PreferenceUtil;

class SettingHandler extends Handler {

	final SettingFragment settingFragment;
	
	SettingHandler(SettingFragment settingFragment) {
		this.settingFragment =settingFragment;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 5556:
			try {
				// Any failure while loading is printed and swallowed, and onSetup still runs after
				// it. If the list is empty or the load failed, family keeps its previous value.
				settingFragment.familyDao = new FamilyIfcImpl(settingFragment.context);
				settingFragment.familyList = settingFragment.familyDao.findAll();
				if(settingFragment.familyList!=null&&settingFragment.familyList.size()>0){
					settingFragment.family = settingFragment.familyList.get(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			settingFragment.onSetup();
			break;
		case 4015:
			Log.d("SettingFragment", "刷新会员信息");
			settingFragment.unloginText.setText(PreferenceUtil.getUserName(settingFragment.context));
			break;
		}
	}
}
