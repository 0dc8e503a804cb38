/*
 * Image helpers over ImageUtils and plain file writing: compressImage saves a bitmap through
 * saveImage to a new cache file and reports the path, with "" standing for failure.
 */
package com.talvevex.dianyi.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFactory {

    /**
     * The picture at path, subsampled towards 480 x 800; null when it cannot be decoded.
     */
    public static Bitmap getBitmapScale(String path) {
        return ImageUtils.getSmallBitmap(path);
    }

    /**
     * Writes the bitmap as a JPEG (quality 80) to a new file under /dianyi/imageCache and returns
     * its path; "" when there is no bitmap or the file cannot be written.
     */
    public static String compressImage(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        // A new UUID-named file each time, so earlier copies stay.
        File file = AddImageUtils.createImagePath("/dianyi/imageCache");
        try {
            // The bitmap is not recycled here; freeing it stays with the caller.
            saveImage(bitmap, file, 80, Bitmap.CompressFormat.JPEG);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }

    public static void saveImage(Bitmap bitmap, File file, int quality, Bitmap.CompressFormat format) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bitmap.compress(format, quality, fos);
            fos.flush();
        } finally {
            // Closed even when compress or flush throws; the exception still reaches the caller.
            fos.close();
        }
    }
}
