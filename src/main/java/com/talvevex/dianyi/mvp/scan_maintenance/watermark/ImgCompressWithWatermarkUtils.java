/*
 * Turns a photo into a smaller, watermarked JPEG copy: it decodes the source in two passes to pick
 * a subsample factor, stamps the caption with WatermarkUtils, writes the result to a freshly named
 * file and frees both bitmaps. The source file is left unchanged.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.watermark;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talvevex.dianyi.App;
import com.talvevex.dianyi.helper.FileHelper;
import com.talvevex.dianyi.util.ImageUtils;
import com.talvevex.dianyi.util.WatermarkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Subsamples a picture, draws the name/time and location watermark on it and writes it as a new
 * JPEG under the image cache. Runs on CompressWithWatermarkTask's worker thread.
 */
public class ImgCompressWithWatermarkUtils {

    /**
     * A reqWidth or reqHeight of 0 means 480x800, as ImageUtils.getSmallBitmap uses. Returns the new
     * file's path, or null when the source can't be decoded or the file can't be written.
     */
    public static String compressImg(String srcPath, int reqWidth, int reqHeight, int quality,
                                     String nameAndTime, String location) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels, so the sample
        // factor is chosen before any large decode.
        BitmapFactory.decodeFile(srcPath, options);
        options.inSampleSize = ImageUtils.calculateInSampleSize(options,
                reqWidth > 0 ? reqWidth : 480, reqHeight > 0 ? reqHeight : 800);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // Covers a missing or unreadable source; nothing has been written yet.
        if (bitmap == null) {
            return null;
        }
        Bitmap watermark = WatermarkUtils.createWatermark(App.getInstance(), bitmap, nameAndTime, location, 0);

        File dir = new File(FileHelper.SDPATH + "/dianyi/imageCache");
        dir.mkdirs();
        // A random name per call, so earlier outputs are never overwritten.
        File file = new File(dir, UUID.randomUUID().toString() + ".jpg");
        // A folder or file that cannot be created surfaces here as an IOException and yields null.
        try (FileOutputStream out = new FileOutputStream(file)) {
            watermark.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both bitmaps are freed on every path past the decode, success or failure, after the
            // stream is closed.
            watermark.recycle();
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
