/*
 * Sets up the device side for tests that add pictures. It writes small PNG files to external
 * storage and registers a content provider that lists their paths. It grants camera and storage
 * permissions, then drives the grid's add tile, the source dialog, the camera result, the album
 * screen and the delete dialog. The provider's static files array is shared state: onDevice
 * replaces it, and every later query of the provider reads whatever was last set. takePhoto and
 * pickInAlbum only work after add has made the host start a camera or album screen.
 */
package com.talvevex.dianyi.mvp.new_order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.TextView;

import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.common.select_pic.SelectMultiPicActivity;
import com.talvevex.dianyi.util.AddImageUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The device's side of adding pictures: the camera app, the pictures on the device, the dialogs. */
public final class Pictures {
    private Pictures() {
    }

    /** A small picture file on the device's storage. */
    public static File picture(String name) {
        // The file goes at the top of external storage, so a second call with the same name writes
        // over the first.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // A 64 by 48 bitmap filled with one colour gives the file a real, decodable image of known
        // size.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Try-with-resources closes the stream whether or not compress succeeds.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // The checked IOException becomes an AssertionError, so a storage failure fails the
            // test and callers need no throws clause.
            throw new AssertionError(e);
        }
        return file;
    }

    /** The pictures the device's media store lists, newest first. */
    public static void onDevice(File... files) {
        Robolectric.buildContentProvider(Media.class).create("media");
        // query reads this array at call time, so setting it after create still counts. Rows come
        // out in argument order, which is why callers pass the newest file first.
        Media.files = files;
    }

    public static void grantCameraAndStorage() {
        // All three permissions are granted on the application's shadow, so the app's permission
        // checks for them find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the add tile of a picture grid and picks 拍照 (0) or 相册 (1). */
    public static void add(GridView grid, int source) {
        // The add tile is the adapter's last item. With two pictures plus the tile the count is 3,
        // so this clicks position 2.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        // Idling before reading the latest dialog gives the tap time to show its source dialog.
        Host.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, source, 0);
        // Idling after picking the source lets the camera or album intent be started before
        // takePhoto or pickInAlbum looks for it.
        Host.idle();
    }

    /** Plays the camera app that {@code host} started: a photo is written where it asked, and RESULT_OK comes back. */
    public static void takePhoto(Activity host) {
        Intent capture;
        do {
            // Every started intent before the capture intent is consumed and dropped. If none is a
            // capture intent, the queue runs out and the call fails.
            capture = shadowOf(host).getNextStartedActivity();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction()));
        File photo = picture("photo.png");
        // The picture is moved to the path AddImageUtils.getPhotoFile returns. A failed rename
        // fails the test at once rather than later with a missing image.
        if (!photo.renameTo(AddImageUtils.getPhotoFile())) throw new AssertionError("no photo file");
        // The result carries no data intent, so the picture is known only by the file at that
        // path.
        shadowOf(host).receiveResult(capture, Activity.RESULT_OK, null);
        Host.idle();
    }

    /** In the album that {@code host} opened, picks the pictures at these positions and confirms. */
    public static void pickInAlbum(Activity host, int... positions) {
        SelectMultiPicActivity album = Host.next(host, SelectMultiPicActivity.class);
        GridView pics = album.findViewById(R.id.gv_pics);
        // Each listed position is clicked once, in the given order, so a position listed twice is
        // clicked twice.
        for (int p : positions) pics.performItemClick(null, p, 0);
        album.findViewById(R.id.titlebar_tv_right).performClick();
        Host.back(host, album);
    }

    /** Taps a picture's delete icon and answers the dialog "要删除这张图片吗?". */
    public static void delete(GridView grid, int position, boolean confirm) {
        // The row view is built fresh with no convertView, so its delete icon carries whatever
        // listener getView attaches for that position.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.iv_delete).performClick();
        Host.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checking the message first makes sure the answer goes to the delete dialog and not to
        // some other dialog shown last.
        assertEquals("要删除这张图片吗?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(confirm ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
    }

    /** The media store of the device: the DATA column of its pictures. */
    public static class Media extends ContentProvider {
        /**
         * The array starts empty, so until onDevice runs the provider returns a cursor with no
         * rows.
         */
        static File[] files = {};

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded, so queries can reach it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the DATA column is returned, whatever projection, selection or sort order is
            // asked for. Two files give two rows of absolute paths, in array order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (File f : files) cursor.addRow(new Object[]{f.getAbsolutePath()});
            return cursor;
        }

        /**
         * The type, insert, delete and update operations do nothing, returning null or zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
