/*
 * Draws a watermark onto a same-sized ARGB_8888 copy of a bitmap: white shadowed text lines near
 * the bottom-left corner and an optional resource image near the top-right. The source bitmap is
 * left unchanged.
 */
package com.talvevex.dianyi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

public class WatermarkUtils {

  public static Bitmap createWatermark(Context context, Bitmap bitmap, String nameAndTime,
      String location, int markBackgroundResId) {
    if (TextUtils.isEmpty(nameAndTime) && markBackgroundResId == 0) {
      return bitmap;
    }

    int w = bitmap.getWidth();//宽
    int h = bitmap.getHeight();//高
    Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(result);
    //在canvas中画出bitmap
    canvas.drawBitmap(bitmap, 0, 0, null);

    if (!TextUtils.isEmpty(nameAndTime)) {
      Paint mPaint = new Paint();
      Rect nameAndTimeRect = new Rect();
      mPaint.setTextSize(16);
      mPaint.setShadowLayer(0.5f, 0, 1, 0xFF000000);
      mPaint.setAntiAlias(true);
      mPaint.getTextBounds(nameAndTime, 0, nameAndTime.length(), nameAndTimeRect);
      mPaint.setColor(Color.WHITE);
      // Baselines count up from the bottom. With h=800 and a 12-pixel text height, the name sits
      // at 748, the location at 768 and its second half, if any, at 788.
      canvas.drawText(nameAndTime, 10, h - nameAndTimeRect.height() - 40, mPaint);//水印


      // The location is drawn only when nameAndTime is non-empty. If it is wider than the image
      // minus 20 pixels, it is cut at its middle character into two lines.
      if (!TextUtils.isEmpty(location)) {
        Rect locationRect = new Rect();
        mPaint.getTextBounds(location, 0, location.length(), locationRect);
        if (locationRect.width() > w - 20) {
          // 如果一行写不写
          String locationTop = location.substring(0, location.length() / 2);
          String locationBottom = location.substring(location.length() / 2, location.length());
          canvas.drawText(locationTop, 10, h - nameAndTimeRect.height() - 20, mPaint);//水印
          canvas.drawText(locationBottom, 10, h - nameAndTimeRect.height(), mPaint);//水印
        } else {
          canvas.drawText(location, 10, h - nameAndTimeRect.height() - 20, mPaint);//水印
        }
      }
    }

    if (markBackgroundResId != 0) {
      // 加载背景图
      Bitmap backgroundBmp = BitmapFactory.decodeResource(context.getResources(),
          markBackgroundResId);
      // An image larger than a third of either dimension makes the method return the unmarked
      // source, dropping any text already drawn on result.
      if (backgroundBmp.getWidth() > w / 3 || backgroundBmp.getHeight() > h / 3) {
        return bitmap;
      }
      int bgWidth = backgroundBmp.getWidth();
      int bgHeight = backgroundBmp.getHeight();
      // For example, with w=900 and a 100 by 60 image, it is drawn at x=790, y=40.
      canvas.drawBitmap(backgroundBmp, w - bgWidth - 10, bgHeight - 20, null);//背景图
    }

    canvas.save(Canvas.ALL_SAVE_FLAG);
    canvas.restore();
    return result;
  }
}
