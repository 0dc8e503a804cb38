/*
 * Tests photos on the maintenance item screen: adding one from the camera or the album, the
 * background step that writes each picture into an image cache with a mark drawn on it, viewing
 * and deleting tiles, and uploading with the record. The background work is queued in the
 * compressing list instead of running at once. While that queue is pending, the test checks that
 * saving, committing and deleting are refused with "图片正在压缩, 请稍候再试", and then compressed() runs the
 * queue. Native graphics mode makes bitmaps really encode and decode, so reading a pixel from a
 * written file checks real content.
 */
package com.talvevex.dianyi.mvp.scan_maintenance;

import static com.talvevex.dianyi.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.common.select_pic.SelectMultiPicActivity;
import com.talvevex.dianyi.mvp.order.view.ShowMultiPicsActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMItemActivity;
import com.talvevex.dianyi.util.AddImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanPhotoTest extends AppTest {
    /** The picture work handed to the background, run when the test lets it. */
    private final List<Runnable> compressing = new ArrayList<>();

    @Before
    public void device() {
        Scan.device();
        // From now on every AsyncTask is queued here rather than run.
        ShadowPausedAsyncTask.overrideExecutor(compressing::add);
    }

    private void compressed() {
        while (!compressing.isEmpty()) compressing.remove(0).run();
        Host.idle();
    }

    /** A 640x480 JPEG photo. */
    static void photo(File file) {
        // A flat fill lets a later pixel check show whether anything was drawn on the picture.
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(40, 90, 160));
        // The parent folder may not exist yet, and opening the stream would fail without it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static GridView grid(Activity a) {
        Scan.row(a, R.id.detail_xrecyclerview, 0);
        return a.findViewById(R.id.gv_new_multi_pic);
    }

    /** Taps the add tile (the last one) and picks 拍照 (0) or 相册 (1); returns what that started. */
    private static Intent add(ScanMItemActivity item, int way) {
        GridView grid = grid(item);
        // The add tile is always last, so its position is count - 1.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        Host.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, way, way);
        Host.idle();
        return shadowOf(item).getNextStartedActivity();
    }

    @Test
    public void takesAndPicksWatermarkedPhotosShowsAndDeletesThemAndUploadsThemWithTheRecord() {
        ScanMItemActivity item = ScanMaintenanceTest.scanned(Host.start("a1"), "M1,mlt1");
        tap(item, R.id.relativeLayout);
        Scan.pick("维护结果正常");

        Intent camera = add(item, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test writes the shot to AddImageUtils.getPhotoFile() before reporting RESULT_OK.
        photo(AddImageUtils.getPhotoFile());
        shadowOf(item).receiveResult(camera, Activity.RESULT_OK, null);
        tap(item, R.id.tv_save);
        assertEquals("图片正在压缩, 请稍候再试", ShadowToast.getTextOfLatestToast());
        tap(item, R.id.titlebar_tv_commit);
        assertEquals("图片正在压缩, 请稍候再试", ShadowToast.getTextOfLatestToast());
        compressed();
        // The grid now has one photo plus the add tile.
        assertEquals(2, grid(item).getCount());
        String taken = (String) grid(item).getItemAtPosition(0);
        // The tile points at a new file under imageCache, not the camera file, and pixel (12, 400)
        // no longer has the fill colour, so something was drawn on it.
        assertNotEquals(AddImageUtils.getPhotoFile().getPath(), taken);
        assertTrue(taken.contains("imageCache") && new File(taken).exists());
        assertNotEquals(Color.rgb(40, 90, 160), BitmapFactory.decodeFile(taken).getPixel(12, 400));

        Intent album = add(item, 1);
        assertEquals(SelectMultiPicActivity.class.getName(), album.getComponent().getClassName());
        // The album may select up to 9 pictures; the test picks one.
        assertEquals(9, album.getIntExtra("canSelectNum", 0));
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpg");
        photo(picked);
        ArrayList<String> pics = new ArrayList<>();
        pics.add(picked.getPath());
        shadowOf(item).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("pics", pics));
        // Deleting while the album picture is still queued is refused, so after compression the
        // grid has 3 tiles.
        grid(item).getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertEquals("图片正在压缩, 请稍候再试", ShadowToast.getTextOfLatestToast());
        compressed();
        assertEquals(3, grid(item).getCount());

        // Tapping a photo opens the viewer with only the 2 photos, the add tile left out, at the
        // tapped position 1.
        grid(item).performItemClick(null, 1, 1);
        Intent shown = shadowOf(item).getNextStartedActivity();
        assertEquals(ShowMultiPicsActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(2, shown.getStringArrayListExtra("multi_pics").size());
        assertEquals(1, shown.getIntExtra("pic_position", -1));

        String second = (String) grid(item).getItemAtPosition(1);
        grid(item).getChildAt(1).findViewById(R.id.iv_delete).performClick();
        Host.idle();
        ((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.button1).performClick();
        Host.idle();
        assertEquals(2, grid(item).getCount());
        assertFalse(new File(second).exists());

        // Every asset must be recorded before the commit is accepted.
        ScanMaintenanceTest.record(item, 0, "是", "24", "正常");
        ScanMaintenanceTest.record(item, 1, "是", "26");
        tap(item, R.id.titlebar_tv_commit);
        Host.toast("新建维保成功");
        JSONObject mr = ScanMaintenanceTest.latest();
        // The newest images entry is the remaining photo, stored under its cached file's name with
        // type "3".
        JSONObject image = Host.BACKEND.store().all("images").get(Host.BACKEND.store().all("images").size() - 1);
        assertEquals(new File(taken).getName(), image.getString("fileName"));
        assertEquals("3", image.getString("type"));
        byte[] png = Base64.getMimeDecoder().decode(image.getString("stream"));
        // Bytes 1 to 3 of a PNG file read "PNG", so the uploaded stream is PNG even though the
        // photo was a JPEG.
        assertEquals("PNG", new String(png, 1, 3));
        // mrUrl ends with the image's imgId, and the cached file is gone after the upload.
        assertTrue(mr.getString("mrUrl").endsWith("imgId=" + image.getString("imgId")));
        assertFalse(new File(taken).exists());
    }
}
