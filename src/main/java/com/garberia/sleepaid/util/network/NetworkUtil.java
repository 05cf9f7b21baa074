/*
 * Asks ConnectivityManager for the active network. The two checks differ only in the NetworkInfo
 * test, and checkNetworkState adds the toast for screens about to go online.
 */
package com.garberia.sleepaid.util.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.toast.ToastUtil;

/**
 * Whether the device has a network.
 */
public class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No manager and no active network both count as offline, so the checks return false
		// rather than throw.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isAvailable();
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		// Stricter than isNetworkAvailable: a network can be available yet still connecting.
		return info != null && info.isConnected();
	}

	/** False, with the checknet_login toast, when there is no network. */
	public static boolean checkNetworkState(Activity activity) {
		if (isNetworkAvailable(activity)) {
			return true;
		}
		ToastUtil.show(activity, R.string.checknet_login);
		return false;
	}
}
