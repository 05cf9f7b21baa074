// Stand-in for the social-share SDK behind ActivityResultDispatcher, which can't be had here. It
// shares nothing: a platform whose app is not installed answers NOT_INSTALLED, any other answers
// CANCELLED, as the SDK does when the user backs out of the platform's page.
package com.garberia.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;

public class ShareAgent {

	public static final int CANCELLED = 1, NOT_INSTALLED = 2;

	/** The platforms' apps: WeChat, WeChat Moments, QQ, Weibo. */
	private static final String[] PACKAGES = { "com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq",
			"com.sina.weibo" };

	public interface Listener {
		void onResult(int platform, int code);
	}

	public static void share(Activity activity, int platform, String title, String content, String url,
			Bitmap image, Listener listener) {
		Log.i("ShareAgent", "share to " + platform + ": " + title + " / " + content + " / " + url);
		int code = CANCELLED;
		try {
			activity.getPackageManager().getPackageInfo(PACKAGES[platform], 0);
		} catch (PackageManager.NameNotFoundException e) {
			code = NOT_INSTALLED;
		}
		listener.onResult(platform, code);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("ShareAgent", "result " + requestCode + "/" + resultCode);
	}
}
