/*
 * Resolves storage paths: the external storage root, and the file path behind a file or content
 * uri.
 */
package com.talvevex.dianyi.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

public class FileUtils {

    /**
     * 外部存储的根目录
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Path of the file behind a file:// or content:// uri (the media DATA column), or null.
     */
    public static String Uri2FilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Other uris go to their content provider; a provider without the DATA column makes
        // getColumnIndexOrThrow throw, while an empty result gives null.
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            // Closed on both outcomes before returning.
            cursor.close();
        }
        return path;
    }
}
