/*
 * Background job, run through TaskExecutor from SettingFragment.loadAvatarTask, that downloads a
 * family member's avatar from the configured server. It stores the image on the settings fragment
 * and posts a message to the fragment's handler when a bitmap came back.
 */
package com.garberia.sleepaid.fragment;

import android.util.Log;

import com.garberia.sleepaid.main.util.MusicUtil;
import com.garberia.sleepaid.util.error.MessageSender;
import com.garberia.sleepaid.util.image.ImageDownloader;
import com.garberia.sleepaid.util.model.FamilyMember;

class LoadAvatarTask implements Runnable {
	private final FamilyMember family;
	final SettingFragment fragment;

	LoadAvatarTask(SettingFragment fragment, FamilyMember family) {
		this.fragment = fragment;
		this.family = family;
	}

	@Override
	public void run() {
		if (null != family) {
			fragment.avatarBitmap = new ImageDownloader().download(
					fragment.config.getServerUrl(), family.getAvatar());
			// Set even when the download returns null, which clears any earlier shared bitmap.
			MusicUtil.cachedBitmap = fragment.avatarBitmap;
			if (null != fragment.avatarBitmap) {
				Log.v("loadAva", "hhh");
				MessageSender.sendMessage(fragment.handler, 5556, null);
			} else {
				Log.v("loadAva", "xxx");

			}
		}
	}
}
