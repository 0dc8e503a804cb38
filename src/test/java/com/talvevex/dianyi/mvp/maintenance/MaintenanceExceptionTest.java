/*
 * Follows one exception from the maintenance tab to its list, its detail screen, the asset it
 * names and the maintenance record it came from. The expected list is computed from the backend
 * store, so the test follows whatever exception data the store holds. That data is filtered to one
 * organization, sorted by etTime with the newest first, and cut to ten ids. The exception et3 is
 * then traced through each screen. Its displayed time is the first 16 characters of its stored
 * etTime.
 */
package com.talvevex.dianyi.mvp.maintenance;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.row;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.rows;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.started;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.tab;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.tapRow;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.mvp.home.view.search.AssetMoreDetailActivity;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.maintenance.model.ExceptionTracking;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenUnItemActivity;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceUIdActivity;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceUnusualActivity;

import org.junit.Test;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class MaintenanceExceptionTest extends AppTest {

    @Test
    public void theExceptionsOpenTheirDetailTheRecordTheyCameFromAndTheirAsset() {
        MainActivity main = Host.start("a1");
        tab(main).findViewById(R.id.rl_maintenance_unusual).performClick();
        Host.idle();
        MaintenanceUnusualActivity list = Host.next(main, MaintenanceUnusualActivity.class);
        assertEquals("异常项", Screens.text(list, R.id.titlebar_tv_title));
        // The store rows are compared by etTime as strings with the order reversed, so the newest
        // comes first. At most ten ids are kept, the number the list is expected to show before
        // any further load.
        List<String> expected = Host.BACKEND.store().where("exceptions", e -> "示例机构".equals(e.getString("etOrgName"))).stream()
                .sorted(Comparator.comparing((JSONObject e) -> e.getString("etTime")).reversed())
                .map(e -> e.getString("etId")).limit(10).collect(Collectors.toList());
        // The list must match the expected ids exactly, which checks membership, order and count
        // at once.
        Host.until(() -> rows(list, "adapter").stream().map(e -> ((ExceptionTracking) e).getEtId())
                .collect(Collectors.toList()).equals(expected));

        // The index of et3 in the expected list is also its row index. If et3 were not among the
        // first ten, this would be -1 and the row lookup would fail.
        int at = expected.indexOf("et3");
        View row = row(list, R.id.xRecyclerContentLayout, at);
        assertEquals("核心机柜A01", text(row, R.id.tv_unusual_name));
        assertEquals("机柜风扇异响", text(row, R.id.tv_detail_id));
        assertEquals("待处理", text(row, R.id.tv_unusual_follow));
        // The row and the detail screen both show the stored time cut to its first 16 characters.
        String time = Host.BACKEND.store().find("exceptions", "etId", "et3").getString("etTime").substring(0, 16);
        assertEquals(time, text(row, R.id.tv_unusual_state));

        tapRow(list, R.id.xRecyclerContentLayout, at);
        MaintenUnItemActivity detail = Host.next(list, MaintenUnItemActivity.class);
        assertEquals("机柜风扇异响", Screens.text(detail, R.id.titlebar_tv_title));
        // The detail screen reuses the asset layout's view ids for the exception's own fields.
        // Here tv_asset_type holds the person, tv_asset_number the time, tv_asset_ip the
        // description and tv_asset_mac the record number.
        assertEquals("张三", Screens.text(detail, R.id.tv_asset_type));
        assertEquals(time, Screens.text(detail, R.id.tv_asset_number));
        assertEquals("机柜风扇异响,需更换风扇", Screens.text(detail, R.id.tv_asset_ip));
        assertEquals("BY0001", Screens.text(detail, R.id.tv_asset_mac));
        assertEquals("核心机柜A01", Screens.text(detail, R.id.tv_asset));

        tap(detail, R.id.rl_assets);
        // The asset row only starts AssetMoreDetailActivity. The test checks the intent's number
        // and id extras rather than opening that screen.
        Intent asset = started(detail, AssetMoreDetailActivity.class);
        assertEquals("0306", asset.getStringExtra("resource_or_asset_num"));
        assertEquals("as1", asset.getStringExtra("resource_or_asset_id"));

        tap(detail, R.id.rl_maintenance);
        MaintenanceUIdActivity record = Host.next(detail, MaintenanceUIdActivity.class);
        // The record screen receives the record id "mr3" in the "mtiStyle" extra.
        assertEquals("mr3", record.getIntent().getStringExtra("mtiStyle"));
        // The record's name arrives after a load, so the test waits for it before reading the
        // explanation, the count header and both adapters.
        Host.until(() -> "信息中心机房月度保养".equals(Screens.text(record, R.id.tv_detail_name)));
        assertEquals("核心机柜风扇异响", Screens.text(record, R.id.tv_detail_explanation));
        assertEquals("相关资源资产(4)", Screens.text(record, R.id.tv_detail_count));
        assertEquals(2, rows(record, "imageAdapter").size());
        assertEquals(3, rows(record, "adapter").size());
    }
}
