package com.talvevex.dianyi.util;

import android.content.Context;

import java.io.File;

public class DataClearUtils {

    /**
     * 清除本应用的缓存、数据库、SharedPreferences 和 files 目录下的内容
     */
    public static void cleanApplicationData(Context context) {
        deleteFilesIn(context.getCacheDir());
        deleteFilesIn(new File(context.getApplicationInfo().dataDir, "databases"));
        deleteFilesIn(new File(context.getApplicationInfo().dataDir, "shared_prefs"));
        deleteFilesIn(context.getFilesDir());
    }

    private static void deleteFilesIn(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFilesIn(file);
            }
            file.delete();
        }
    }
}
