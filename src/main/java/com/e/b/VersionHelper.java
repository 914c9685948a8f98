/*
 * Reads this app's own version name and version code from its PackageInfo, looked up anew on every
 * call.
 */
package com.e.b;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionHelper {

	private static PackageInfo info(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package should always be found, so failure is rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}

	public static String GetVersionName(Context context) {
		return info(context).versionName;
	}

	public static int GetVersionCode(Context context) {
		return info(context).versionCode;
	}
}
