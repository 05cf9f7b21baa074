/*
 * Sends a WeChat auth request with the userinfo scope through an API object made from the app id.
 * login only sends the request; the answer arrives outside this class.
 */
package com.garberia.sleepaid.util.thirdpartylogin;

import android.content.Context;
import android.content.Intent;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.toast.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sign-in with WeChat through its SDK. Without the WeChat app the sign-in fails with
 * toast_login_failed.
 */
public class WXLogin {

	private static final String APP_ID = "wx0000000000000000";

	private final Context context;
	private final IWXAPI api;

	public WXLogin(Context context) {
		this.context = context;
		// The third argument, true, asks the SDK to check the app's signature.
		this.api = WXAPIFactory.createWXAPI(context, APP_ID, true);
	}

	public void login() {
		// Checked first, so a missing WeChat app gives the toast instead of a request that goes
		// nowhere.
		if (!api.isWXAppInstalled()) {
			ToastUtil.show(context, R.string.toast_login_failed);
			return;
		}
		SendAuth.Req req = new SendAuth.Req();
		// snsapi_userinfo asks for the user's profile rather than only their id.
		req.scope = "snsapi_userinfo";
		api.sendReq(req);
	}

	/** WeChat answers through its own entry screen, not through activity results. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
