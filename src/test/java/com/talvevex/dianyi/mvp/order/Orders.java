/*
 * Shared helpers for the order tests: reading and filtering the rows of the backend's "faultWorks"
 * collection, and driving the app's screens as a user would. The screen helpers lay views out at a
 * fixed size before reading rows, because a RecyclerView binds view holders only for laid-out,
 * visible positions. Each action ends with Host.idle so queued work settles before the caller
 * asserts. fromStart chains app start, order tab, tile and list row into an opened order detail.
 * await turns a polled value into an assertion with a readable message.
 */
package com.talvevex.dianyi.mvp.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.mvp.home.adapter.search.OrderAdapter;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.order.view.MainOrderFragment;
import com.talvevex.dianyi.mvp.order.view.MultiOrderTypeCommonActivity;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;
import com.talvevex.dianyi.widget.PopupWindowItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

/** What a person does on the order screens (lists, tabs, pull to refresh, pop-ups), and the store's orders. */
public final class Orders {
    /**
     * Only static helpers, so the class is never instantiated.
     */
    private Orders() {
    }

    /** The store's orders that {@code p} keeps. */
    static List<JSONObject> orders(Predicate<JSONObject> p) {
        return Host.BACKEND.store().where("faultWorks", p);
    }

    static JSONObject row(String fwId) {
        // The row object itself comes back. The tab test relies on this when it puts a new state
        // into fwo1 and expects the next load to show it.
        return Host.BACKEND.store().find("faultWorks", "fwId", fwId);
    }

    /** The store's order as the app reads it. */
    static FaultWork order(String fwId) {
        // Writing the row as JSON text and parsing it into FaultWork gives the object the app
        // would build from the same data.
        return JSON.parseObject(JSON.toJSONString(row(fwId)), FaultWork.class);
    }

    /** The orders a team's lists and counters hold: those of its organization that it or no team holds. */
    static boolean seenBy(JSONObject fw, String org, String team) {
        String t = fw.getString("fwCurrentTId");
        // An empty team id means no team holds the order. The id must be present, because isEmpty
        // is called on it directly.
        return org.equals(fw.getString("fwOrgName")) && (t.isEmpty() || t.equals(team));
    }

    static List<String> nums(List<JSONObject> l) {
        // The numbers are sorted so that lists can be compared whatever order the store or the
        // screen gives them in.
        return l.stream().map(o -> o.getString("fwNum")).sorted().collect(Collectors.toList());
    }

    /**
     * Gives the same sorted numbers for the app's own order objects, so both sides of a comparison
     * line up.
     */
    static List<String> nums(Iterable<FaultWork> l) {
        List<String> out = new ArrayList<>();
        for (FaultWork fw : l) out.add(fw.getFwNum());
        return out.stream().sorted().collect(Collectors.toList());
    }

    /** The app started for {@code aId}: order tab, the tile at {@code tile} (0 = 已逾期的工单 ... 9 = 所有工单), the row of order {@code fwId}. */
    static OrderDetailActivity fromStart(String aId, int tile, String fwId) {
        MainActivity main = Host.start(aId);
        Screens.tap(main, R.id.rbtn_order);
        MainOrderFragment tab = (MainOrderFragment) Host.field(main, "mainOrderFragment");
        XRecyclerView grid = content(tab.getView()).getRecyclerView();
        // The 11 items are the grid's header plus its ten tiles. Before that, the tile's row does
        // not exist.
        Host.until(() -> grid.getAdapter().getItemCount() == 11);
        // Adding one skips the header, so tile 3 opens the grid's fourth row.
        tapRow(tab.getView(), grid, 1 + tile);
        MultiOrderTypeCommonActivity list = Host.next(main, MultiOrderTypeCommonActivity.class);
        List<FaultWork> rows = ((OrderAdapter) Host.field(list, "mAdapter")).getDataSource();
        // The list loads from the backend, so this waits until the wanted order is among the rows
        // before looking up its position.
        Host.until(() -> rows.stream().anyMatch(fw -> fwId.equals(fw.getFwId())));
        // The index in the adapter's data is passed straight to tapRow as the adapter position, so
        // the list's rows must match the data one to one.
        int position = rows.indexOf(rows.stream().filter(fw -> fwId.equals(fw.getFwId())).findFirst().get());
        View root = list.findViewById(R.id.recyclerContentLayout);
        tapRow(root, content(root).getRecyclerView(), position);
        return Host.next(list, OrderDetailActivity.class);
    }

    /** The order detail opened with the extras its callers give it. */
    static OrderDetailActivity detail(Intent intent) {
        // The class is set here, so callers supply only the extras.
        intent.setClass(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        // setup takes the activity through create, start and resume. idle then lets the loads it
        // starts finish.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        Host.idle();
        return detail;
    }

    /** The page of tab {@code name} of the order detail ("applicantInfoFragment", ...), after tapping tab {@code i}. */
    static View tab(OrderDetailActivity detail, int i, String name) {
        ((ViewGroup) detail.findViewById(R.id.tabLayout)).getChildAt(i).performClick();
        // idle lets the tapped tab's fragment be created. Its view is then read from the detail's
        // private field named name.
        Host.idle();
        return ((Fragment) Host.field(detail, name)).getView();
    }

    static XRecyclerContentLayout content(View root) {
        return root.findViewById(R.id.recyclerContentLayout);
    }

    /** Pulls the page down to refresh it. */
    static void pull(SwipeRefreshLayout swipe) {
        // Turns the spinner on as a swipe would, then calls the layout's listener directly,
        // because no touch gesture is played.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) Host.field(swipe, "mListener")).onRefresh();
        Host.idle();
    }

    /** Row {@code position} of the list, scrolled into view of the page laid out as a screen would. */
    static View rowView(View root, RecyclerView list, int position) {
        // The first layout gives the list a size so it can scroll. The second binds the row
        // scrolled to; without it, findViewHolderForAdapterPosition returns null.
        layout(root);
        list.scrollToPosition(position);
        layout(root);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapRow(View root, RecyclerView list, int position) {
        rowView(root, list, position).performClick();
        Host.idle();
    }

    /** Lays the page out as a short screen and scrolls the list to its end, where it asks for the next page. */
    static void scrollToEnd(View root, RecyclerView list) {
        // A page 400 pixels high is shorter than the rows, so the list overflows and the large
        // scroll reaches its end.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 400);
        list.scrollBy(0, 100000);
        Host.idle();
    }

    private static void layout(View root) {
        // A fixed 1080 by 1920 size, so the measured result does not depend on any window.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The items of the drop-down shown last (service type or catalog). */
    static List<String> dropDown() {
        ListView list = Screens.popup().findViewById(R.id.listView);
        List<String> out = new ArrayList<>();
        // The items are PopupWindowItem objects, and their text is what the user sees.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((PopupWindowItem) list.getAdapter().getItem(i)).getTxt());
        return out;
    }

    /** Opens a filter's drop-down, checks its items and picks one. */
    static void pick(View filter, List<String> items, String item) {
        Screens.open(filter);
        // The full item list is checked before picking, so a wrong or partly loaded list fails
        // here.
        assertEquals(items, dropDown());
        ListView list = Screens.popup().findViewById(R.id.listView);
        int i = items.indexOf(item);
        // The item's view is built from the adapter, so the click carries a real view as a tap
        // would.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        Host.idle();
    }

    /** The entries of the operations menu of the order detail, opened from its title bar. */
    /** The entries of the detail's operations menu. */
    public static List<String> menu(OrderDetailActivity detail) {
        // The popup stays open afterwards, which Actions.open and tapMenu rely on.
        Screens.tap(detail, R.id.titlebar_ll_right);
        ListView list = (ListView) Screens.popup();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(list.getAdapter().getItem(i).toString());
        return out;
    }

    static void tapMenu(String entry) {
        ListView list = (ListView) Screens.popup();
        // Clicks every entry equal to the text. If none matches, nothing is clicked and no error
        // is raised.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (entry.equals(list.getAdapter().getItem(i).toString())) list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        Host.idle();
    }

    /** Waits until {@code actual} gives {@code expected} (then asserts, for the message). */
    static <T> void await(T expected, Supplier<T> actual) {
        try {
            // Host.until reports a timeout as an AssertionError. The catch then asserts once more
            // so the failure shows the expected and actual values.
            Host.until(() -> expected.equals(actual.get()));
        } catch (AssertionError timedOut) {
            assertEquals(expected, actual.get());
        }
    }
}
