package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stands in for the QQ sign-in SDK, a sign-in service that can't be reached here: every sign-in
 * is answered as cancelled.
 */
public class Tencent {

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		// Answers before login returns; the real SDK answers after its sign-in page closes.
		listener.onCancel();
		return 0;
	}

	public void logout(Context context) {
	}

	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}
}
