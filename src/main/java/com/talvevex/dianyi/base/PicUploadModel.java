/*
 * Keeps two parallel lists: compressed copies of the added pictures, and their base64 text.
 * addPics hands the paths to a background CompressTask, which appends a pair for each picture it
 * compresses. Removal deletes the compressed file and both entries at the same index. Every change
 * to the lists happens while holding the compressPicPaths monitor, so the pairs stay aligned.
 */
package com.talvevex.dianyi.base;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevex.dianyi.util.ImageUtils;
import com.talvevex.dianyi.util.ImgCompressUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pictures picked for upload, without watermark (the twin of PicWithWatermarkModel). Each
 * picture is compressed off the main thread; index i of the compressed paths matches index i of
 * the base64 strings. Until a compression ends, getBase64Strs() holds fewer entries than pictures
 * were added.
 */
public class PicUploadModel {

    /**
     * Its monitor also guards base64Strs.
     */
    private List<String> compressPicPaths = new ArrayList<>();

    private List<String> base64Strs = new ArrayList<>();

    public void addPic(String path) {
        addPics(Collections.singletonList(path));
    }

    public void addPics(List<String> paths) {
        // Returns at once; the entries appear when the task finishes each picture.
        new CompressTask(compressPicPaths, base64Strs).execute(paths.toArray(new String[paths.size()]));
    }

    public void removePic(int position) {
        // Positions at or beyond the size are ignored.
        synchronized (compressPicPaths) {
            if (position < compressPicPaths.size()) {
                // Deletes only the compressed copy, not the picture the user picked.
                new File(compressPicPaths.get(position)).delete();
                compressPicPaths.remove(position);
                // The same index is removed from both lists, so the remaining pairs stay matched.
                base64Strs.remove(position);
            }
        }
    }

    public void removeAllPic() {
        synchronized (compressPicPaths) {
            for (String path : compressPicPaths) {
                new File(path).delete();
            }
            compressPicPaths.clear();
            base64Strs.clear();
        }
    }

    public List<String> getCompressPicPaths() {
        return compressPicPaths;
    }

    public List<String> getBase64Strs() {
        return base64Strs;
    }

    /**
     * Tasks run one after another (AsyncTask's serial executor), so pictures keep their order.
     */
    private static class CompressTask extends AsyncTask<String, Void, Void> {
        /**
         * The same list objects as the model's, so the task's additions show up in the model.
         */
        private final List<String> compressPicPaths;
        private final List<String> base64Strs;

        CompressTask(List<String> compressPicPaths, List<String> base64Strs) {
            this.compressPicPaths = compressPicPaths;
            this.base64Strs = base64Strs;
        }

        @Override
        protected Void doInBackground(String... paths) {
            for (String path : paths) {
                String compressPicPath = ImgCompressUtils.compressImg(path, 0, 0, 100, Bitmap.CompressFormat.PNG);
                // An empty result skips the picture, so it adds no entry to either list. For
                // example, if three paths are given and the second fails, two pairs are added.
                if (TextUtils.isEmpty(compressPicPath)) {
                    continue;
                }
                String base64 = ImageUtils.bitmapToBase64(compressPicPath);
                // Takes the same lock as removePic and removeAllPic, so a removal never sees one
                // list updated without the other.
                synchronized (compressPicPaths) {
                    compressPicPaths.add(compressPicPath);
                    base64Strs.add(base64);
                }
            }
            return null;
        }
    }
}
