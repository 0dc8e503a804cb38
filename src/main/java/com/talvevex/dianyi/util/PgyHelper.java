/*
 * Wraps the imported crash and update managers: init registers crash reporting, and the two update
 * methods register a listener that parses the reported release and records its version in
 * AppConfig1's static fields. One method then shows a confirm dialog and the other starts the
 * download at once. The optional CallBack gets onSuccess when an update exists and onFailure when
 * none does.
 */
package com.talvevex.dianyi.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.talvevex.dianyi.widget.AlertDialogV7;
import com.pgyersdk.crash.PgyCrashManager;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

public class PgyHelper {

  public static void init(Context context) {
    PgyCrashManager.register(context);
  }

  public static void updateVersion(final Activity activity, final CallBack callBack) {
    PgyUpdateManager.register(activity, null,
        new UpdateManagerListener() {

          @Override
          public void onUpdateAvailable(final String result) {
            // The static fields are set before the dialog appears, so they hold the new version
            // whether or not the user confirms.
            final AppBean appBean = getAppBeanFromString(result);
            AppConfig1.VersionName=appBean.getVersionName();
            AppConfig1.HasNewVersion=true;
            new AlertDialogV7(activity)
                .setTitle("有新版本"+appBean.getVersionName())
                .setMsg(appBean.getReleaseNote())
                .setPosBtn("确定", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // Only the confirm button starts the download; cancel just closes the dialog.
                    startDownloadTask(
                        activity,
                        appBean.getDownloadURL());
                  }
                }).setNegBtn("取消", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {

              }
            }).show().setPosBtnTxtCol().setNegBtnTxtCol();

            // onSuccess fires right after the dialog is shown, not after the user picks a button.
            if (callBack != null) {
              callBack.onSuccess();
            }

          }

          @Override
          public void onNoUpdateAvailable() {
            if (callBack != null) {
              callBack.onFailure();
            }
          }
        });
  }

  public static void updateVersionWithoutDialog(Activity activity,
      final CallBack callBack) {
    PgyUpdateManager.register(activity, null,
        new UpdateManagerListener() {

          @Override
          public void onUpdateAvailable(final String result) {

            // 将新版本信息封装到AppBean中
            final AppBean appBean = getAppBeanFromString(result);

            AppConfig1.VersionName=appBean.getVersionName();
            AppConfig1.HasNewVersion=true;
            // There is no prompt here: the download starts as soon as an update is reported.
            startDownloadTask(
                activity,
                appBean.getDownloadURL());

            if (callBack != null) {
              callBack.onSuccess();
            }
          }

          @Override
          public void onNoUpdateAvailable() {
            if (callBack != null) {
              callBack.onFailure();
            }

          }
        });
  }

  /**
   * Reports the result of an update check. Both update methods accept a null CallBack and then
   * report nothing.
   */
  public interface CallBack {

    void onSuccess();

    void onFailure();
  }
}
