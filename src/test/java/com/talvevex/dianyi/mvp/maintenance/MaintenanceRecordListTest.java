/*
 * Checks the four completed-maintenance lists reached from tiles on the maintenance tab, one for
 * each period: week, month, quarter and all-time. Five parallel arrays describe the same tile at
 * each index: the view to tap, the list activity it opens, the value passed to records() to
 * compute the expected ids, the title, and the detail activity a row opens. These arrays must keep
 * the same length and order. list() opens a tile's list and ids() reads that list's record ids.
 * The tests cover row contents for each kind of record, paging with load-more and pull-to-refresh,
 * and the empty state.
 */
package com.talvevex.dianyi.mvp.maintenance;

import static com.talvevex.dianyi.mvp.maintenance.Maintenance.records;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.row;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.rows;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.tab;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.tapRow;
import static com.talvevex.dianyi.mvp.maintenance.Maintenance.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.maintenance.model.MLRecord;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceFinishActivity;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceItemActivity;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceMountActivity;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceMountItemActivity;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceWeekActivity;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceWeekItemActivity;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceYearActivity;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceYearItemActivity;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

public class MaintenanceRecordListTest extends AppTest {
    private static final int[] TILES = {R.id.ll_maintenance_today, R.id.ll_maintenance_week, R.id.rl_maintenance_count, R.id.rl_maintenance_commit};
    private static final Class<?>[] LISTS = {MaintenanceWeekActivity.class, MaintenanceMountActivity.class,
            MaintenanceYearActivity.class, MaintenanceFinishActivity.class};
    private static final int[] TYPES = {1, 2, 3, 0};
    private static final String[] TITLES = {"本周完成的维保", "本月完成的维保", "本季度完成的维保", "累计完成的维保"};
    private static final Class<?>[] DETAILS = {MaintenanceWeekItemActivity.class, MaintenanceMountItemActivity.class,
            MaintenanceYearItemActivity.class, MaintenanceItemActivity.class};

    /**
     * Maps the adapter's MLRecord items to their mrId in adapter order, so comparing the result
     * with records() checks order as well as contents.
     */
    static List<String> ids(Activity list) {
        return rows(list, "adapter").stream().map(m -> ((MLRecord) m).getMrId()).collect(Collectors.toList());
    }

    /** The list of tile {@code i} of the maintenance tab, once its first page is shown. */
    static Activity list(MainActivity main, int i) {
        tab(main).findViewById(TILES[i]).performClick();
        Host.idle();
        // The cast is unchecked because LISTS holds Class<?>. Each entry must be an Activity
        // subclass, or Host.next receives the wrong type.
        @SuppressWarnings("unchecked")
        Activity list = Host.next(main, (Class<Activity>) LISTS[i]);
        return list;
    }

    @Test
    public void eachListShowsTheRecordsOfItsPeriodAndARowOpensItsDetail() {
        MainActivity main = Host.start("a1");
        // Every tile is tapped on the same MainActivity, so each pass starts from the tab again
        // while the earlier list stays open on top.
        for (int i = 0; i < TILES.length; i++) {
            Activity list = list(main, i);
            assertEquals(TITLES[i], Screens.text(list, R.id.titlebar_tv_title));
            List<String> expected = records("a1", TYPES[i]);
            Host.until(() -> ids(list).equals(expected));
            // Only the first row is opened. expected.get(0) therefore needs at least one record
            // for every period, or it throws.
            tapRow(list, R.id.maintenance_list, 0);
            @SuppressWarnings("unchecked")
            Activity detail = Host.next(list, (Class<Activity>) DETAILS[i]);
            JSONObject first = Host.BACKEND.store().find("mlRecords", "mrId", expected.get(0));
            assertEquals(first.getString("mrName"), Screens.text(detail, R.id.tv_detail_name));
            assertEquals(first.getString("mrConclusionName"), Screens.text(detail, R.id.tv_detail_result));
        }
    }

    @Test
    public void aRowShowsTheKindNumberTimeConclusionAndMaker() {
        MainActivity main = Host.start("a1");
        Activity list = list(main, 3);
        List<String> all = records("a1", 0);
        Host.until(() -> ids(list).equals(all));
        // The array holds pairs, a type code followed by the kind label it must show, hence the
        // step of 2. For example, k = 2 gives kind M2 and the label 保养.
        String[] kinds = {"M1", "巡检", "M2", "保养", "M3", "清点"};
        for (int k = 0; k < kinds.length; k += 2) {
            String kind = kinds[k];
            // Picks the first store record that is both in the listed ids and of this kind. get(0)
            // throws if the all-time list holds no record of that kind.
            JSONObject m = Host.BACKEND.store().where("mlRecords", r -> all.contains(r.getString("mrId"))
                    && kind.equals(r.getString("mrTypeNum"))).get(0);
            View row = row(list, R.id.maintenance_list, all.indexOf(m.getString("mrId")));
            assertEquals(kinds[k + 1], text(row, R.id.tv_work_name));
            assertEquals(m.getString("mrName"), text(row, R.id.tv_list_name));
            assertEquals(m.getString("mrNum"), text(row, R.id.tv_list_numbering));
            // The row shows the stored time cut to its first 16 characters.
            assertEquals(m.getString("mrTime").substring(0, 16), text(row, R.id.tv_list_time));
            assertEquals(m.getString("mrConclusionName"), text(row, R.id.tv_list_conclusion));
            assertEquals("张三", text(row, R.id.tv_list_handle_name));
        }
    }

    @Test
    public void theListComesInPagesOfTenAndPullingReloadsTheFirst() {
        JSONObject older = Host.BACKEND.store().find("mlRecords", "mrId", "mr5");
        // Eight copies of mr5 are added through the store's add, keyed on mrId, so the all-time
        // list grows past one page of ten.
        for (int i = 0; i < 8; i++) Host.BACKEND.store().add("mlRecords", "mrId", (JSONObject) older.clone());
        MainActivity main = Host.start("a1");
        Activity list = list(main, 3);
        List<String> all = records("a1", 0);
        // Before any scrolling, the list shows exactly the first ten expected ids. Scrolling to
        // the end must then load the rest in order.
        Host.until(() -> ids(list).equals(all.subList(0, 10)));
        Maintenance.scrollToEnd(list, R.id.maintenance_list);
        Host.until(() -> ids(list).equals(all));

        // mr3 is removed from the store itself, so a reload can only show the list without it.
        Host.BACKEND.store().all("mlRecords").removeIf(m -> "mr3".equals(m.getString("mrId")));
        XRecyclerContentLayout content = list.findViewById(R.id.maintenance_list);
        ((SwipeRefreshLayout.OnRefreshListener) Host.field(content.getSwipeRefreshLayout(), "mListener")).onRefresh();
        // The expected ids are recomputed after the removal, which proves the list reloaded from
        // its first page rather than keeping the old rows.
        Host.until(() -> ids(list).equals(records("a1", 0).subList(0, 10)));
    }

    @Test
    public void withoutRecordsTheListShowsItIsEmpty() {
        // Every record whose mrCId is a2 is removed, so user a2 has nothing in any period.
        Host.BACKEND.store().all("mlRecords").removeIf(m -> "a2".equals(m.getString("mrCId")));
        MainActivity main = Host.start("a2");
        Activity list = list(main, 0);
        XRecyclerContentLayout content = list.findViewById(R.id.maintenance_list);
        Host.until(() -> content.getSwipeRefreshLayout().getVisibility() == View.GONE);
        // The error view is hidden as well, so the screen is in its empty state, not its error
        // state.
        assertEquals(View.GONE, content.getErrorView().getVisibility());
        assertEquals(0, rows(list, "adapter").size());
    }
}
