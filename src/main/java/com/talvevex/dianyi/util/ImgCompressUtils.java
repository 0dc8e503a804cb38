/*
 * Shrinks a picture file into a new file in the image cache by two-pass decoding and re-encoding,
 * freeing the decoded bitmap before returning.
 */
package com.talvevex.dianyi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class ImgCompressUtils {

    /**
     * Decodes path subsampled to about w x h (480 x 800 when w or h is 0) and writes it to a new
     * file under /dianyi/imageCache in the given format and quality. Returns that file's path, or
     * "" when the picture cannot be read or written.
     */
    public static String compressImg(String path, int w, int h, int quality, Bitmap.CompressFormat format) {
        // Both sizes reset together: w 720 with h 0 becomes 480 x 800, and the 720 is dropped.
        if (w <= 0 || h <= 0) {
            w = 480;
            h = 800;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the dimensions, so calculateInSampleSize can choose the factor before the
        // full decode.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = ImageUtils.calculateInSampleSize(options, w, h);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return "";
        }
        File file = AddImageUtils.createImagePath("/dianyi/imageCache");
        try {
            ImageFactory.saveImage(bitmap, file, quality, format);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // The bitmap decoded here is always freed, whether saving succeeds or not.
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
