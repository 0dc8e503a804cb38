/*
 * Tests the maintenance tab of the main screen for person a1: each count tile must match what
 * Maintenance.records() computes for its period, the exception tile must match the open exceptions
 * counted straight from the store, and the draft tile counts only drafts that name a plan. The
 * first test also adds a record and a draft after loading and drives the pull-to-refresh listener
 * to see the tiles update. The other tests tap each tile and check which screen it starts, and
 * check that without the storage permission a refusal leads to a toast and no screen.
 */
package com.talvevex.dianyi.mvp.maintenance;

import static com.talvevex.dianyi.mvp.maintenance.Maintenance.records;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.saveDraft;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.started;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.tab;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.template;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.App;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceFinishActivity;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceMountActivity;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceUnusualActivity;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceWeekActivity;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceYearActivity;
import com.talvevex.dianyi.mvp.maintenance.view.uncommit.MaintenanceUnCommitActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MaintenanceDashboardTest extends AppTest {

    private static String count(int type) {
        // Made a string so it compares directly with the text of a tile.
        return "" + records("a1", type).size();
    }

    private static String openExceptions() {
        // A state counts when "1256" contains it, which covers the single states 1, 2, 5 and 6.
        return "" + Host.BACKEND.store().where("exceptions", e -> "示例机构".equals(e.getString("etOrgName"))
                && "1256".contains(e.getString("etState"))).size();
    }

    private static void tap(View tab, int id) {
        tab.findViewById(id).performClick();
        Host.idle();
    }

    @Test
    public void theTabShowsThePeriodCountsTheOpenExceptionsAndTheDraftsAndRefreshes() throws Exception {
        // Granted before the tab loads, since the draft count is read from files on storage.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A draft with a plan id; it is the one draft the first check expects.
        saveDraft(template("mlt2", "M2", "信息中心机房月度保养", ""));
        saveDraft(template("", "M1", "未选计划", "")); // no plan: not a draft
        MainActivity main = Host.start("a1");
        View tab = tab(main);
        // The all-time tile is awaited first because it is filled once loading has finished; the
        // other tiles are then checked without waiting. The tile ids do not match the periods by
        // name: today shows period 1, week period 2, finish period 3.
        Host.until(() -> text(tab, R.id.tv_maintenance_commit).equals(count(0)));
        assertEquals(count(1), text(tab, R.id.tv_maintenance_today));
        assertEquals(count(2), text(tab, R.id.tv_maintenance_week));
        assertEquals(count(3), text(tab, R.id.tv_maintenance_finish));
        assertEquals(openExceptions(), text(tab, R.id.tv_maintenance_unusual));
        assertEquals("1", text(tab, R.id.tv_maintenance_change));

        // A record submitted and a draft saved meanwhile: pulling to refresh shows them.
        JSONObject record = (JSONObject) Host.BACKEND.store().find("mlRecords", "mrId", "mr1").clone();
        Host.BACKEND.store().add("mlRecords", "mrId", record);
        saveDraft(template("mlt3", "M3", "一号楼资产清点", ""));
        SwipeRefreshLayout pull = tab.findViewById(R.id.swipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) Host.field(pull, "mListener")).onRefresh();
        Host.until(() -> text(tab, R.id.tv_maintenance_commit).equals(count(0)));
        assertEquals(count(1), text(tab, R.id.tv_maintenance_today));
        // The earlier draft plus the new one; the draft without a plan still does not count.
        assertEquals("2", text(tab, R.id.tv_maintenance_change));
    }

    @Test
    public void eachTileOpensItsList() {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Host.start("a1");
        View tab = tab(main);
        // Each started() call removes the intent it checks, so every tile is matched against its
        // own start.
        tap(tab, R.id.ll_maintenance_today);
        started(main, MaintenanceWeekActivity.class);
        tap(tab, R.id.ll_maintenance_week);
        started(main, MaintenanceMountActivity.class);
        tap(tab, R.id.rl_maintenance_count);
        started(main, MaintenanceYearActivity.class);
        tap(tab, R.id.rl_maintenance_commit);
        started(main, MaintenanceFinishActivity.class);
        tap(tab, R.id.rl_maintenance_change);
        started(main, MaintenanceUnCommitActivity.class);
        tap(tab, R.id.rl_maintenance_unusual);
        started(main, MaintenanceUnusualActivity.class);
    }

    @Test
    public void withoutTheStoragePermissionTheDraftsDoNotOpen() {
        // The storage permission is deliberately not granted here.
        MainActivity main = Host.start("a1");
        View tab = tab(main);
        // Clears starts made while the main screen opened, so the assertNull at the end sees only
        // what the tap caused.
        shadowOf(main).clearNextStartedActivities();
        tap(tab, R.id.rl_maintenance_change);
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, ask.requestedPermissions[0]);
        // Feeds back a refusal with the request's own code and permissions, as the system dialog
        // would.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Host.idle();
        assertEquals("请开启读取SD卡权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
