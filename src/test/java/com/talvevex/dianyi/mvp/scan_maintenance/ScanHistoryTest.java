/*
 * Drives the scanner's history list and the detail screens that a recorded resource or asset links
 * to, against the test backend that AppTest and Host provide. Each test runs after the
 * Scan.device() setup, starts the main screen as user "a1", scans template codes with the
 * ScanMaintenanceTest and ScanInventoryTest helpers, and reaches each new screen through
 * Host.next. The history test fills the list with two scans made earlier in the same test. The
 * last test needs no scan and builds the summary screen straight from an intent.
 */
package com.talvevex.dianyi.mvp.scan_maintenance;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.view.search.AssetMoreDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.ResourceMoreDetailActivity;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanHHistoryLookActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMHHistoryActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMItemActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMItemTypeActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMLitteActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanQHistoryLookActivity;
import com.talvevex.dianyi.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

public class ScanHistoryTest extends AppTest {

    /**
     * Runs before every test, so each one starts from the same scanner setup.
     */
    @Before
    public void device() {
        Scan.device();
    }

    /** The first row of a detail screen's attribute list, "key value". */
    static String firstAttribute(Activity detail) {
        // The attribute list fills after the screen starts, so row 0 is read only once a row
        // exists. Joined with one space, key "资源名称" and value "一号楼机房" give "资源名称 一号楼机房".
        Host.until(() -> Scan.rows(detail, R.id.recyclerView) > 0);
        View row = Scan.row(detail, R.id.recyclerView, 0);
        return Scan.text(row, R.id.tv_key) + " " + Scan.text(row, R.id.tv_value);
    }

    @Test
    public void theScannerOffersTheTemplatesScannedBeforeAndARowReopensItsRecordScreen() {
        MainActivity main = Host.start("a1");
        // Scans M1 and leaves its screen at once, so the history gets an M1 entry with nothing
        // recorded.
        tap(ScanMaintenanceTest.scanned(main, "M1,mlt1"), R.id.titlebar_ll_left);
        // M3 opens the inventory screen instead, and the wait for its rows lets that screen finish
        // loading before it is left.
        ScanMItemTypeActivity inventory = Scan.scan(main, "M3,mlt3", ScanMItemTypeActivity.class);
        Host.until(() -> Scan.rows(inventory, R.id.detail_xrecyclerview) > 0);
        tap(inventory, R.id.titlebar_ll_left);

        CaptureActivity capture = Scan.scanner(main);
        // The scanner's right title button reads "扫描历史", and tapping it opens the history list.
        assertEquals("扫描历史", text(capture, R.id.titlebar_tv_right));
        tap(capture, R.id.titlebar_tv_right);
        ScanMHHistoryActivity history = Host.next(capture, ScanMHHistoryActivity.class);
        RecyclerView list = ((XRecyclerContentLayout) history.findViewById(R.id.recyclerContentLayout)).getRecyclerView();
        // One entry for each template scanned above, M1 first and then M3, told apart by the work
        // labels "巡检" and "清点".
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("一号楼机房巡检", Scan.text(Scan.row(history, list, 0), R.id.tv_list_name));
        assertEquals("巡检", Scan.text(Scan.row(history, list, 0), R.id.tv_work_name));
        assertEquals("清点", Scan.text(Scan.row(history, list, 1), R.id.tv_work_name));

        // The M3 row reopens the inventory screen, and the title wait shows that the screen loaded
        // the template again, not just that the activity started.
        Scan.row(history, list, 1).performClick();
        Host.idle();
        ScanMItemTypeActivity again = Host.next(history, ScanMItemTypeActivity.class);
        Host.until(() -> "一号楼资产清点".equals(text(again, R.id.titlebar_tv_title)));
        // The M1 row opens the record screen type, so the kind of entry decides which activity
        // starts.
        Scan.row(history, list, 0).performClick();
        Host.idle();
        ScanMItemActivity m1 = Host.next(history, ScanMItemActivity.class);
        Host.until(() -> "一号楼机房巡检".equals(text(m1, R.id.titlebar_tv_title)));
    }

    @Test
    public void aRecordedResourceOrAssetOpensItsFullDetail() {
        MainActivity main = Host.start("a1");
        // Row 0 of M1 is the room resource, and the rl_new_order_choose0 entry on its record
        // screen opens the resource detail.
        ScanHHistoryLookActivity room = ScanMaintenanceTest.look(ScanMaintenanceTest.scanned(main, "M1,mlt1"), 0);
        tap(room, R.id.rl_new_order_choose0);
        ResourceMoreDetailActivity resource = Host.next(room, ResourceMoreDetailActivity.class);
        assertEquals("资源名称 一号楼机房", firstAttribute(resource));

        ScanMItemTypeActivity inventory = Scan.scan(main, "M3,mlt3", ScanMItemTypeActivity.class);
        // Row 0 of M3 is an asset, so the same entry opens the asset detail instead.
        ScanQHistoryLookActivity cabinet = ScanInventoryTest.look(inventory, 0);
        tap(cabinet, R.id.rl_new_order_choose0);
        AssetMoreDetailActivity asset = Host.next(cabinet, AssetMoreDetailActivity.class);
        assertEquals("设备名称 汇聚机柜B02", firstAttribute(asset));
    }

    @Test
    public void theAssetSummaryShowsWhatItsIntentCarries() {
        // The summary screen is given all its values through these extras, and no scan comes
        // before it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanMLitteActivity.class)
                .putExtra("raName", "一号楼机房").putExtra("raState", "在用").putExtra("raType", "机房")
                .putExtra("raIp", "10.0.1.1").putExtra("rType", 4);
        // setup() takes the activity through create, start and resume, so its views are filled
        // before they are read.
        ScanMLitteActivity litte = Robolectric.buildActivity(ScanMLitteActivity.class, intent).setup().get();
        assertEquals("资源资产明细", text(litte, R.id.titlebar_tv_title));
        assertEquals("一号楼机房", text(litte, R.id.tv_asset_name));
        assertEquals("机房", text(litte, R.id.tv_asset_number));
        assertEquals("10.0.1.1", text(litte, R.id.tv_asset_ip));
        assertEquals("在用", text(litte, R.id.tv_asset_type));
        // None of the extras carries "设备间/机房"; the screen shows it for rType 4.
        assertEquals("设备间/机房", text(litte, R.id.tv_asset_mac));
        tap(litte, R.id.titlebar_ll_left);
        // The back button finishes the summary rather than starting another screen.
        assertTrue(litte.isFinishing());
    }
}
