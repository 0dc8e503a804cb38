/*
 * Tests the asset and resource detail screens, reached from the search screen's asset tab or from
 * a QR code handed back by the scanner. It covers their full-detail screens, the repair-order
 * button and the scan history list. Expected rows are built from the store's "assets" and
 * "resources" rows as "key=value" strings, compared through SearchPages.await. Only a scan is
 * expected to add to the history, once per item however often it is scanned.
 */
package com.talvevex.dianyi.mvp.home.search;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.text;
import static com.talvevex.dianyi.mvp.home.search.SearchPages.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.mvp.new_order.model.Asset;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.mvp.home.view.search.AssetDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.AssetMoreDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.ResourceDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.ResourceMoreDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.SearchActivity;
import com.talvevex.dianyi.mvp.home.view.search.SearchBaseFragment;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.new_order.view.NewOrderActivity;
import com.talvevex.dianyi.mvp.scan_asset.utils.SaveHistoryUtils;
import com.talvevex.dianyi.mvp.scan_asset.view.ScanAssetHistoryActivity;
import com.talvevex.dianyi.zxing.activity.CaptureActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

public class AssetResourceDetailTest extends AppTest {

    /** The rows of a list as shown, each as the texts of {@code ids} joined by "=". */
    @SuppressWarnings("unchecked")
    private static List<String> shown(RecyclerView list, int... ids) {
        // Binds each position into a fresh holder instead of reading laid-out views, so every row
        // is read without layout or scrolling. Every id must be a TextView in every row type.
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            StringBuilder row = new StringBuilder();
            for (int id : ids)
                row.append(row.length() == 0 ? "" : "=").append(((TextView) holder.itemView.findViewById(id)).getText());
            out.add(row.toString());
        }
        return out;
    }

    private static List<String> attributes(Activity detail) {
        return shown(detail.findViewById(R.id.recyclerView), R.id.tv_key, R.id.tv_value);
    }

    private static JSONObject row(String kind, String key, String id) {
        // Looks up one store row of the given table by the given key column.
        return Host.BACKEND.store().find(kind, key, id);
    }

    /** A QR code read by the scanner in its asset mode, handed back to the main screen. */
    private static <T extends Activity> T scan(MainActivity main, String code, Class<T> detail) {
        // Both the scan_type extra and the request code are 4.
        Intent capture = new Intent(main, CaptureActivity.class).putExtra("scan_type", 4);
        main.startActivityForResult(capture, 4);
        // Takes the scanner's Intent off the queue, so Host.next below finds the detail screen the
        // result starts.
        shadowOf(main).getNextStartedActivity();
        // Delivers the code as the scanner's result. "0305,rs1" gives the detail screen number
        // 0305 and id rs1, as the history test shows.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("result", code));
        return Host.next(main, detail);
    }

    @Test
    public void theAssetDetailShowsItsRowsTheFullDetailAndStartsARepairOrder() {
        MainActivity main = Host.start("a1");
        Screens.tap(main, R.id.ll_search);
        SearchActivity search = Host.next(main, SearchActivity.class);
        SearchBaseFragment assets = SearchPages.tab(search, "资产");
        // The tab's first list (its default category) comes before the search, as a person sees it.
        await(List.of("as1", "as2"), () -> SearchPages.rows(assets, Asset::getAId));
        // Searching for "A01" is expected to narrow the list to as1.
        SearchPages.search(assets, "A01");
        await(List.of("as1"), () -> SearchPages.rows(assets, Asset::getAId));
        SearchPages.tapRow(assets, 0);
        AssetDetailActivity detail = Host.next(search, AssetDetailActivity.class);

        JSONObject a = row("assets", "aId", "as1");
        // The summary rows, in the order the detail screen is expected to list them.
        List<String> rows = List.of("设备名称=" + a.getString("aName"), "设备编号=" + a.getString("aNum"), "设备类型=" + a.getString("aType"),
                "状态=" + a.getString("aStateName"), "位置=" + a.getString("aAddress"));
        await(rows, () -> attributes(detail));
        // The bottom buttons show once the asset has loaded.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom).getVisibility());

        tap(detail, R.id.btn_detail);
        AssetMoreDetailActivity more = Host.next(detail, AssetMoreDetailActivity.class);
        List<String> all = new ArrayList<>(rows);
        // The full detail is expected to add the attrs entries, in the JSON object's iteration
        // order, after the summary rows.
        a.getJSONObject("attrs").forEach((k, v) -> all.add(k + "=" + v));
        await(all, () -> attributes(more));

        tap(detail, R.id.btn_change);
        Host.toast("此功能尚未开发");

        tap(detail, R.id.btn_report);
        NewOrderActivity order = Host.next(detail, NewOrderActivity.class);
        // The repair order is given the asset's type number and id.
        assertEquals(a.getString("aTypeNum"), order.getIntent().getStringExtra("resource_or_asset_num"));
        assertEquals(a.getString("aId"), order.getIntent().getStringExtra("resource_or_asset_id"));
        // The new order screen shows the asset's name once it has loaded.
        await(a.getString("aName"), () -> text(order, R.id.tv_order_time_assets));

        // Not opened by a scan: nothing kept.
        assertNull(SaveHistoryUtils.getHistoryUsingJson("scan_asset_history"));
    }

    @Test
    public void aScannedResourceShowsItsRowsTheFullDetailAndStartsARepairOrder() {
        // Opened through a scan, unlike the asset test, which opens its detail from search.
        ResourceDetailActivity detail = scan(Host.start("a1"), "0305,rs1", ResourceDetailActivity.class);
        JSONObject r = row("resources", "rId", "rs1");
        List<String> rows = List.of("资源名称=" + r.getString("rName"), "资源类型=" + r.getString("rType"),
                "状态=" + r.getString("rStateName"), "位置=" + r.getString("rAddress"));
        // The resource summary has four rows and no number row.
        await(rows, () -> attributes(detail));

        tap(detail, R.id.btn_detail);
        ResourceMoreDetailActivity more = Host.next(detail, ResourceMoreDetailActivity.class);
        List<String> all = new ArrayList<>(rows);
        r.getJSONObject("attrs").forEach((k, v) -> all.add(k + "=" + v));
        await(all, () -> attributes(more));

        tap(detail, R.id.btn_change);
        Host.toast("此功能尚未开发");

        tap(detail, R.id.btn_report);
        NewOrderActivity order = Host.next(detail, NewOrderActivity.class);
        // The resource's name appears in the resource field of the new order.
        await(r.getString("rName"), () -> text(order, R.id.tv_order_time_source));
    }

    /** The scanner in its asset mode (as the main screen's spread button opens it) and its 扫描历史. */
    private static ScanAssetHistoryActivity historyScreen(MainActivity main) {
        // Unlike scan(), this starts the real CaptureActivity, so its title bar button can be
        // tapped.
        main.startActivityForResult(new Intent(main, CaptureActivity.class).putExtra("scan_type", 4), 4);
        CaptureActivity scanner = Host.next(main, CaptureActivity.class);
        assertEquals("扫描历史", text(scanner, R.id.titlebar_tv_right));
        tap(scanner, R.id.titlebar_tv_right);
        return Host.next(scanner, ScanAssetHistoryActivity.class);
    }

    @Test
    public void theScannerListsTheScannedItemsOnceEachAndARowOpensItsDetail() {
        MainActivity main = Host.start("a1");
        XRecyclerContentLayout nothingYet = historyScreen(main).findViewById(R.id.recyclerContentLayout);
        // With no history, the refresh layout that holds the list is hidden.
        assertEquals(View.GONE, nothingYet.getSwipeRefreshLayout().getVisibility());

        AssetDetailActivity asset = scan(main, "0306,as1", AssetDetailActivity.class);
        // Waits for each detail to load before the next scan, so each is recorded before the next
        // begins.
        Host.until(() -> asset.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        ResourceDetailActivity resource = scan(main, "0305,rs1", ResourceDetailActivity.class);
        Host.until(() -> resource.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        AssetDetailActivity again = scan(main, "0306,as1", AssetDetailActivity.class);
        Host.until(() -> again.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);

        ScanAssetHistoryActivity history = historyScreen(main);
        RecyclerView list = ((XRecyclerContentLayout) history.findViewById(R.id.recyclerContentLayout)).getRecyclerView();
        // The second scan of as1 adds no row: two rows, as1 first, each as its name and number.
        assertEquals(List.of(row("assets", "aId", "as1").getString("aName") + "=0306",
                row("resources", "rId", "rs1").getString("rName") + "=0305"), shown(list, R.id.tv_name, R.id.tv_num));

        View root = history.getWindow().getDecorView();
        // Layout creates the holders that the clicks below need.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Row 1 is the resource. Its detail is opened with the number and id stored in the
        // history.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.idle();
        ResourceDetailActivity opened = Host.next(history, ResourceDetailActivity.class);
        assertEquals("0305", opened.getIntent().getStringExtra("resource_or_asset_num"));
        assertEquals("rs1", opened.getIntent().getStringExtra("resource_or_asset_id"));
        // Waits until the opened detail lists the resource's name row.
        await(true, () -> attributes(opened).contains("资源名称=" + row("resources", "rId", "rs1").getString("rName")));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.idle();
        // Row 0 opens the asset detail for as1.
        assertEquals("as1", Host.next(history, AssetDetailActivity.class).getIntent().getStringExtra("resource_or_asset_id"));
    }
}
