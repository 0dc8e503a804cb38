/*
 * Tests the history screen reached from the applicant tab of an order detail. Its rows are read
 * straight from the private adapter and compared by order number with orders picked from the
 * backend store. One test expects the other orders of the same organisation and login name,
 * leaving out the current order, and opens one of them. The other expects an empty list for an
 * order that has no others.
 */
package com.talvevex.dianyi.mvp.order;

import static com.talvevex.dianyi.mvp.order.Orders.await;
import static com.talvevex.dianyi.mvp.order.Orders.content;
import static com.talvevex.dianyi.mvp.order.Orders.nums;
import static com.talvevex.dianyi.mvp.order.Orders.orders;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.order.adapter.HistoryOrderAdapter;
import com.talvevex.dianyi.mvp.order.view.HistoryOrderActivity;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The requester's other orders, from the applicant tab of the order detail. */
public class HistoryOrderTest extends AppTest {

    private static HistoryOrderActivity history(OrderDetailActivity detail) {
        // Tab 0 is looked up by its fragment tag, and its history row opens the history screen.
        View applicant = Orders.tab(detail, 0, "applicantInfoFragment");
        applicant.findViewById(R.id.rl_history_order).performClick();
        Host.idle();
        return Host.next(detail, HistoryOrderActivity.class);
    }

    private static List<FaultWork> rows(HistoryOrderActivity history) {
        // The adapter is read through its private field name, so renaming mAdapter breaks these
        // tests.
        return ((HistoryOrderAdapter) Host.field(history, "mAdapter")).getDataSource();
    }

    @Test
    public void listsTheRequestersOtherOrdersAndOpensOne() {
        HistoryOrderActivity history = history(Orders.fromStart("a1", 3, "fwo1"));
        assertEquals("历史订单", Screens.text(history, R.id.titlebar_tv_title));
        // The expected orders share the organisation and the login name u1001 and leave out fwo1,
        // the order whose detail was opened.
        List<String> expected = nums(orders(fw -> "示例机构".equals(fw.getString("fwOrgName"))
                && "u1001".equals(fw.getString("fwLoginName")) && !"fwo1".equals(fw.getString("fwId"))));
        await(expected, () -> nums(rows(history)));

        View root = history.findViewById(R.id.recyclerContentLayout);
        // The position is found by the number GD0205 rather than fixed, so the test holds whatever
        // order the rows come in. get fails if that number is missing.
        Orders.tapRow(root, content(root).getRecyclerView(), rows(history).indexOf(
                rows(history).stream().filter(fw -> "GD0205".equals(fw.getFwNum())).findFirst().get()));
        OrderDetailActivity other = Host.next(history, OrderDetailActivity.class);
        // The detail opened from history is given only the order id, fwo5, so its title below has
        // to be loaded by id.
        assertEquals("fwo5", other.getIntent().getStringExtra("order_id"));
        View info = Orders.tab(other, 1, "orderInfoFragment");
        await("教务系统登录慢", () -> ((TextView) info.findViewById(R.id.tv_order_title)).getText().toString());
    }

    @Test
    public void aFirstOrderHasNoHistory() {
        // The detail is built directly here rather than through the start screen, so the login is
        // set up first.
        Host.keepLogin("a1");
        HistoryOrderActivity history = history(Orders.detail(new Intent().putExtra("order", Orders.order("fwo2"))));
        View root = history.findViewById(R.id.recyclerContentLayout);
        // Waiting for the refresh layout to be hidden ensures loading has ended. Without the wait,
        // the empty list seen before any load would pass the check below trivially.
        Host.until(() -> content(root).getSwipeRefreshLayout().getVisibility() == View.GONE);
        assertEquals(Arrays.asList(), rows(history));
    }
}
