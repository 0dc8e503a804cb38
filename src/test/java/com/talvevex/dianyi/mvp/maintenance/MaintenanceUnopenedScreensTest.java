/*
 * Opens three maintenance screens directly in Robolectric, each built on its own. They are the
 * today list, a resource summary filled entirely from intent extras, and the list fragment hosted
 * in a bare FragmentActivity. Each test checks only what the screen shows from its own inputs and
 * how it reacts to the back tap or a refresh.
 */
package com.talvevex.dianyi.mvp.maintenance;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;

import com.talvevex.dianyi.App;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceListFragment;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceLitteActivity;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceTodayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/** Screens of the area that nothing in the app opens, opened by an explicit intent. */
public class MaintenanceUnopenedScreensTest extends AppTest {

    @Test
    public void theTodayScreenShowsItsTitleAndGoesBack() {
        MaintenanceTodayActivity today = Robolectric.buildActivity(MaintenanceTodayActivity.class).setup().get();
        assertEquals("维保列表", text(today, R.id.titlebar_tv_title));
        tap(today, R.id.titlebar_ll_left);
        assertTrue(today.isFinishing());
    }

    @Test
    public void theResourceSummaryShowsTheValuesItIsGiven() {
        // Every value the summary shows comes from these extras. The test checks that each one
        // lands in its view, so no backend data is involved.
        Intent intent = new Intent(App.getInstance(), MaintenanceLitteActivity.class).putExtra("raName", "东区主干光缆")
                .putExtra("raState", "在用").putExtra("raType", "光缆").putExtra("raIp", "10.0.0.9").putExtra("rType", 1);
        MaintenanceLitteActivity little = Robolectric.buildActivity(MaintenanceLitteActivity.class, intent).setup().get();
        assertEquals("资源资产明细", text(little, R.id.titlebar_tv_title));
        assertEquals("东区主干光缆", text(little, R.id.tv_asset_name));
        assertEquals("在用", text(little, R.id.tv_asset_type));
        assertEquals("光缆", text(little, R.id.tv_asset_number));
        assertEquals("10.0.0.9", text(little, R.id.tv_asset_ip));
        assertEquals("光缆", text(little, R.id.tv_asset_mac));
    }

    @Test
    public void theListFragmentShowsAnEmptyListThatStopsRefreshing() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MaintenanceListFragment fragment = new MaintenanceListFragment();
        // commitNow attaches the fragment synchronously, so getView() below already returns its
        // layout.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        XRecyclerContentLayout content = fragment.getView().findViewById(R.id.maintenance_list_xrecyclerview);
        assertEquals(0, content.getRecyclerView().getAdapter().getItemCount());
        SwipeRefreshLayout pull = content.getSwipeRefreshLayout();
        // Refreshing is switched on first, so the false result after onRefresh shows that the
        // fragment's own listener turned it off.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) Host.field(pull, "mListener")).onRefresh();
        assertFalse(pull.isRefreshing());
    }
}
