/*
 * Checks on setup whether the external storage root can be read and, if so, calls getImages. That
 * method only shows a toast when external storage is not mounted; this screen has no layout and no
 * presenter.
 */
package com.talvevex.dianyi.mvp.me.view;

import android.os.Bundle;
import android.os.Environment;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.util.ToastUtils;

import java.io.File;

public class SelectHeadPicActivity extends XActivity {

    private Object images;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        File file= Environment.getExternalStorageDirectory();
        if(file.canRead()){
            getImages();
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    public void getImages(){
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            ToastUtils.show("暂无外部存储");
        }
    }
}
