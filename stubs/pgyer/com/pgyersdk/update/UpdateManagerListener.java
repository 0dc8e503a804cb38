// Stands in for the pgyer SDK's com.pgyersdk.update.UpdateManagerListener: the answer to
// PgyUpdateManager.register, with the helpers that read the latest-build description (JSON: versionName,
// releaseNote, downloadURL) and hand the download URL to Android.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.pgyersdk.javabean.AppBean;

public abstract class UpdateManagerListener {

    /** result: the latest-build description (JSON). */
    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    public static AppBean getAppBeanFromString(String result) {
        return JSON.parseObject(result, AppBean.class);
    }

    public static void startDownloadTask(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
