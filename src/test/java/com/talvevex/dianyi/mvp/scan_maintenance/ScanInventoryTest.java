/*
 * Runs an inventory count for the M3 template: scan it, open each listed item's record screen,
 * pick the states, commit, then check the backend store. The look helper opens one row's record
 * screen and waits until both of that screen's state lists have loaded, so the pickers used next
 * have choices. The commit writes one mlRecords entry and one inventoryRecords row per counted
 * item. It also changes the stored state of a resource whose state was picked anew.
 */
package com.talvevex.dianyi.mvp.scan_maintenance;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMItemTypeActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanQHistoryLookActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ScanInventoryTest extends AppTest {

    @Before
    public void device() {
        Scan.device();
    }

    /** The record button of row {@code position}, its screen ready with both state lists. */
    static ScanQHistoryLookActivity look(ScanMItemTypeActivity item, int position) {
        Scan.row(item, R.id.detail_xrecyclerview, position).findViewById(R.id.btn_item_look).performClick();
        ScanQHistoryLookActivity look = Host.next(item, ScanQHistoryLookActivity.class);
        // Host.field reads the screen's "items" and "stateItems" lists, and the wait ends only
        // when both are non-empty.
        Host.until(() -> !((List<?>) Host.field(look, "items")).isEmpty() && !((List<?>) Host.field(look, "stateItems")).isEmpty());
        return look;
    }

    @Test
    public void countsTheAssetsOfAScannedM3TemplateAndSubmitsTheInventory() {
        ScanMItemTypeActivity item = Scan.scan(Host.start("a1"), "M3,mlt3", ScanMItemTypeActivity.class);
        // The wait needs exactly two rows, the asset as2 and the resource rs1 (order confirmed by
        // the stored rows below), and a loaded itemList before anything is read.
        Host.until(() -> Scan.rows(item, R.id.detail_xrecyclerview) == 2 && Host.field(item, "itemList") != null);
        assertEquals("一号楼资产清点", text(item, R.id.titlebar_tv_title));

        ScanQHistoryLookActivity cabinet = look(item, 0);
        assertEquals("汇聚机柜B02", text(cabinet, R.id.tv_history_name));
        assertEquals("闲置", text(cabinet, R.id.tv_detail_state));
        // Submitting before an inventory state is picked is refused with "请选择清点状态", and the screen
        // stays open.
        tap(cabinet, R.id.titlebar_tv_right);
        assertEquals("请选择清点状态", ShadowToast.getTextOfLatestToast());
        tap(cabinet, R.id.qrelativeLayout);
        Scan.pick("账实相符");
        tap(cabinet, R.id.titlebar_tv_right);
        // Once "账实相符" is picked, submitting finishes the record screen, and Host.back returns to
        // the item screen.
        assertTrue(cabinet.isFinishing());
        Host.back(item, cabinet);

        // For the resource, both a new state "维修" and the inventory state "位置不符" are picked.
        ScanQHistoryLookActivity room = look(item, 1);
        tap(room, R.id.relativeLayout);
        Scan.pick("维修");
        tap(room, R.id.qrelativeLayout);
        Scan.pick("位置不符");
        tap(room, R.id.titlebar_tv_right);
        Host.back(item, room);
        // A recorded row's button now reads "已记录", and the state change adds the "状态修改" marker.
        assertEquals("已记录", Scan.text(Scan.row(item, R.id.detail_xrecyclerview, 1), R.id.btn_item_look));
        assertEquals("状态修改", Scan.text(Scan.row(item, R.id.detail_xrecyclerview, 1), R.id.tv_detail_change));

        // A conclusion must be picked before the commit is accepted.
        tap(item, R.id.relativeLayout);
        Scan.pick("维护结果正常");
        tap(item, R.id.titlebar_tv_commit);
        Host.toast("新建维保成功");

        // The newest mlRecords entry is the one just submitted, with type "M3".
        JSONObject mr = ScanMaintenanceTest.latest();
        assertEquals("M3", mr.getString("mrTypeNum"));
        // Inventory rows point to the record through irMlId and come back in list order, as2 then
        // rs1.
        List<JSONObject> counted = Host.BACKEND.store().where("inventoryRecords", i -> mr.getString("mrId").equals(i.getString("irMlId")));
        assertEquals(2, counted.size());
        assertEquals("as2", counted.get(0).getString("irRAId"));
        assertEquals("账实相符", counted.get(0).getString("irStateName"));
        assertEquals("rs1", counted.get(1).getString("irRAId"));
        assertEquals("位置不符", counted.get(1).getString("irStateName"));
        assertEquals("维修", counted.get(1).getString("raState"));
        // Picking "维修" for rs1 also changed the resource's own rStateName in the store, not only
        // its inventory row.
        assertEquals("维修", Host.BACKEND.store().find("resources", "rId", "rs1").getString("rStateName"));
    }
}
