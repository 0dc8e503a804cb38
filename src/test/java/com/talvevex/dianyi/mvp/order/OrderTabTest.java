/*
 * Drives the main screen's order tab: ten counter tiles in a grid, pull to refresh, the team
 * switch, the error view, and the service-type and catalog filters. Each check recomputes the
 * expected counters from the backend's store with counts and seenBy. It then polls the shown tiles
 * with await until they match, because loads finish asynchronously. tiles returns an empty map
 * until the grid holds its header and all ten tiles, so a partly loaded grid just keeps the wait
 * going. Tapping a tile must open the order list with the tile's type and the current filters as
 * extras.
 */
package com.talvevex.dianyi.mvp.order;

import static com.talvevex.dianyi.mvp.order.Orders.await;
import static com.talvevex.dianyi.mvp.order.Orders.content;
import static com.talvevex.dianyi.mvp.order.Orders.orders;
import static com.talvevex.dianyi.mvp.order.Orders.pick;
import static com.talvevex.dianyi.mvp.order.Orders.seenBy;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.order.view.MainOrderFragment;
import com.talvevex.dianyi.mvp.order.view.MultiOrderTypeCommonActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import cn.droidlover.xrecyclerview.XRecyclerView;

public class OrderTabTest extends AppTest {
    private static final String ORG = "示例机构";
    /**
     * The tiles' labels in grid order. A tile's row is its index here plus one, because row 0 is
     * the header.
     */
    private static final List<String> LABELS = Arrays.asList("已逾期的工单", "当天逾期的工单", "待受理的工单", "待响应的工单",
            "待解决的工单", "挂起的工单", "待关闭的工单", "待回访的工单", "已关闭的工单", "所有工单");

    /**
     * Kept by orderTab so the tests can find the activity started from the tab and reach the team
     * switch.
     */
    private MainActivity main;

    private MainOrderFragment orderTab(String aId) {
        main = Host.start(aId);
        Screens.tap(main, R.id.rbtn_order);
        // The fragment is read from a private field of the activity, after the tap has shown the
        // tab.
        return (MainOrderFragment) Host.field(main, "mainOrderFragment");
    }

    /** Whether the order counts under the tile {@code label}. */
    private static boolean counts(String label, JSONObject fw) {
        // Only the state's first character counts, so "4-Responded" gives "4". States 2, 3, 4 and
        // 7 are the open ones the two overdue tiles consider.
        String s = fw.getString("fwState").substring(0, 1);
        boolean open = "2347".contains(s);
        // The store writes the due time as date, a space, then time. Swapping the space for 'T'
        // gives ISO text that LocalDateTime.parse accepts.
        LocalDateTime due = LocalDateTime.parse(fw.getString("fwOverSloveTime").replace(' ', 'T'));
        int visit = fw.getIntValue("fwFlagVisit");
        switch (label) {
            case "已逾期的工单": return open && due.isBefore(LocalDateTime.now());
            case "当天逾期的工单": return open && due.toLocalDate().equals(LocalDate.now());
            case "待受理的工单": return s.equals("2");
            case "待响应的工单": return s.equals("3");
            case "待解决的工单": return s.equals("4");
            case "挂起的工单": return s.equals("7");
            case "待关闭的工单": return s.equals("5");
            // 待回访 takes solved or closed orders whose visit flag is 0 or 2. A closed order with
            // flag 1 counts only under 已关闭 and 所有工单.
            case "待回访的工单": return (s.equals("5") || s.equals("6")) && (visit == 0 || visit == 2);
            case "已关闭的工单": return s.equals("6");
            // The only label left here is 所有工单, which takes every order the team sees.
            default: return true;
        }
    }

    /** The counters the store gives the team, for the orders {@code filter} keeps. */
    private static Map<String, String> expected(String team, Predicate<JSONObject> filter) {
        Map<String, String> m = new LinkedHashMap<>();
        // Counts go in as strings because the tiles show text. Map equality ignores key order,
        // which is why test one asserts the labels' order separately.
        for (String label : LABELS)
            m.put(label, "" + orders(fw -> seenBy(fw, ORG, team) && filter.test(fw) && counts(label, fw)).size());
        return m;
    }

    private static XRecyclerView grid(MainOrderFragment tab) {
        return content(tab.getView()).getRecyclerView();
    }

    /** The tiles as shown: label and count (the grid's first row is its header). */
    private static Map<String, String> tiles(MainOrderFragment tab) {
        Map<String, String> m = new LinkedHashMap<>();
        // Fewer than 11 items means the header and ten tiles are not all bound yet. The empty map
        // never equals the expected counters, so await polls again.
        if (grid(tab).getAdapter().getItemCount() < 11) return m;
        for (int i = 1; i <= 10; i++) {
            // rowView lays the page out and scrolls first, because a tile off screen has no view
            // holder to read.
            View tile = Orders.rowView(tab.getView(), grid(tab), i);
            m.put(((TextView) tile.findViewById(R.id.tv_key)).getText().toString(),
                    ((TextView) tile.findViewById(R.id.tv_value)).getText().toString());
        }
        return m;
    }

    private static View view(MainOrderFragment tab, int id) {
        return tab.getView().findViewById(id);
    }

    private static String text(MainOrderFragment tab, int id) {
        return ((TextView) view(tab, id)).getText().toString();
    }

    @Test
    public void showsTheTeamsTenCountersAndATileOpensItsList() {
        MainOrderFragment tab = orderTab("a1");
        await(expected("t1", fw -> true), () -> tiles(tab));
        // The keys of tiles follow the grid rows, so this checks the tiles' order against LABELS.
        assertEquals(LABELS, Arrays.asList(tiles(tab).keySet().toArray()));

        Orders.tapRow(tab.getView(), grid(tab), 1 + LABELS.indexOf("待响应的工单"));
        MultiOrderTypeCommonActivity list = Host.next(main, MultiOrderTypeCommonActivity.class);
        assertEquals("待响应的工单", Screens.text(list, R.id.titlebar_tv_title));
        // 待响应的工单 is index 3 in LABELS, yet the list gets order_type 4, so the type is not the
        // tile's index.
        assertEquals(4, list.getIntent().getIntExtra("order_type", -1));
    }

    @Test
    public void countersFollowTheStorePullToRefreshAndTheTeamSwitch() {
        MainOrderFragment tab = orderTab("a1");
        await(expected("t1", fw -> true), () -> tiles(tab));

        // Editing the store row moves fwo1 to another tile. expected runs after the edit, so the
        // next await checks the refreshed counts.
        Orders.row("fwo1").put("fwState", "4-Responded");
        Orders.pull(content(tab.getView()).getSwipeRefreshLayout());
        await(expected("t1", fw -> true), () -> tiles(tab));

        // The team popup can only be built once the activity's menu items have arrived.
        Host.until(() -> Host.field(main, "menuItems") != null);
        Screens.tap(main, R.id.ll_group);
        ListView teams = (ListView) Screens.popup();
        // Row 1 of the popup is 设备运维组. After picking it, the counters follow team t2.
        teams.performItemClick(teams.getAdapter().getView(1, null, teams), 1, 1);
        Host.idle();
        assertEquals("设备运维组", Screens.text(main, R.id.tv_group));
        await(expected("t2", fw -> true), () -> tiles(tab));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndATapThereLoadsAgain() {
        // This row holds only the organization name, so team t1 sees it but all its other fields
        // are absent. The test expects the load to end in the error view.
        JSONObject unreadable = new JSONObject();
        unreadable.put("fwOrgName", ORG);
        Host.BACKEND.store().all("faultWorks").add(unreadable);
        MainOrderFragment tab = orderTab("a1");
        View error = content(tab.getView()).getErrorView();
        Host.until(() -> error.getVisibility() == View.VISIBLE);

        // The row must be gone before expected runs. seenBy calls isEmpty on the absent team id
        // and counts reads the absent state, and both would throw on null.
        Host.BACKEND.store().all("faultWorks").remove(unreadable);
        // Tapping the error view loads again. The view is gone once the counters arrive.
        error.performClick();
        await(expected("t1", fw -> true), () -> tiles(tab));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void filtersByServiceTypeThenCatalogAndPassesTheFiltersToTheList() {
        MainOrderFragment tab = orderTab("a1");
        await(expected("t1", fw -> true), () -> tiles(tab));
        view(tab, R.id.ll_catalog).performClick();
        Host.idle();
        // The catalog needs a service type, so it refuses to open before one is picked.
        assertEquals("请先选择服务类型", ShadowToast.getTextOfLatestToast());

        // The service types load asynchronously, and picking before they arrive would find no
        // drop-down.
        Host.until(() -> Host.field(tab, "serviceType") != null);
        pick(view(tab, R.id.ll_service_type), Arrays.asList("网络服务", "设备服务"), "网络服务");
        assertEquals("网络服务", text(tab, R.id.tv_service_type));
        // Picking 网络服务 keeps only the orders with fwStId st1.
        await(expected("t1", fw -> "st1".equals(fw.getString("fwStId"))), () -> tiles(tab));

        Host.until(() -> Host.field(tab, "serviceEntry") != null);
        pick(view(tab, R.id.ll_catalog), Arrays.asList("有线网络", "无线网络"), "无线网络");
        assertEquals("无线网络", text(tab, R.id.tv_catalog));
        await(expected("t1", fw -> "se2".equals(fw.getString("fwSeId"))), () -> tiles(tab));

        // 所有工单 passes order_type 0 to the list it starts, along with both filters' ids and texts.
        Orders.tapRow(tab.getView(), grid(tab), 1 + LABELS.indexOf("所有工单"));
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(0, started.getIntExtra("order_type", -1));
        assertEquals("st1", started.getStringExtra("service_type_id"));
        assertEquals("网络服务", started.getStringExtra("service_type_txt"));
        assertEquals("se2", started.getStringExtra("service_entry_id"));
        assertEquals("无线网络", started.getStringExtra("service_entry_txt"));

        // Picking the shown type again clears it and the catalog.
        pick(view(tab, R.id.ll_service_type), Arrays.asList("网络服务", "设备服务"), "网络服务");
        // The placeholders come back, and the counters cover all the team's orders again.
        assertEquals("服务类别", text(tab, R.id.tv_service_type));
        assertEquals("目录", text(tab, R.id.tv_catalog));
        await(expected("t1", fw -> true), () -> tiles(tab));
    }
}
