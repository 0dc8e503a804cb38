/*
 * Converts each image path in a shared list to a Base64 string on a background thread. The results
 * go into a second list that the caller also holds, so callers read them there rather than from
 * the task's return value.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.watermark;

import android.os.AsyncTask;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.talvevex.dianyi.util.ImageUtils;

import java.util.List;

public class BitmapToBase64Task extends AsyncTask<String,Void,String> {

    private final String TAG = getClass().getSimpleName();

    private List<String> compressPicPaths;

    private List<String> base64Strs;

    public BitmapToBase64Task(List<String> compressPicPaths, List<String> base64Strs) {
        this.compressPicPaths = compressPicPaths;
        this.base64Strs = base64Strs;
    }

    @Override
    protected String doInBackground(String... strings) {

        // The list is cleared first so a rerun rebuilds the strings from scratch; when
        // Kits.Empty.check reports the path list empty, the list stays empty.
        base64Strs.clear();

        if(!Kits.Empty.check(compressPicPaths)){

            for(String path:compressPicPaths){
                base64Strs.add(ImageUtils.bitmapToBase64(path));
            }
        }

        return null;
    }



}
