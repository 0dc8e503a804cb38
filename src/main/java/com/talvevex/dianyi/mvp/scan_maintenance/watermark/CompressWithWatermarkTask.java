/*
 * Compresses and watermarks a batch of images off the main thread, appending each new path and its
 * Base64 string to two lists supplied by the caller. It then hands the path list to a listener on
 * the main thread. Arguments are positional: a name-and-time text, a location text, then one or
 * more source image paths. The listener has to be set before the task finishes for onPostExecute
 * to reach it.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.watermark;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevex.dianyi.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CompressWithWatermarkTask extends AsyncTask<String,Void,String> {
    public final String TAG = getClass().getSimpleName();
    private List<String> compressPicPaths = new ArrayList<>();

    private List<String> base64Strs = new ArrayList<>();

    public CompressWithWatermarkTask(List<String> compressPicPaths, List<String> base64Strs) {
        this.compressPicPaths = compressPicPaths;
        this.base64Strs = base64Strs;
    }

    @Override
    protected String doInBackground(String... strings) {
        // Fewer than three arguments means no image path was given, so nothing happens; for
        // example execute("nameTime", "site", "a.jpg", "b.jpg") processes indices 2 and 3.
        if(strings.length>=3){

            String nameAndTime = strings[0];
            String location = strings[1];

            for(int i=2;i<strings.length;i++){
                //压缩后的图片路径
                String compressPicPath = ImgCompressWithWatermarkUtils.compressImg(strings[i], 0, 0, 100, nameAndTime, location);

                // An empty result stops the loop early, but paths already added stay in both lists
                // and the listener still receives them.
                if (TextUtils.isEmpty(compressPicPath)) {
                    return null;
                }
                //添加压缩过的图片路径
                compressPicPaths.add(compressPicPath);
                base64Strs.add(ImageUtils.bitmapToBase64(compressPicPath));
            }

        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // This runs on the main thread after doInBackground returns, including an early return,
        // and does nothing when no listener was set.
        if(onSetCompressPics!=null){
            onSetCompressPics.setPics(compressPicPaths);
        }
    }

    public interface OnSetCompressPics{
       abstract void setPics(List<String> strings);
    }

   private OnSetCompressPics onSetCompressPics;

    public void setOnSetCompressPics(OnSetCompressPics onSetCompressPics) {
        this.onSetCompressPics = onSetCompressPics;
    }
}
