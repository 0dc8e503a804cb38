/*
 * Starts the camera app with a target file and keeps that file in a static field until the next
 * call. takePhoto must come before getPhotoFile, and a second takePhoto replaces the file the
 * first result would be read from.
 */
package com.talvevex.dianyi.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Taking a photo with the camera app. The photo goes to a file under the external storage; the
 * caller gets requestCode 324 with no data and reads the file from getPhotoFile().
 */
public class AddImageUtils {

    private static File photoFile;

    public static void takePhoto(Activity activity, String relDir) {
        photoFile = createImagePath(relDir);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo into the content uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, 324);
    }

    public static File getPhotoFile() {
        return photoFile;
    }

    /**
     * A new, not yet existing .jpg file under external storage + relDir (the folder is created).
     */
    public static File createImagePath(String relDir) {
        // relDir is appended as it is, so it needs a leading slash: "/dianyi/imageCache" lands
        // directly under the storage root.
        File dir = new File(FileUtils.getSDCardPath() + relDir);
        // Result ignored: a folder that cannot be made shows up only when the file is written.
        dir.mkdirs();
        return new File(dir, UUIDUtils.getUUID() + ".jpg");
    }
}
