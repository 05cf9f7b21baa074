/*
 * Reads the app's own versionName from the package manager.
 */
package com.garberia.sleepaid.util.dbhelp;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed version, as shown on the login screen.
 */
public class VersionHelper {

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package yields an empty string rather than an exception.
			return "";
		}
	}
}
