// Stands in for the pgyer SDK's com.pgyersdk.update.PgyUpdateManager. The pgyer update service is not rebuilt:
// the latest build is described by the system property "pgyer.latest" (JSON: versionName, releaseNote,
// downloadURL). When it is set and its versionName is newer than the app's own, the listener gets
// onUpdateAvailable(json), else onNoUpdateAvailable(); the answer comes on the main thread unless
// unregister() came first.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class PgyUpdateManager {

    private static final String LATEST_PROPERTY = "pgyer.latest";

    private static UpdateManagerListener listener;

    public static void register(Activity activity, String appId, final UpdateManagerListener updateListener) {
        listener = updateListener;
        final String latest = System.getProperty(LATEST_PROPERTY);
        String current;
        try {
            current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            current = null;
        }
        final boolean newer = !TextUtils.isEmpty(latest)
                && isNewer(UpdateManagerListener.getAppBeanFromString(latest).getVersionName(), current);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != updateListener) {
                    return;
                }
                if (newer) {
                    updateListener.onUpdateAvailable(latest);
                } else {
                    updateListener.onNoUpdateAvailable();
                }
            }
        });
    }

    public static void unregister() {
        listener = null;
    }

    /** Compares dotted version names number by number, e.g. "1.10" is newer than "1.9". */
    private static boolean isNewer(String latest, String current) {
        String[] a = latest == null ? new String[0] : latest.split("\\.");
        String[] b = current == null ? new String[0] : current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
