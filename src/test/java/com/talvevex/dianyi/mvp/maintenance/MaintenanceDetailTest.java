/*
 * Tests the maintenance detail screen and the screens it opens, all for person a1. detail()
 * reaches a record the way a person does: the main screen, the whole record list, then the
 * record's row, so the row index follows the newest-first order of Maintenance.records(). The
 * detail shows the record's text, an expandable content block, its photos, and its related
 * resources three at a time until "expand all" is tapped. A resource row opens
 * MaintenanceHistoryActivity for a resource record or MaintenanceQdActivity for an inventory
 * record, and each of those opens the asset or resource screen with its number and id as extras.
 * Two tests open screens directly from an intent to cover photo splitting and a normal resource
 * record.
 */
package com.talvevex.dianyi.mvp.maintenance;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.records;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.row;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.rows;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.started;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.tapRow;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.App;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.mvp.home.view.search.AssetMoreDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.ResourceMoreDetailActivity;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceHistoryActivity;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceItemActivity;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceQdActivity;
import com.talvevex.dianyi.mvp.order.view.ShowMultiPicsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class MaintenanceDetailTest extends AppTest {

    /** The detail of record {@code mrId}, opened from its row of the whole list (累计完成). */
    private static Activity detail(String mrId) {
        MainActivity main = Host.start("a1");
        // Period 3 is passed here, yet the list is awaited and indexed against the all-time
        // records.
        Activity list = MaintenanceRecordListTest.list(main, 3);
        // Waiting for the full list first keeps indexOf in step with the rows on screen; a record
        // missing from it gives -1 and no row to tap.
        Host.until(() -> MaintenanceRecordListTest.ids(list).equals(records("a1", 0)));
        tapRow(list, R.id.maintenance_list, records("a1", 0).indexOf(mrId));
        // Host.next is expected to return the detail screen that the row tap started.
        return Host.next(list, MaintenanceItemActivity.class);
    }

    private static void tapIn(View row, int id) {
        row.findViewById(id).performClick();
        Host.idle();
    }

    private static void assertOpens(Activity from, Class<?> type, String num, String id) {
        // started() also checks the class, so only the two extras are checked here.
        Intent intent = started(from, type);
        assertEquals(num, intent.getStringExtra("resource_or_asset_num"));
        assertEquals(id, intent.getStringExtra("resource_or_asset_id"));
    }

    @Test
    public void aRecordShowsItsTextPhotosAndThreeOfItsResourcesUntilAllAreAsked() {
        Activity detail = detail("mr3");
        assertEquals("维保详情", Screens.text(detail, R.id.titlebar_tv_title));
        assertEquals("信息中心机房月度保养", Screens.text(detail, R.id.tv_detail_name));
        assertEquals("异常", Screens.text(detail, R.id.tv_detail_result));
        assertEquals("核心机柜风扇异响", Screens.text(detail, R.id.tv_detail_explanation));

        // The same expand link toggles the content: the first tap shows it and changes the label,
        // the second hides it (GONE) and restores the label.
        View content = detail.findViewById(R.id.tv_detail_expand);
        tap(detail, R.id.tv_detail_content);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("机柜、核心交换机、主干光缆月度保养", Screens.text(detail, R.id.tv_detail_expand));
        assertEquals("收起", Screens.text(detail, R.id.tv_detail_content));
        tap(detail, R.id.tv_detail_content);
        assertEquals(View.GONE, content.getVisibility());
        assertEquals("展开", Screens.text(detail, R.id.tv_detail_content));

        // Photo paths as held by the stub backend, in the record's order.
        String[] photos = {"stubs/backend/pics/order-1.png", "stubs/backend/pics/order-2.png"};
        assertEquals(Arrays.asList(photos), rows(detail, "imageAdapter"));
        // Tapping the second photo passes the whole list to the viewer with position 1, not just
        // that one photo.
        tapRow(detail, R.id.XRecyclerView, 1);
        Intent viewer = started(detail, ShowMultiPicsActivity.class);
        assertEquals(Arrays.asList(photos), viewer.getStringArrayListExtra("multi_pics"));
        assertEquals(1, viewer.getIntExtra("pic_position", 0));

        // The title counts all four resources while the adapter holds only the first three.
        assertEquals("相关资源资产(4)", Screens.text(detail, R.id.tv_detail_count));
        assertEquals(3, rows(detail, "adapter").size());
        View row = row(detail, R.id.detail_xrecyclerview, 0);
        assertEquals("核心机柜A01", text(row, R.id.item_maintenance_title));
        assertEquals("异常", text(row, R.id.tv_detail_state));
        // The follow-up mark is shown on the abnormal row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_detail_follow).getVisibility());
        assertEquals("正常", text(row(detail, R.id.detail_xrecyclerview, 1), R.id.tv_detail_state));
        tap(detail, R.id.tv_expand_all);
        // After the tap the adapter holds all four rows and the link is removed.
        assertEquals(4, rows(detail, "adapter").size());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_expand_all).getVisibility());
        View changed = row(detail, R.id.detail_xrecyclerview, 3);
        assertEquals("汇聚机柜B02", text(changed, R.id.item_maintenance_title));
        // The fourth row, reachable only after expanding, shows the change mark.
        assertEquals(View.VISIBLE, changed.findViewById(R.id.tv_detail_change).getVisibility());
    }

    @Test
    public void photosAreSplitOnSemicolonsAndAnAddressWithACommaStaysWhole() {
        // The first entry of each case is the stored address, the rest the photos expected:
        // semicolons split, a comma does not, and an empty address gives no photos at all, since
        // subList(1, 1) is empty.
        String[][] cases = {{"a.png;b.png;c.png", "a.png", "b.png", "c.png"}, {"a.png,b.png", "a.png,b.png"}, {""}};
        for (String[] c : cases) {
            JSONObject record = new JSONObject();
            record.put("mrName", "保养");
            record.put("mrTypeNum", "M2");
            // An empty resource array keeps the screen from needing any related rows.
            record.put("mrMTRs", new Object[0]);
            record.put("mrUrl", c[0]);
            // The record goes in as JSON under "model", so the detail is built without the list or
            // the backend.
            Intent intent = new Intent(App.getInstance(), MaintenanceItemActivity.class).putExtra("model", record.toJSONString());
            // setup() runs the activity through create, start and resume, so the adapter is filled
            // before it is read.
            Activity detail = Robolectric.buildActivity(MaintenanceItemActivity.class, intent).setup().get();
            assertEquals(Arrays.asList(c).subList(1, c.length), rows(detail, "imageAdapter"));
        }
    }

    @Test
    public void aResourceRecordShowsItsAnswersAndOpensTheAsset() {
        Activity detail = detail("mr3");
        // Row 0 of mr3 is the abnormal resource; its look button starts the history screen for
        // that row's id.
        tapIn(row(detail, R.id.detail_xrecyclerview, 0), R.id.btn_item_look);
        MaintenanceHistoryActivity history = Host.next(detail, MaintenanceHistoryActivity.class);
        // The history screen gets only the row id and loads the rest itself, so its name is
        // awaited before the fields are checked.
        assertEquals("mt1", history.getIntent().getStringExtra("id"));
        Host.until(() -> "核心机柜A01".equals(Screens.text(history, R.id.tv_history_name)));
        assertEquals("在用", Screens.text(history, R.id.tv_history_content));
        assertEquals("异常", Screens.text(history, R.id.tv_history_result));
        assertEquals("风扇异响", Screens.text(history, R.id.tv_history_explanation));
        assertEquals("机柜风扇异响,需更换风扇", Screens.text(history, R.id.tv_history_con));

        // The chosen answer's button takes colour C0, so the blue text marks which answer was
        // given on each row.
        int blue = ContextCompat.getColor(history, R.color.C0);
        View yes = row(history, R.id.xRecyclerView, 0);
        assertEquals("1.机柜门锁是否完好", text(yes, R.id.tv_history_say));
        assertEquals(blue, ((TextView) yes.findViewById(R.id.btn_history)).getCurrentTextColor());
        View no = row(history, R.id.xRecyclerView, 1);
        assertEquals(blue, ((TextView) no.findViewById(R.id.btn_history_non)).getCurrentTextColor());
        View value = row(history, R.id.xRecyclerView, 2);
        // A value answer hides the yes and no buttons and shows the number instead.
        assertEquals(View.GONE, value.findViewById(R.id.relativeLayout).getVisibility());
        assertEquals("31", text(value, R.id.edt_history_num));

        tap(history, R.id.rl_new_order_choose0);
        // This record belongs to an asset, so the asset detail opens with the asset's number and
        // id.
        assertOpens(history, AssetMoreDetailActivity.class, "0306", "as1");
    }

    @Test
    public void aNormalResourceRecordOpensTheResource() {
        // Opened straight from an intent holding only the id, without passing through the detail
        // screen.
        Intent intent = new Intent(App.getInstance(), MaintenanceHistoryActivity.class).putExtra("id", "mt3");
        Activity history = Robolectric.buildActivity(MaintenanceHistoryActivity.class, intent).setup().get();
        Host.until(() -> "东区主干光缆".equals(Screens.text(history, R.id.tv_history_name)));
        assertEquals("正常", Screens.text(history, R.id.tv_history_result));
        tap(history, R.id.rl_new_order_choose0);
        // A resource record opens the resource detail instead of the asset one.
        assertOpens(history, ResourceMoreDetailActivity.class, "0301", "rs3");
    }

    @Test
    public void anInventoryRecordListsItsRowsAndEachOpensItsAssetOrResource() {
        Activity detail = detail("mr4");
        assertEquals("相关资源资产(2)", Screens.text(detail, R.id.tv_detail_count));
        // With only two rows there is nothing left to expand, so the link is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_expand_all).getVisibility());
        // On an inventory row the change mark is INVISIBLE, which keeps its space in the row, not
        // GONE.
        assertEquals(View.INVISIBLE, row(detail, R.id.detail_xrecyclerview, 0).findViewById(R.id.tv_detail_change).getVisibility());

        // Row 1 is the resource and row 0 the asset; both open the inventory record screen.
        tapIn(row(detail, R.id.detail_xrecyclerview, 1), R.id.btn_item_look);
        MaintenanceQdActivity qd = Host.next(detail, MaintenanceQdActivity.class);
        assertEquals("维保记录", Screens.text(qd, R.id.titlebar_tv_title));
        assertEquals("在用", Screens.text(qd, R.id.tv_detail_state));
        assertEquals("在用", Screens.text(qd, R.id.tv_qdetail_state));
        assertEquals("新增空调一台", Screens.text(qd, R.id.tv_Qdetail_state));
        tap(qd, R.id.rl_new_order_choose0);
        // The resource row opens the resource detail with that resource's number and id.
        assertOpens(qd, ResourceMoreDetailActivity.class, "0305", "rs1");

        tapIn(row(detail, R.id.detail_xrecyclerview, 0), R.id.btn_item_look);
        MaintenanceQdActivity asset = Host.next(detail, MaintenanceQdActivity.class);
        assertEquals("闲置", Screens.text(asset, R.id.tv_qdetail_state));
        tap(asset, R.id.rl_new_order_choose0);
        // The asset row of the same record opens the asset detail instead.
        assertOpens(asset, AssetMoreDetailActivity.class, "0306", "as2");
    }
}
