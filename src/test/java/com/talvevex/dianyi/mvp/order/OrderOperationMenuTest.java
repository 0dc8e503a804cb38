/*
 * Checks which entries the order detail's operations menu lists for seed orders in different
 * states and for different seed users. The helper menu logs a user in, opens the detail with an
 * order read from the store, and returns the popup's entries in order. Every assertion therefore
 * compares exact lists, order included.
 */
package com.talvevex.dianyi.mvp.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The operations menu of the order detail offers what the order's state and the user allow. */
public class OrderOperationMenuTest extends AppTest {

    /** The menu of the seed order {@code fwId} for the seed user {@code aId}. */
    private static List<String> menu(String aId, String fwId) {
        // The login must be kept before the detail is built, because the entries depend on the
        // user as well as on the order.
        Host.keepLogin(aId);
        return Orders.menu(detail(fwId));
    }

    private static OrderDetailActivity detail(String fwId) {
        return Orders.detail(new Intent().putExtra("order", Orders.order(fwId)));
    }

    @Test
    public void offersTheActionsOfEachState() {
        // Each seed order is in a different state, so each expected list is the whole set of
        // entries that state allows.
        assertEquals(Arrays.asList("自助审核"), menu("a1", "fw1"));
        assertEquals(Arrays.asList("解挂"), menu("a1", "fw4"));
        // 5-Solved: a survey until the visit is done (fwFlagVisit 0 or 2 only).
        assertEquals(Arrays.asList("满意度评价", "关闭"), menu("a1", "fw5"));
        assertEquals(Arrays.asList("关闭"), menu("a1", "fwo4"));
        assertEquals(Arrays.asList("满意度评价"), menu("a1", "fwo5"));

        // With no entry to offer, tapping the title bar's right button shows a toast instead of a
        // popup. This case can't go through menu, which expects a ListView.
        Host.keepLogin("a1");
        OrderDetailActivity closedAndVisited = detail("fw6");
        Screens.tap(closedAndVisited, R.id.titlebar_ll_right);
        assertEquals("此工单没有可执行的操作!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void acceptingNeedsNoTeamOrTheUsersTeam() {
        List<String> all = Arrays.asList("编辑", "接单", "指派", "挂起", "加过程");
        assertEquals(all, menu("a1", "fwo1"));
        assertEquals(all, menu("a3", "fwo2"));
        // For fwo3, a1 gets no 接单 while a3 gets all five entries, so accepting depends on the
        // user's team and not on the order alone.
        assertEquals(Arrays.asList("编辑", "指派", "挂起", "加过程"), menu("a1", "fwo3"));
        assertEquals(all, menu("a3", "fwo3"));
    }

    @Test
    public void aRespondedOrderIsWorkedOnlyByItsHandler() {
        assertEquals(Arrays.asList("编辑", "指派", "挂起", "转二线", "加过程", "解决"), menu("a1", "fw3"));
        // The same responded order fw3 gives its other user only 编辑 and 指派.
        assertEquals(Arrays.asList("编辑", "指派"), menu("a2", "fw3"));
    }
}
