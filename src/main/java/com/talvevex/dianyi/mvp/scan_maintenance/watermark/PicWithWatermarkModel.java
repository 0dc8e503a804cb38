/*
 * Holds compressed image paths and their Base64 strings in two parallel lists, index for index,
 * shared with the background tasks it starts. addPics fills both lists through
 * CompressWithWatermarkTask, and compressPicToBase64 rebuilds the strings from the paths.
 * removePic and removeAllPic also delete the files on disk. The listener should be set before
 * addPics, since it is read when the task is created.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.watermark;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicWithWatermarkModel {

    private List<String> compressPicPaths = new ArrayList<>();

    private List<String> base64Strs = new ArrayList<>();


    public void addPics(List<String> strings){

        // The model's own lists are passed by reference, so the task appends to them in place.
        CompressWithWatermarkTask compressWithWatermarkTask = new CompressWithWatermarkTask(compressPicPaths, base64Strs);
        compressWithWatermarkTask.setOnSetCompressPics(onSetCompressPics);
        compressWithWatermarkTask.execute(strings.toArray(new String[strings.size()]));
    }

    public void removePic(int position){

        // A position at or past the end is ignored; otherwise the same index is removed from both
        // lists to keep them aligned.
        if(position<compressPicPaths.size()){

            File file = new File(compressPicPaths.get(position));
            file.delete();

            compressPicPaths.remove(position);
            base64Strs.remove(position);
        }

    }

    public void compressPicToBase64(){

        BitmapToBase64Task bitmapToBase64Task = new BitmapToBase64Task(compressPicPaths, base64Strs);
        bitmapToBase64Task.execute();
    }

    public List<String> getCompressPicPaths() {
        return compressPicPaths;
    }

    public List<String> getBase64Strs() {
        return base64Strs;
    }

    public void removeAllPic() {

        List<File> files = new ArrayList<>();

        for(String path:compressPicPaths){
            files.add(new File(path));
        }

        for(File file:files){
            file.delete();
        }

        // After this, both getters return null until the setters supply new lists.
        compressPicPaths = null;
        base64Strs = null;
    }

    public void setCompressPicPaths(List<String> compressPicPaths) {
        this.compressPicPaths = compressPicPaths;
    }

    public void setBase64Strs(List<String> base64Strs) {
        this.base64Strs = base64Strs;
    }

    public void setOnSetCompressPics(CompressWithWatermarkTask.OnSetCompressPics onSetCompressPics) {
        this.onSetCompressPics = onSetCompressPics;
    }

    private CompressWithWatermarkTask.OnSetCompressPics onSetCompressPics;
}
