/*
 * Holds process-wide update state and builds a display version string; PgyHelper writes
 * VersionName and HasNewVersion when an update is reported, and getVersion reads the installed
 * package's version name.
 */
package com.talvevex.dianyi.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.talvevex.dianyi.R;

public class AppConfig1 {
	public static String VersionName=null;
	public static Boolean HasNewVersion=false;
	public static String getVersion(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pinfo;
		String version = null;
		try {
			pinfo = pm.getPackageInfo(context.getPackageName(), 0);
			version = pinfo.versionName;
			if (TextUtils.isEmpty(pinfo.versionName)) {
				version = "";
			} else {
				// Prefixes the app name to the installed version name; an empty version name
				// returns an empty string instead.
				version = context.getString(R.string.app_name) + version;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// The package lookup failed, so the app name is followed by a fixed number.
			version = context.getString(R.string.app_name) + "16844057";
		}
		return version;
	}
}
