/*
 * Fades an Activity's window between full and half opacity with a ValueAnimator after setting the
 * dim-behind flag, and reads back the current alpha. The context passed in must be an Activity,
 * since each method casts it.
 */
package com.talvevex.dianyi.util;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class WindowUtils {

  /**
   * 设置window的透明度,实现背景变暗的效果
   */
  public static void setWindowAlpha(Context context, boolean change) {
    final Window window = ((Activity) context).getWindow();
    final WindowManager.LayoutParams lp = window.getAttributes();
    window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    ValueAnimator valueAnimator;
    if (change) {
      // true dims from 1.0 to 0.5 and false restores from 0.5 to 1.0, over 300 ms.
      valueAnimator = ValueAnimator.ofFloat(1.0f, 0.5f);
    } else {
      valueAnimator = ValueAnimator.ofFloat(0.5f, 1.0f);
    }

    valueAnimator.setDuration(300);
    // Each frame writes the value into the same LayoutParams and passes it to setAttributes,
    // because changing lp alone does not update the window.
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

      @TargetApi(Build.VERSION_CODES.HONEYCOMB)
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        lp.alpha = alpha;
        window.setAttributes(lp);

      }
    });

    valueAnimator.start();

  }

  /**
   * 设置window的透明度,实现背景变暗的效果,带setDuration,传动画时间
   */

  public static void setWindowAlpha(Context context, boolean change, int duration) {
    final Window window = ((Activity) context).getWindow();
    final WindowManager.LayoutParams lp = window.getAttributes();
    window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    final ValueAnimator valueAnimator;
    if (change) {
      valueAnimator = ValueAnimator.ofFloat(1.0f, 0.5f);
    } else {
      valueAnimator = ValueAnimator.ofFloat(0.5f, 1.0f);
    }

    // Runs the same fade as above with a caller-chosen duration in milliseconds.
    valueAnimator.setDuration(duration);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @TargetApi(Build.VERSION_CODES.HONEYCOMB)
      @Override
      public void onAnimationUpdate(ValueAnimator animator) {
        float alpha = (float) animator.getAnimatedValue();
        lp.alpha = alpha;
        window.setAttributes(lp);
      }
    });
    valueAnimator.start();
  }

  /**
   * 获取window的透明度
   */
  public static float getWindowAlpha(Context context) {
    Window window = ((Activity) context).getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    // Reads the alpha last applied, for example 0.5 once a dimming fade has finished.
    return lp.alpha;
  }
}
