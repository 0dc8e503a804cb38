/*
 * Test helpers that play the user's part in the maintenance scan: granting permissions, opening
 * the scanner from the main screen's quick actions, presenting a generated QR code as a camera
 * frame, and reading or tapping list rows and popup entries. scan chains the steps in the order
 * they must run: open the scanner, hold the code until the scanner finishes, return to the main
 * screen, then pick up the screen started with the result. The static beep field is shared state,
 * overwritten by every media player created after hold registers its listener.
 */
package com.talvevex.dianyi.mvp.scan_maintenance;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.zxing.activity.CaptureActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** What a person does around the maintenance scan: hold a QR code to the camera, pick from a list, grant permissions. */
final class Scan {
    private Scan() {
    }

    /**
     * The device as these screens find it: camera, storage and location allowed.
     */
    static void device() {
        // Grants every permission the scan screens ask for at once so none of them stops to
        // request one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
    }

    /** Quick actions, 扫描维保: the scanner in its maintenance mode. */
    static CaptureActivity scanner(MainActivity main) {
        Screens.tap(main, R.id.ll_more);
        Screens.popup().findViewById(R.id.tv_scan_maintenance).performClick();
        // Advances the main looper by a second so delayed work posted while opening the scanner
        // runs before the started activity is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Host.next(main, CaptureActivity.class);
    }

    /** The sound the scanner played last (the device's player of R.raw.beep). */
    static ShadowMediaPlayer beep;

    /** Holds a QR code with this text in front of the camera until the scanner has read it. */
    static void hold(CaptureActivity capture, String text) {
        // The beep resource gets a media info entry, 300 ms long with no preparation delay,
        // because Robolectric's shadow player rejects a data source it has no info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + capture.getPackageName() + "/" + R.raw.beep),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        // Every player created from now on replaces beep, so it holds the last one made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> beep = shadow);
        Camera camera = (Camera) Host.field(capture, "camera");
        // The frame is built at the camera's own preview size, so the scanner reads it with the
        // dimensions it expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(nv21(text, size.width, size.height));
        Host.until(capture::isFinishing);
    }

    /** Scans {@code code} from the main screen and opens the screen the main screen starts on the result. */
    static <T extends Activity> T scan(MainActivity main, String code, Class<T> type) {
        CaptureActivity capture = scanner(main);
        hold(capture, code);
        Host.back(main, capture);
        return Host.next(main, type);
    }

    /** A camera frame (NV21) showing the QR code: luminance as the Y plane, then a neutral UV plane. */
    static byte[] nv21(String text, int width, int height) {
        // For a 640 by 480 preview and a 360 by 360 matrix: side is 360, the frame has 460800
        // bytes, and the code sits at left 140, top 60.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        } catch (WriterException e) {
            // Encoding failure ends the test as an assertion error instead of a checked exception.
            throw new AssertionError(e);
        }
        byte[] frame = new byte[width * height * 3 / 2];
        // Filling with 128 leaves the chroma half neutral; the loop below only overwrites the
        // first width*height bytes, the Y plane.
        java.util.Arrays.fill(frame, (byte) 128);
        int left = (width - m.getWidth()) / 2, top = (height - m.getHeight()) / 2;
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                // Everything outside the code is white, giving the scanner a light margin; dark
                // modules become 0 and light ones 255.
                boolean dark = x >= left && y >= top && x < left + m.getWidth() && y < top + m.getHeight()
                        && m.get(x - left, y - top);
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        return frame;
    }

    /** The number of rows the list of this screen holds. */
    static int rows(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        // A list without an adapter yet counts as empty instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Row {@code position} of the list, the screen laid out as it would be shown. */
    static View row(Activity a, int listId, int position) {
        // Looks the RecyclerView up by id and lays out the row through the overload below.
        return row(a, (RecyclerView) a.findViewById(listId), position);
    }

    static View row(Activity a, RecyclerView list, int position) {
        return Screens.row(a, list, position);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the entry {@code text} of the list popup shown last. */
    static void pick(String text) {
        ListView list = Screens.popup().findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (text.equals(((PopupWindowItem) list.getAdapter().getItem(i)).getTxt())) {
                list.performItemClick(null, i, i);
                Host.idle();
                return;
            }
        // Reaching here means no entry matched; the message names the text looked for.
        throw new AssertionError("no entry " + text);
    }
}
