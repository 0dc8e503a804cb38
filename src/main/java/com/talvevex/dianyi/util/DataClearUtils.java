/*
 * Wipes the app's private data in place: cache, databases, shared preferences and files are
 * emptied through a recursive delete that keeps each top-level folder.
 */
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
        File prefs = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        String[] names = prefs.list();
        // list() gives null for a missing folder, which the loop condition covers.
        for (int i = 0; names != null && i < names.length; i++) {
            // Android keeps the values in memory too: clear them before the files go
            context.getSharedPreferences(names[i].replace(".xml", ""), Context.MODE_PRIVATE).edit().clear().commit();
        }
        deleteFilesIn(prefs);
        deleteFilesIn(context.getFilesDir());
    }

    private static void deleteFilesIn(File dir) {
        // A null folder, or one that cannot be listed, is left alone.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children first, since File.delete fails on a folder that still has entries.
            if (file.isDirectory()) {
                deleteFilesIn(file);
            }
            file.delete();
        }
    }
}
