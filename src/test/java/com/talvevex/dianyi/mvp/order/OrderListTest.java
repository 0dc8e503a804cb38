/*
 * Tests the order lists opened from the tiles of user a1's order tab. A list shows the team's
 * orders in one state, updates a row after returning from the detail, pages ten orders at a time,
 * and narrows by keyword, service type and catalog. Each test opens a list through list(tile) and
 * reads the rows from the private adapter. It then compares order numbers with those picked from
 * the backend store by the same filter, waiting on each asynchronous load before comparing.
 */
package com.talvevex.dianyi.mvp.order;

import static com.talvevex.dianyi.mvp.order.Orders.await;
import static com.talvevex.dianyi.mvp.order.Orders.content;
import static com.talvevex.dianyi.mvp.order.Orders.nums;
import static com.talvevex.dianyi.mvp.order.Orders.orders;
import static com.talvevex.dianyi.mvp.order.Orders.pick;
import static com.talvevex.dianyi.mvp.order.Orders.seenBy;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.mvp.home.adapter.search.OrderAdapter;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.order.view.MainOrderFragment;
import com.talvevex.dianyi.mvp.order.view.MultiOrderTypeCommonActivity;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.droidlover.xrecyclerview.XRecyclerView;

public class OrderListTest extends AppTest {
    /**
     * The organisation of the seeded data, used in every expected filter together with team t1.
     */
    private static final String ORG = "示例机构";

    /** The list of the tile at {@code tile} (0 = 已逾期的工单 ... 9 = 所有工单) of a1's order tab. */
    private static MultiOrderTypeCommonActivity list(int tile) {
        MainActivity main = Host.start("a1");
        Screens.tap(main, R.id.rbtn_order);
        MainOrderFragment tab = (MainOrderFragment) Host.field(main, "mainOrderFragment");
        XRecyclerView grid = content(tab.getView()).getRecyclerView();
        // Eleven items are ten tiles plus a first item that is not a tile, so 1 + tile skips it:
        // tile 3 is item 4.
        Host.until(() -> grid.getAdapter().getItemCount() == 11);
        Orders.tapRow(tab.getView(), grid, 1 + tile);
        return Host.next(main, MultiOrderTypeCommonActivity.class);
    }

    private static List<FaultWork> rows(MultiOrderTypeCommonActivity list) {
        // The rows come from the adapter's private field mAdapter.
        return ((OrderAdapter) Host.field(list, "mAdapter")).getDataSource();
    }

    private static View root(MultiOrderTypeCommonActivity list) {
        return list.findViewById(R.id.recyclerContentLayout);
    }

    private static XRecyclerView recycler(MultiOrderTypeCommonActivity list) {
        return content(root(list)).getRecyclerView();
    }

    @Test
    public void listsTheTeamsOrdersOfTheTileAndUpdatesTheRowOnReturn() {
        MultiOrderTypeCommonActivity list = list(3);
        assertEquals("待响应的工单", Screens.text(list, R.id.titlebar_tv_title));
        // Tile 3 holds the orders of organisation and team t1 whose state starts with "3".
        List<String> expected = nums(orders(fw -> seenBy(fw, ORG, "t1") && fw.getString("fwState").startsWith("3")));
        await(expected, () -> nums(rows(list)));

        // The position is found by the number GD0201, so the later check reads the same row.
        int position = rows(list).indexOf(rows(list).stream().filter(fw -> "GD0201".equals(fw.getFwNum())).findFirst().get());
        Orders.tapRow(root(list), recycler(list), position);
        OrderDetailActivity detail = Host.next(list, OrderDetailActivity.class);
        assertEquals("fwo1", ((FaultWork) detail.getIntent().getSerializableExtra("order")).getFwId());

        // Someone responds meanwhile; the detail is pulled to refresh, then left.
        JSONObject fwo1 = Orders.row("fwo1");
        // The store row is changed to the responded state before the pull, so only a reload can
        // show it.
        fwo1.put("fwState", "4-Responded");
        fwo1.put("fwStateName", "处理中");
        View info = Orders.tab(detail, 1, "orderInfoFragment");
        Orders.pull(info.findViewById(R.id.swipeRefreshLayout));
        await("处理中", () -> ((TextView) info.findViewById(R.id.tv_order_state)).getText().toString());
        Screens.tap(detail, R.id.titlebar_ll_left);
        // Back on the list, the return is handed from the detail to the list.
        Host.back(list, detail);

        // The row at the same position now shows the new state.
        View row = Orders.rowView(root(list), recycler(list), position);
        assertEquals("处理中", ((TextView) row.findViewById(R.id.tv_order_state)).getText().toString());
        // The order numbers are unchanged: although fwo1 no longer starts with "3", the return
        // updates its row in place rather than dropping it.
        assertEquals(expected, nums(rows(list)));
    }

    @Test
    public void pagesByTen() {
        for (int n = 1; n <= 12; n++) {
            JSONObject fw = new JSONObject();
            // %03d pads the number to three digits, so n = 1 gives GD9001 and n = 12 gives GD9012.
            fw.put("fwNum", String.format("GD9%03d", n));
            fw.put("fwTitle", "分页工单" + n);
            fw.put("fwState", "2-NotAccepted");
            fw.put("fwStateName", "待受理");
            fw.put("fwCurrentTId", "");
            fw.put("fwOrgName", ORG);
            fw.put("fwAddTime", "2020-01-01 08:00:00");
            fw.put("fwOverSloveTime", "2020-01-02 08:00:00");
            // The twelve orders are added before the list opens, so its first load already counts
            // them.
            Host.BACKEND.store().add("faultWorks", "fwId", fw);
        }
        MultiOrderTypeCommonActivity list = list(2);
        assertEquals("待受理的工单", Screens.text(list, R.id.titlebar_tv_title));
        List<String> all = nums(orders(fw -> seenBy(fw, ORG, "t1") && fw.getString("fwState").startsWith("2")));
        // The first load stops at ten rows even though more orders match.
        Host.until(() -> rows(list).size() == 10);

        // Scrolling to the end loads the next page, after which every matching order is listed.
        Orders.scrollToEnd(root(list), recycler(list));
        await(all, () -> nums(rows(list)));
    }

    @Test
    public void searchesByKeywordAndFiltersByTypeThenCatalog() {
        MultiOrderTypeCommonActivity list = list(9);
        assertEquals("所有工单", Screens.text(list, R.id.titlebar_tv_title));
        await(nums(orders(fw -> seenBy(fw, ORG, "t1"))), () -> nums(rows(list)));

        // The keyword has spaces around it, yet the expected filter uses "网络" alone.
        Screens.type(list, R.id.et_keyword, " 网络 ");
        Screens.tap(list, R.id.tv_search);
        // A keyword match is a substring of the number, title, user name or address, and a null
        // field never matches.
        await(nums(orders(fw -> seenBy(fw, ORG, "t1") && Arrays.asList("fwNum", "fwTitle", "fwUserName", "fwAddress").stream()
                .anyMatch(f -> fw.getString(f) != null && fw.getString(f).contains("网络")))), () -> nums(rows(list)));
        // An empty keyword brings back the full list.
        Screens.type(list, R.id.et_keyword, "");
        Screens.tap(list, R.id.tv_search);
        await(nums(orders(fw -> seenBy(fw, ORG, "t1"))), () -> nums(rows(list)));

        Screens.tap(list, R.id.ll_catalog);
        // Choosing a catalog before a service type only shows this toast.
        assertEquals("请先选择服务类型", ShadowToast.getTextOfLatestToast());
        // The service types load on their own, so picking waits until the field is set.
        Host.until(() -> Host.field(list, "serviceType") != null);
        pick(list.findViewById(R.id.ll_service_type), Arrays.asList("网络服务", "设备服务"), "设备服务");
        // Service type 设备服务 keeps only the orders whose fwStId is st2.
        await(nums(orders(fw -> seenBy(fw, ORG, "t1") && "st2".equals(fw.getString("fwStId")))), () -> nums(rows(list)));

        // The catalog entries exist only after a service type is chosen.
        Host.until(() -> Host.field(list, "serviceEntry") != null);
        pick(list.findViewById(R.id.ll_catalog), Arrays.asList("多媒体设备"), "多媒体设备");
        assertEquals("多媒体设备", Screens.text(list, R.id.tv_catalog));
        // The catalog narrows further to orders whose fwSeId is se3.
        await(nums(orders(fw -> seenBy(fw, ORG, "t1") && "se3".equals(fw.getString("fwSeId")))), () -> nums(rows(list)));
        // Every 设备服务 order is a 多媒体设备 one, so the list above may be the earlier answer: the later one lands first.
        Host.BACKEND.settle();
        // Idling after settling lets the last answer reach the list before the next search.
        Host.idle();

        Screens.type(list, R.id.et_keyword, "没有这样的工单");
        Screens.tap(list, R.id.tv_search);
        // A keyword that matches nothing gives an empty list.
        await(Arrays.asList(), () -> nums(rows(list)));
        // The refresh layout is hidden, showing the empty result is a finished load.
        assertEquals(View.GONE, content(root(list)).getSwipeRefreshLayout().getVisibility());
    }
}
