/*
 * Tints a view's background gray with a multiply filter and clears the tint again; views with no
 * background are left alone.
 */
package com.talvevex.dianyi.util;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 代码控制view颜色
 */
public class ViewBgUtils {
  public static final String TAG = "ViewBgUtils";

  public static void changeViewBgGray(View view) {
    Drawable drawable = view.getBackground();
    if (null != drawable) {
      // mutate gives this view its own drawable state, so the filter does not spread to other
      // views sharing the same resource.
      drawable = drawable.mutate();
      drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
      view.setBackground(drawable);
    }
  }

  public static void resetViewBg(View view) {
    Drawable drawable = view.getBackground();

    if (null != drawable) {
      drawable = drawable.mutate();
      drawable.clearColorFilter();
      view.setBackground(drawable);
    }

  }
}
