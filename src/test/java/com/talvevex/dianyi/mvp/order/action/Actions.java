/*
 * Helpers for the action tests. A test opens an order detail for a seed user and picks an
 * operations-menu entry to reach an action screen. It fills that screen's pickers and pictures,
 * then hands the result back and waits for the detail to reload. Store reads go to the backend's
 * "faultWorks" and "faultWorkRecords" collections, so a test can check what an action saved. Most
 * helpers end with Host.idle or poll with Host.until, because the screens load their option lists
 * and pictures asynchronously.
 */
package com.talvevex.dianyi.mvp.order.action;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.App;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.order.Orders;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.base.PicUploadModel;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;
import com.talvevex.dianyi.widget.PopupWindowItem;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.function.Predicate;

/** The order detail an action starts from, its operations menu, the pickers of the action screens, the store's order and records. */
final class Actions {
    /**
     * Only static helpers, so the class is never instantiated.
     */
    private Actions() {
    }

    /** The order row of the backend stand-in. */
    static JSONObject fw(String fwId) {
        return Host.BACKEND.store().find("faultWorks", "fwId", fwId);
    }

    /** The records of an order of one type ("1" flow log, "2" solution), oldest first. */
    static List<JSONObject> records(String fwId, String type) {
        // A record must match both the order id and the record type, compared as strings.
        return Host.BACKEND.store().where("faultWorkRecords", o -> fwId.equals(o.getString("fwrFwId")) && type.equals(o.getString("fwrType")));
    }

    static JSONObject lastRecord(String fwId, String type) {
        List<JSONObject> l = records(fwId, type);
        // Returns null when the order has no record of that type, so a caller that reads a field
        // from the result needs at least one record.
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** The detail of the order as the list opens it (extra "order"), for the kept login of seed user aId. */
    static OrderDetailActivity detail(String aId, String fwId) {
        Host.keepLogin(aId);
        // The round trip through JSON text gives the FaultWork the app would build from the row.
        FaultWork order = JSON.parseObject(JSON.toJSONString(fw(fwId)), FaultWork.class);
        // The "order" extra carries the whole object.
        Intent intent = new Intent(App.getInstance(), OrderDetailActivity.class).putExtra("order", order);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        Host.idle();
        return detail;
    }

    /**
     * Hands the finished action's result back to the detail, which reloads the order from the stand-in
     * (faultwork/GetFaultWork) and holds it in the new state.
     */
    static void reloads(OrderDetailActivity detail, Activity action, String state) {
        // Waits until the state string, such as "6-Close", equals the state of the detail's
        // reloaded order.
        reloads(detail, action, fw -> state.equals(fw.getFwState()));
    }

    static void reloads(OrderDetailActivity detail, Activity action, Predicate<FaultWork> reloaded) {
        // The action screen must already be finishing, otherwise no result goes back to the
        // detail.
        assertTrue(action.isFinishing());
        // Host.back hands the action's result to the detail, which then reloads.
        Host.back(detail, action);
        // Polls the detail's private mFaultWork field until the predicate holds.
        Host.until(() -> reloaded.test((FaultWork) Host.field(detail, "mFaultWork")));
    }

    /** Shows tab i of the detail and returns the view of its fragment (the detail's field name). */
    static View tab(OrderDetailActivity detail, int i, String name) {
        ((ViewGroup) detail.findViewById(R.id.tabLayout)).getChildAt(i).performClick();
        // Same steps as Orders.tab: after the tap, idle lets the fragment be created, then its
        // view is read from the detail's private field named name.
        Host.idle();
        return ((Fragment) Host.field(detail, name)).getView();
    }

    /** Picks an entry of the detail's operations menu and returns the screen it opens. */
    static <T extends Activity> T open(OrderDetailActivity detail, String entry, Class<T> type) {
        // Orders.menu opens the popup and leaves it open, so the position found among its entries
        // is clicked in that same popup.
        int position = Orders.menu(detail).indexOf(entry);
        assertTrue(entry + " not offered", position >= 0);
        ListView list = (ListView) Screens.popup();
        // The click goes by position alone; no item view is passed.
        list.performItemClick(null, position, position);
        Host.idle();
        return Host.next(detail, type);
    }

    /** Waits until the screen's option lists (private fields) have arrived. */
    static void loaded(Activity screen, String... lists) {
        // Each named field stays null until its list arrives, so the screen's fields are polled
        // one after another.
        for (String list : lists) Host.until(() -> Host.field(screen, list) != null);
    }

    /** Taps the row and picks the option labelled text in the popup it shows (its list must have arrived). */
    static void pick(Activity screen, int rowId, String text) {
        Screens.tap(screen, rowId);
        // The popup's list holds PopupWindowItem objects, which are matched by their text.
        ListView list = Screens.popup().findViewById(R.id.listView);
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equals(((PopupWindowItem) adapter.getItem(i)).getTxt())) {
                // Stops at the first match. A text that matches nothing fails with the option
                // named.
                list.performItemClick(null, i, i);
                Host.idle();
                return;
            }
        }
        throw new AssertionError("no option " + text);
    }

    /** A small picture written to the file. */
    static File picture(File file) {
        // A 40 by 30 picture filled blue, saved as PNG. PNG is lossless, so the quality argument
        // of 100 has no effect on it.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Creates the parent folders so the stream can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Taps the grid's "+" cell and picks 拍照 (0) or 相册 (1) in the sheet; returns the intent started for the result. */
    static Intent addPicture(Activity screen, int choice) {
        GridView grid = screen.findViewById(R.id.gv_multi_pic);
        // The "+" cell is the adapter's last item. The sheet it shows is the latest AlertDialog,
        // and its list rows 0 and 1 are the two choices.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Host.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
        Host.idle();
        // The intent is read from the screen's started activities, so the test can answer it with
        // a result.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Waits until the screen's upload model has compressed this many pictures. */
    static void compressed(Activity screen, int count) {
        // Polls the upload model's base64 list until it holds count entries.
        Host.until(() -> ((PicUploadModel) Host.field(screen, "mPicUploadModel")).getBase64Strs().size() == count);
    }

    /** The bytes the stand-in serves at the URL. */
    static byte[] fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // readAllBytes reads the stream to its end, and any I/O error fails the test.
            return in.readAllBytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
