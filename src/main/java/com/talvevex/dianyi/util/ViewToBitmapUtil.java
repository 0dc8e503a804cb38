/*
 * Draws a view's current look into a new bitmap.
 */
package com.talvevex.dianyi.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ViewToBitmapUtil {

    /**
     * What the view shows now, drawn into a bitmap of its size.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        // The view must already be laid out: a width or height of 0 makes Bitmap.createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
