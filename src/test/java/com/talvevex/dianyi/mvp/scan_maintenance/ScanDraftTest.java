/*
 * Checks the drafts of scanned maintenance records: saving writes one file to the device's
 * external DianYiWord folder, the main screen's drafts counter and list show it, and reopening
 * restores the title, result, explanation and which assets were recorded. A draft is removed once
 * submitted and kept when the backend refuses the submit, and an inventory draft reopens on its
 * own screen. Each test starts from the main screen and relies on ScanMaintenanceTest and
 * ScanInventoryTest for the scanning and recording steps.
 */
package com.talvevex.dianyi.mvp.scan_maintenance;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.text;
import static com.talvevex.dianyi.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import androidx.test.platform.app.InstrumentationRegistry;

import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.maintenance.view.uncommit.MaintenanceUnCommitActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMItemActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMItemTypeActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanQHistoryLookActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

public class ScanDraftTest extends AppTest {

    @Before
    public void device() {
        Scan.device();
    }

    /**
     * The folder is absent until something is saved, and File.list returns null for a missing
     * directory, so that case counts as no drafts.
     */
    static String[] drafts() {
        String[] names = new File(Environment.getExternalStorageDirectory(), "DianYiWord").list();
        return names == null ? new String[0] : names;
    }

    /** The screen went back to the main screen's maintenance tab, as its "to_where" asks. */
    static void backToMaintenance(MainActivity main, ScanMItemActivity item) {
        // Saving ends the item screen by starting the main screen with this intent; main is
        // already running, so the intent is handed to it as a new intent rather than starting it
        // again.
        Intent back = shadowOf(item).getNextStartedActivity();
        assertEquals("maintenance_fragment", back.getStringExtra("to_where"));
        assertTrue(item.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, back);
        Host.idle();
    }

    /** From the maintenance tab's drafts entry to its list, and the draft of row 0 reopened. */
    static ScanMItemActivity reopen(MainActivity main) {
        tap(main, R.id.rl_maintenance_change);
        MaintenanceUnCommitActivity list = Host.next(main, MaintenanceUnCommitActivity.class);
        // The list lives inside the content layout, so row 0 is taken from its inner RecyclerView.
        XRecyclerContentLayout content = list.findViewById(R.id.maintenance_list);
        Scan.row(list, content.getRecyclerView(), 0).performClick();
        Host.idle();
        ScanMItemActivity item = Host.next(list, ScanMItemActivity.class);
        // The reopened screen fills its item list asynchronously; waiting for the field keeps
        // later reads from seeing an empty screen.
        Host.until(() -> Host.field(item, "itemList") != null);
        return item;
    }

    @Test
    public void savesTheRecordOnTheDeviceCountsAndListsItAndReopensItWhereItWasLeft() {
        MainActivity main = Host.start("a1");
        ScanMItemActivity item = ScanMaintenanceTest.scanned(main, "M1,mlt1");
        // Only asset row 0 is recorded before saving, so the reopened draft must show row 0
        // recorded and row 1 not.
        ScanMaintenanceTest.record(item, 0, "是", "24", "正常");
        tap(item, R.id.relativeLayout);
        Scan.pick("维护结果异常");
        type(item, R.id.tv_detail_explanation, "门锁待修");
        tap(item, R.id.tv_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, drafts().length);
        backToMaintenance(main, item);
        // The counter updates after the new intent reaches main, so the check waits for it to read
        // 1.
        Host.until(() -> "1".equals(text(main, R.id.tv_maintenance_change)));

        ScanMItemActivity reopened = reopen(main);
        assertEquals("一号楼机房巡检", text(reopened, R.id.titlebar_tv_title));
        assertEquals("维护结果异常", text(reopened, R.id.tv_detail_result));
        assertEquals("门锁待修", text(reopened, R.id.tv_detail_explanation));
        assertEquals("已记录", Scan.text(Scan.row(reopened, R.id.detail_xrecyclerview, 0), R.id.btn_item_look));
        assertEquals("未记录", Scan.text(Scan.row(reopened, R.id.detail_xrecyclerview, 1), R.id.btn_item_look));

        ScanMaintenanceTest.record(reopened, 1, "否", "28");
        tap(reopened, R.id.titlebar_tv_commit);
        Host.toast("新建维保成功");
        // The result picked before saving survives the reopening and reaches the submitted record.
        assertEquals("2", ScanMaintenanceTest.latest().getString("mrConclusion"));
        assertEquals(2, Host.BACKEND.store().where("mtRecords",
                r -> ScanMaintenanceTest.latest().getString("mrId").equals(r.getString("rMlId"))).size());
        // A successful submit removes the draft file.
        assertEquals(0, drafts().length);
    }

    @Test
    public void aDraftSavedBeforeAnyAssetWasRecordedIsRecordedAndSubmittedWhenReopened() {
        MainActivity main = Host.start("a1");
        ScanMItemActivity item = ScanMaintenanceTest.scanned(main, "M1,mlt1");
        // Saving with no asset recorded yet still creates a draft that can be reopened.
        tap(item, R.id.tv_save);
        backToMaintenance(main, item);

        ScanMItemActivity reopened = reopen(main);
        tap(reopened, R.id.relativeLayout);
        Scan.pick("维护结果正常");
        tap(reopened, R.id.titlebar_tv_commit);
        // Submitting is refused until every asset row is recorded.
        assertEquals("还有未记录项", ShadowToast.getTextOfLatestToast());
        ScanMaintenanceTest.record(reopened, 0, "是", "24", "正常");
        ScanMaintenanceTest.record(reopened, 1, "是", "26");
        tap(reopened, R.id.titlebar_tv_commit);
        Host.toast("新建维保成功");
        assertEquals(2, Host.BACKEND.store().where("mtRecords",
                r -> ScanMaintenanceTest.latest().getString("mrId").equals(r.getString("rMlId"))).size());
    }

    @Test
    public void aSubmitTheServerRefusesKeepsTheRecordAsADraft() {
        MainActivity main = Host.start("a1");
        ScanMItemActivity item = ScanMaintenanceTest.scanned(main, "M1,mlt1");
        ScanMaintenanceTest.record(item, 0, "是", "24", "正常");
        ScanMaintenanceTest.record(item, 1, "是", "26");
        tap(item, R.id.relativeLayout);
        Scan.pick("维护结果正常");
        // Removing template mlt1 from the backend store makes the submit fail, which the toast
        // below confirms.
        Host.BACKEND.store().all("mlTemplates").remove(Host.BACKEND.store().find("mlTemplates", "mltId", "mlt1"));
        int before = Host.BACKEND.store().all("mlRecords").size();
        tap(item, R.id.titlebar_tv_commit);
        Host.toast("新建维保失败，已经保存提交内容");
        // Nothing new is stored on the backend, while the draft stays on the device and in the
        // counter.
        assertEquals(before, Host.BACKEND.store().all("mlRecords").size());
        assertEquals(1, drafts().length);
        backToMaintenance(main, item);
        Host.until(() -> "1".equals(text(main, R.id.tv_maintenance_change)));
    }

    @Test
    public void anInventoryDraftReopensOnTheInventoryScreen() {
        MainActivity main = Host.start("a1");
        // Scanning the inventory code opens the type screen rather than the maintenance item
        // screen.
        ScanMItemTypeActivity item = Scan.scan(main, "M3,mlt3", ScanMItemTypeActivity.class);
        ScanQHistoryLookActivity cabinet = ScanInventoryTest.look(item, 0);
        tap(cabinet, R.id.qrelativeLayout);
        Scan.pick("盘亏");
        tap(cabinet, R.id.titlebar_tv_right);
        Host.back(item, cabinet);
        // Returning from the cabinet makes the screen reload its item list, so the check waits for
        // it before continuing.
        Host.until(() -> Host.field(item, "itemList") != null);
        tap(item, R.id.relativeLayout);
        Scan.pick("维护结果正常");
        tap(item, R.id.tv_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The screen here is of another type than backToMaintenance takes, so the intent is
        // delivered to main directly.
        Intent back = shadowOf(item).getNextStartedActivity();
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, back);
        Host.idle();

        tap(main, R.id.rl_maintenance_change);
        MaintenanceUnCommitActivity list = Host.next(main, MaintenanceUnCommitActivity.class);
        Scan.row(list, ((XRecyclerContentLayout) list.findViewById(R.id.maintenance_list)).getRecyclerView(), 0).performClick();
        Host.idle();
        ScanMItemTypeActivity reopened = Host.next(list, ScanMItemTypeActivity.class);
        // The draft reopens on the inventory screen, and waiting for the restored result text
        // ensures its data has loaded before the rows are read.
        Host.until(() -> "维护结果正常".equals(text(reopened, R.id.tv_detail_result)));
        assertEquals("一号楼资产清点", text(reopened, R.id.titlebar_tv_title));
        assertEquals("已记录", Scan.text(Scan.row(reopened, R.id.detail_xrecyclerview, 0), R.id.btn_item_look));
        assertEquals("未记录", Scan.text(Scan.row(reopened, R.id.detail_xrecyclerview, 1), R.id.btn_item_look));
    }
}
