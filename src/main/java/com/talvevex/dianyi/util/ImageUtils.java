/*
 * Decodes image files into bitmaps and Base64 text: getSmallBitmap decodes a subsampled copy sized
 * by calculateInSampleSize, and bitmapToString and bitmapToBase64 compress decoded images to PNG
 * and encode the bytes as Base64.
 */
package com.talvevex.dianyi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class ImageUtils {

  public static Bitmap getSmallBitmap(String filePath) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // This bounds-only pass fills outWidth and outHeight without allocating pixels, so the sample
    // size is known before the real decode.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(filePath, options);
    options.inSampleSize = calculateInSampleSize(options, 480, 800);
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(String.valueOf(filePath), options);
  }

  /**
   * Uses the smaller of the rounded height and width ratios. For example, an image 3000 high by
   * 4000 wide against 800 by 480 gives round(3.75)=4 and round(8.33)=8, so the result is 4. Images
   * within both limits get 1.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
      int reqHeight) {
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;
    if (height > reqHeight || width > reqWidth) {
      final int heightRatio = Math.round((float) height / reqHeight);
      final int widthRatio = Math.round((float) width / reqWidth);
      inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

    }
    return inSampleSize;
  }

  public static String bitmapToBase64(String filePath) {
    String result = null;
    ByteArrayOutputStream baos = null;
    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
    if (bitmap != null) {
      baos = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

      if (bitmap != null && !bitmap.isRecycled()) {
        bitmap.recycle();
      }
      result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    return result;
  }

  public static String bitmapToString(List<String> filePaths) throws IOException {
    Bitmap bitmap = null;
    String temp = "";
    ByteArrayOutputStream baos = null;

    String result = null;
    for (int i = 0; i < filePaths.size(); i++) {
      try {
        // Empty paths and files that fail to decode are skipped. The encoded results are joined
        // with no separator, so an empty list yields an empty string.
        if ("".equals(filePaths.get(i))) {
          continue;
        }

        bitmap = getSmallBitmap(filePaths.get(i));
        if (bitmap == null) {
          continue;
        }
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, baos);
        baos.flush();
        result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        temp += result;
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        if (baos != null) {
          baos.close();
        }
      }
    }

    return temp;
  }

}
