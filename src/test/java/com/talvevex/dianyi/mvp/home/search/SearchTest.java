/*
 * End-to-end tests of the search screen's asset, order and resource tabs, run against the
 * in-process backend store. Each expected list comes from the store, filtered the way the screen
 * is expected to filter, so changing store rows moves the expectations with them. A test opens
 * search from the main screen of a kept login and picks a tab page through SearchPages. It then
 * waits with await for the page's rows to match, because results arrive asynchronously. Each
 * action waits for the previous result before it runs.
 */
package com.talvevex.dianyi.mvp.home.search;

import static com.talvevex.dianyi.mvp.home.search.SearchPages.await;
import static com.talvevex.dianyi.mvp.home.search.SearchPages.rows;
import static com.talvevex.dianyi.mvp.home.search.SearchPages.scrollToEnd;
import static com.talvevex.dianyi.mvp.home.search.SearchPages.search;
import static com.talvevex.dianyi.mvp.home.search.SearchPages.tab;
import static com.talvevex.dianyi.mvp.home.search.SearchPages.tap;
import static com.talvevex.dianyi.mvp.home.search.SearchPages.tapItem;
import static com.talvevex.dianyi.mvp.home.search.SearchPages.tapRow;
import static com.talvevex.dianyi.mvp.home.search.SearchPages.text;
import static com.talvevex.dianyi.mvp.home.search.SearchPages.texts;
import static com.talvevex.dianyi.mvp.home.search.SearchPages.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.home.view.search.AssetDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.ResourceDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.SearchActivity;
import com.talvevex.dianyi.mvp.home.view.search.SearchBaseFragment;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.new_order.model.Asset;
import com.talvevex.dianyi.mvp.new_order.model.Resource;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;

import org.junit.Test;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class SearchTest extends AppTest {
    /**
     * Organization of the test logins; every expected list is limited to it.
     */
    private static final String ORG = "示例机构";

    /**
     * Starts the app with the kept login a1 and opens search from the home tab.
     */
    private static SearchActivity searchScreen() {
        return searchScreen(Host.start("a1"));
    }

    private static SearchActivity searchScreen(MainActivity main) {
        Screens.tap(main, R.id.ll_search);
        // Host.next gives the screen that main started, here the search activity.
        return Host.next(main, SearchActivity.class);
    }

    /** The values of {@code field} of the store's rows of {@code kind} that {@code p} keeps, in store order. */
    private static List<String> store(String kind, Predicate<JSONObject> p, String field) {
        // Keeps the store's own row order, and tests compare these lists against the screen's rows
        // in that order.
        return Host.BACKEND.store().where(kind, p).stream().map(o -> o.getString(field)).collect(Collectors.toList());
    }

    /** The numbers of the first page of the organization's orders that {@code p} keeps, newest first. */
    private static List<String> orders(Predicate<JSONObject> p) {
        // Only the organization's orders count; they are sorted by fwAddTime descending, as
        // strings, and cut to 10, one page: 14 matching orders give the 10 newest.
        return Host.BACKEND.store().where("faultWorks", p.and(fw -> ORG.equals(fw.getString("fwOrgName")))).stream()
                .sorted(Comparator.comparing((JSONObject fw) -> fw.getString("fwAddTime")).reversed())
                .limit(10).map(fw -> fw.getString("fwNum")).collect(Collectors.toList());
    }

    private static List<String> orderNums(SearchBaseFragment orders) {
        return rows(orders, FaultWork::getFwNum);
    }

    private static List<String> history(SearchBaseFragment page) {
        // Focusing the keyword field shows the history panel, and the assertion fails early if it
        // did not appear.
        view(page, R.id.et_keyword).requestFocus();
        Host.idle();
        assertEquals(View.VISIBLE, view(page, R.id.ll_history).getVisibility());
        return texts(view(page, R.id.lv_history), R.id.tv_history);
    }

    /** Opens a filter's drop-down, checks its items and picks one. */
    private static void pick(SearchBaseFragment page, int filter, List<String> items, String item) {
        // The drop-down's items must equal the expected list in order before one is tapped by its
        // index there; an item missing from the list gives index -1.
        ListView list = Screens.open(view(page, filter)).findViewById(R.id.listView);
        assertEquals(items, texts(list, R.id.tv_item));
        tapItem(list, items.indexOf(item));
    }

    @Test
    public void searchesAssetsOrdersAndResourcesAndOpensTheDetailOfARow() {
        SearchActivity search = searchScreen();

        // Before any keyword, the assets tab shows the organization's 机柜 category.
        SearchBaseFragment assets = tab(search, "资产");
        await(store("assets", a -> ORG.equals(a.getString("aOrgName")) && "机柜".equals(a.getString("aType")), "aName"),
                () -> rows(assets, Asset::getAName));
        // A01 narrows the list to one cabinet, and tapping its row must open the asset detail with
        // as1 passed as a serialized extra.
        search(assets, "A01");
        await(List.of("核心机柜A01"), () -> rows(assets, Asset::getAName));
        tapRow(assets, 0);
        AssetDetailActivity asset = Host.next(search, AssetDetailActivity.class);
        assertEquals("as1", ((Asset) asset.getIntent().getSerializableExtra("asset")).getAId());

        SearchBaseFragment orders = tab(search, "工单");
        // With no keyword, the orders tab shows the organization's first page.
        await(orders(fw -> true), () -> orderNums(orders));
        search(orders, "交换机");
        await(orders(fw -> fw.getString("fwTitle").contains("交换机")),
                () -> orderNums(orders));
        // The id is read before the tap so the order handed to the detail can be matched to the
        // first row.
        String first = rows(orders, FaultWork::getFwId).get(0);
        tapRow(orders, 0);
        OrderDetailActivity order = Host.next(search, OrderDetailActivity.class);
        assertEquals(first, ((FaultWork) order.getIntent().getSerializableExtra("order")).getFwId());

        SearchBaseFragment resources = tab(search, "资源");
        // The resources tab starts on the 机房 type, so its rows are the organization's rooms in
        // store order.
        assertEquals("机房", text(resources, R.id.tv_filter_right));
        List<String> rooms = store("resources", r -> ORG.equals(r.getString("rOrgName")) && "机房".equals(r.getString("rType")), "rId");
        await(rooms, () -> rows(resources, Resource::getRId));
        // Row 1 rather than 0 checks that the tapped position, not just the first row, is passed
        // on.
        tapRow(resources, 1);
        ResourceDetailActivity resource = Host.next(search, ResourceDetailActivity.class);
        assertEquals(rooms.get(1), ((Resource) resource.getIntent().getSerializableExtra("resource")).getRId());
    }

    @Test
    public void keepsTheSearchHistoryOfEachTabPicksFromItAndClearsIt() {
        MainActivity main = Host.start("a1");
        SearchActivity search = searchScreen(main);
        // History is kept per tab: the asset keyword must not appear under orders, and the order
        // keyword not under assets.
        search(tab(search, "资产"), "机柜A");
        SearchBaseFragment orders = tab(search, "工单");
        search(orders, "投影仪");
        // The same keyword twice; the check near the end expects it to be stored once.
        search(orders, "投影仪");

        SearchBaseFragment assets = tab(search, "资产");
        List<String> assetHistory = history(assets);
        assertTrue(assetHistory.contains("机柜A"));
        assertFalse(assetHistory.contains("投影仪"));
        // The search hides the panel, so history is shown again before one of its rows is tapped.
        search(assets, "A01");
        history(assets);
        tapItem(view(assets, R.id.lv_history), assetHistory.indexOf("机柜A"));
        // Picking a history row fills the keyword, closes the panel and runs that search.
        assertEquals("机柜A", text(assets, R.id.et_keyword));
        assertEquals(View.GONE, view(assets, R.id.ll_history).getVisibility());
        await(List.of("核心机柜A01"), () -> rows(assets, Asset::getAName));

        history(assets);
        // Clearing hides the panel; focus is dropped and then taken again, so the empty history is
        // read from a fresh showing.
        tap(assets, R.id.ll_clear_history);
        assertEquals(View.GONE, view(assets, R.id.ll_history).getVisibility());
        view(assets, R.id.et_keyword).clearFocus();
        assertEquals(List.of(), history(assets));

        // One 投影仪 entry despite the two searches.
        assertEquals(1, history(tab(search, "工单")).stream().filter("投影仪"::equals).count());
        // Kept on the device: the next search screen shows it again.
        search.finish();
        // The new search screen is opened from the same main activity.
        assertTrue(history(tab(searchScreen(main), "工单")).contains("投影仪"));
    }

    @Test
    public void filtersOrdersByPriorityAndAssetsAndResourcesByCategoryAndState() {
        SearchActivity search = searchScreen();
        // Read before any filter, so the cleared state can be compared with it later.
        List<String> allOrders = orders(fw -> true);

        SearchBaseFragment orders = tab(search, "工单");
        await(allOrders, () -> orderNums(orders));
        // The priority drop-down lists the store's fwPriority select items, in store order.
        List<String> priorities = store("selectItems", o -> "fwPriority".equals(o.getString("type")), "dName");
        pick(orders, R.id.ll_filter_left, priorities, "紧急");
        assertEquals("紧急", text(orders, R.id.tv_filter_left));
        // Picking 紧急 expects only the orders whose fwPriority is "2-High".
        await(orders(fw -> "2-High".equals(fw.getString("fwPriority"))),
                () -> orderNums(orders));
        // The same priority again clears the filter.
        pick(orders, R.id.ll_filter_left, priorities, "紧急");
        // Clearing the filter puts the label back to 优先级.
        assertEquals("优先级", text(orders, R.id.tv_filter_left));
        await(allOrders, () -> orderNums(orders));

        SearchBaseFragment assets = tab(search, "资产");
        // Each list comes before the next pick, or an earlier answer could arrive last.
        Predicate<JSONObject> cabinets = a -> ORG.equals(a.getString("aOrgName")) && "机柜".equals(a.getString("aType"));
        await(store("assets", cabinets, "aName"), () -> rows(assets, Asset::getAName));
        // The category list is fixed in the screen, not read from the store.
        pick(assets, R.id.ll_filter_right, List.of("机柜", "配线架", "网络设备", "服务器和存储", "音视频设备", "终端设备", "动环配套", "软件应用", "工具耗材"), "软件应用");
        Predicate<JSONObject> software = a -> ORG.equals(a.getString("aOrgName")) && "软件应用".equals(a.getString("aType"));
        await(store("assets", software, "aName"), () -> rows(assets, Asset::getAName));
        // Under 软件应用 the state filter offers the software states.
        pick(assets, R.id.ll_filter_left, store("selectItems", o -> "aSoftwareState".equals(o.getString("type")), "dName"), "运行");
        // The state pick 运行 expects the software rows with aState "1".
        await(store("assets", software.and(a -> "1".equals(a.getString("aState"))), "aName"), () -> rows(assets, Asset::getAName));
        pick(assets, R.id.ll_filter_right, List.of("机柜", "配线架", "网络设备", "服务器和存储", "音视频设备", "终端设备", "动环配套", "软件应用", "工具耗材"), "机柜");
        // Switching back to 机柜 keeps the state already picked, so cabinets with aState "1" are
        // expected.
        await(store("assets", cabinets.and(a -> "1".equals(a.getString("aState"))), "aName"), () -> rows(assets, Asset::getAName));
        // Under 机柜 the state list comes from the aState select items, and 闲置 expects aState "2".
        pick(assets, R.id.ll_filter_left, store("selectItems", o -> "aState".equals(o.getString("type")), "dName"), "闲置");
        await(store("assets", cabinets.and(a -> "2".equals(a.getString("aState"))), "aName"),
                () -> rows(assets, Asset::getAName));

        SearchBaseFragment resources = tab(search, "资源");
        await(store("resources", r -> ORG.equals(r.getString("rOrgName")) && "机房".equals(r.getString("rType")), "rName"),
                () -> rows(resources, Resource::getRName));
        // Resources also filter by a fixed type list, and 光缆 replaces the default 机房.
        pick(resources, R.id.ll_filter_right, List.of("光缆", "出口带宽", "管井", "设备间", "机房", "多媒体课室"), "光缆");
        await(store("resources", r -> ORG.equals(r.getString("rOrgName")) && "光缆".equals(r.getString("rType")), "rName"),
                () -> rows(resources, Resource::getRName));
    }

    @Test
    public void saysToTryAgainWhileAFiltersDataHasNotLoaded() {
        // Emptying the select items and campuses leaves the priority, state and location
        // drop-downs with nothing loaded.
        Host.BACKEND.store().all("selectItems").clear();
        Host.BACKEND.store().all("campuses").clear();
        SearchActivity search = searchScreen();

        SearchBaseFragment orders = tab(search, "工单");
        tap(orders, R.id.ll_filter_left);
        // The priority and state drop-downs give the longer message; the location one gives only
        // its first part.
        Host.toast("正在加载数据,请稍后再试");
        tap(orders, R.id.ll_filter_right);
        Host.toast("正在加载数据");
        SearchBaseFragment assets = tab(search, "资产");
        tap(assets, R.id.ll_filter_left);
        Host.toast("正在加载数据,请稍后再试");
    }

    @Test
    public void theLocationFilterSendsOnlyTheIdsOfTheLatestPick() {
        SearchActivity search = searchScreen();
        SearchBaseFragment orders = tab(search, "工单");
        // The unfiltered first page, to come back to after cancelling.
        List<String> all = orders(fw -> true);
        await(all, () -> orderNums(orders));

        View popup = Screens.open(view(orders, R.id.ll_filter_right));
        ListView campuses = popup.findViewById(R.id.lv_campus), areas = popup.findViewById(R.id.lv_area),
                buildings = popup.findViewById(R.id.lv_building);
        // Campus names must match the organization's campuses in store order; the test expects the
        // first campus to be cp1, its first area ar1 and that area's first building bd1.
        assertEquals(store("campuses", c -> ORG.equals(c.getString("orgName")), "cName"), texts(campuses, R.id.tv_item));
        tapItem(campuses, 0);
        await(store("areas", a -> "cp1".equals(a.getString("aCId")), "aName"), () -> texts(areas, R.id.tv_item));
        tapItem(areas, 0);
        await(store("buildings", b -> "ar1".equals(b.getString("bAId")), "bName"), () -> texts(buildings, R.id.tv_item));
        tapItem(buildings, 0);
        popup.findViewById(R.id.tv_commit).performClick();
        Host.idle();
        // The label joins the campus, area and building names picked, and the orders shown are
        // those of building bd1.
        assertEquals("东校区教学区一号教学楼", text(orders, R.id.tv_filter_right));
        await(orders(fw -> "bd1".equals(fw.getString("fwBuildingId"))), () -> orderNums(orders));

        // Another campus: its orders, not those of the earlier area and building.
        Screens.open(view(orders, R.id.ll_filter_right));
        // Later steps reach the lists through the popup view found first; tapping the campus
        // heading goes back to the campus list, and this time only a campus is picked.
        popup.findViewById(R.id.tv_campus).performClick();
        Host.idle();
        tapItem(campuses, 1);
        await(store("areas", a -> "cp2".equals(a.getString("aCId")), "aName"), () -> texts(areas, R.id.tv_item));
        popup.findViewById(R.id.tv_commit).performClick();
        Host.idle();
        // Only the campus name shows, and the orders are filtered by fwCampusId cp2 alone, with
        // nothing left of ar1 or bd1.
        assertEquals("西校区", text(orders, R.id.tv_filter_right));
        await(orders(fw -> "cp2".equals(fw.getString("fwCampusId"))), () -> orderNums(orders));

        // 取消: no location.
        Screens.open(view(orders, R.id.ll_filter_right));
        popup.findViewById(R.id.tv_cancel).performClick();
        Host.idle();
        // Cancel resets the label to 位置 and shows every order again.
        assertEquals("位置", text(orders, R.id.tv_filter_right));
        await(all, () -> orderNums(orders));
    }

    @Test
    public void pagesOnToTheLastPageAndANewSearchStartsAgain() {
        // 21 rows of this test's own: three pages at least.
        for (int i = 1; i <= 21; i++) {
            // Each spare row gets only the fields that the cabinet filter and the list read.
            JSONObject a = new JSONObject();
            a.put("aName", "备用机柜" + i);
            a.put("aType", "机柜");
            a.put("aTypeNum", "0306");
            a.put("aOrgName", ORG);
            Host.BACKEND.store().add("assets", "aId", a);
        }
        // all also holds the cabinets already in the store, so it has at least 21 rows.
        List<String> all = store("assets", a -> ORG.equals(a.getString("aOrgName")) && "机柜".equals(a.getString("aType")), "aName");
        List<String> spare = store("assets", a -> a.getString("aName").startsWith("备用机柜"), "aName");

        SearchBaseFragment assets = tab(searchScreen(), "资产");
        await(all.subList(0, 10), () -> rows(assets, Asset::getAName));
        // Pages of 10: with 24 cabinets, the first scroll expects 20 rows, the second expects all
        // 24, and the loop stops at shown 30.
        for (int shown = 10; shown < all.size(); shown += 10) {
            scrollToEnd(assets);
            await(all.subList(0, Math.min(shown + 10, all.size())), () -> rows(assets, Asset::getAName));
        }

        // A new keyword drops the loaded pages and starts again from the first 10 spare cabinets.
        search(assets, "备用");
        await(spare.subList(0, 10), () -> rows(assets, Asset::getAName));
    }
}
