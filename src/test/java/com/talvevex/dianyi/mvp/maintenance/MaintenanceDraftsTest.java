/*
 * Saves maintenance drafts, starts the app logged in, and checks that the maintenance tab counts
 * the drafts. It then checks that the uncommitted list shows one row per draft with its fields,
 * and that tapping a row starts the matching scan screen for a result, carrying the template and
 * the draft's file name. A template with an empty id is saved as well, to prove that such a record
 * is left out of both the count and the list. Rows are looked up by mltId, so the test does not
 * depend on list order. The second test opens the list directly with a kept login and no drafts,
 * and checks the empty state.
 */
package com.talvevex.dianyi.mvp.maintenance;

import static com.talvevex.dianyi.mvp.maintenance.Maintenance.row;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.rows;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.saveDraft;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.tab;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.tapRow;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.template;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.talvevex.dianyi.App;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.maintenance.view.uncommit.MaintenanceUnCommitActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.model.MaintenanceListTemplate;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMItemActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMItemTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.stream.Collectors;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

public class MaintenanceDraftsTest extends AppTest {

    @Before
    public void fresh() {
        // Read access to external storage is granted before every test, so reading the saved
        // drafts is not stopped by a permission check.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Taps the row at the given adapter index and takes the intent that the tap started for a
     * result. It checks the target screen, that the request code is 0, the template id carried in
     * the "maintenanceListTemplate" extra, and the "file_name" extra, which must equal the name
     * that saveDraft returned.
     */
    private static void assertReopens(MaintenanceUnCommitActivity list, int position, Class<?> screen, String mltId, String file) {
        tapRow(list, R.id.maintenance_list, position);
        ShadowActivity.IntentForResult reopen = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(screen.getName(), reopen.intent.getComponent().getClassName());
        assertEquals(0, reopen.requestCode);
        assertEquals(mltId, ((MaintenanceListTemplate) reopen.intent.getSerializableExtra("maintenanceListTemplate")).getMltId());
        assertEquals(file, reopen.intent.getStringExtra("file_name"));
    }

    @Test
    public void theDraftsListTheSavedRecordsAndReopenEachInItsScanScreen() throws Exception {
        MaintenanceListTemplate inspection = template("mlt1", "M1", "一号楼机房巡检", "1"); // the conclusion picked, as its item id
        String inspectionFile = saveDraft(inspection);
        // This draft has type M3 and an empty conclusion. Later it must show the placeholder
        // conclusion and reopen in the type scan screen instead of the item scan screen.
        String inventoryFile = saveDraft(template("mlt3", "M3", "一号楼资产清点", ""));
        saveDraft(template("", "M2", "未选计划", "")); // no plan: not a draft
        MainActivity main = Host.start("a1");
        View tab = tab(main);
        // Three drafts were saved, but the count tile must read "2", because the draft with an
        // empty mltId does not count.
        Host.until(() -> "2".equals(text(tab, R.id.tv_maintenance_change)));
        tab.findViewById(R.id.rl_maintenance_change).performClick();
        Host.idle();
        MaintenanceUnCommitActivity list = Host.next(main, MaintenanceUnCommitActivity.class);
        assertEquals("未提交的维保", Screens.text(list, R.id.titlebar_tv_title));

        // The ids are read in adapter order and used only to find each draft's row index. The test
        // asserts no particular order.
        List<String> ids = rows(list, "adapter").stream().map(t -> ((MaintenanceListTemplate) t).getMltId()).collect(Collectors.toList());
        // Exactly two rows means the draft without a plan id was dropped from the list as well as
        // from the count.
        assertEquals(2, ids.size());
        View first = row(list, R.id.maintenance_list, ids.indexOf("mlt1"));
        assertEquals("一号楼机房巡检", text(first, R.id.tv_list_name));
        // The kind label comes from the type code given to template(): M1 shows here, and M3 shows
        // 清点 on the second row.
        assertEquals("巡检", text(first, R.id.tv_work_name));
        assertEquals("1", text(first, R.id.tv_list_conclusion));
        // The row's time is the template's own time string, compared in full.
        assertEquals(inspection.getTime(), text(first, R.id.tv_list_time));
        assertEquals("张三", text(first, R.id.tv_list_handle_name));
        View second = row(list, R.id.maintenance_list, ids.indexOf("mlt3"));
        assertEquals("清点", text(second, R.id.tv_work_name));
        assertEquals("暂无", text(second, R.id.tv_list_conclusion));

        // An M1 draft reopens in ScanMItemActivity and an M3 draft in ScanMItemTypeActivity, each
        // with its own saved file.
        assertReopens(list, ids.indexOf("mlt1"), ScanMItemActivity.class, "mlt1", inspectionFile);
        assertReopens(list, ids.indexOf("mlt3"), ScanMItemTypeActivity.class, "mlt3", inventoryFile);
    }

    @Test
    public void withoutDraftsTheListShowsItIsEmpty() {
        Host.keepLogin("a1");
        // The list is built straight from Robolectric, not through the tab, so only the kept login
        // from keepLogin is in place.
        MaintenanceUnCommitActivity list = Robolectric.buildActivity(MaintenanceUnCommitActivity.class).setup().get();
        XRecyclerContentLayout content = list.findViewById(R.id.maintenance_list);
        // With no rows, the content layout hides its swipe-refresh layer.
        assertEquals(View.GONE, content.getSwipeRefreshLayout().getVisibility());
        assertEquals(0, rows(list, "adapter").size());
    }
}
