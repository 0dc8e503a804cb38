/*
 * Tests the my-orders screen: four tabs filter the current technician's orders by the first
 * character of fwState, each showing at most one page of 10. A row, found by its order number,
 * opens the order detail carrying the order object.
 */
package com.talvevex.dianyi.mvp.home.lib;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.home.view.my_order.MyOrderActivity;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;

import org.junit.Test;

import java.util.List;

public class MyOrderTest extends AppTest {

    /** Zhangsan's orders whose state starts with one of {@code states} ("" for all). */
    private static List<JSONObject> mine(String states) {
        // Compares only the first character of fwState: "4-Responded" gives "4", which the tab for
        // "4" matches. "" is handled apart, because "".contains("4") is false.
        return Host.BACKEND.store().where("faultWorks", fw -> "示例机构".equals(fw.getString("fwOrgName"))
                && "c1".equals(fw.getString("fwCurrentCId")) && (states.isEmpty() || states.contains(fw.getString("fwState").substring(0, 1))));
    }

    @Test
    public void listsMyOrdersByStateAndOpensOne() {
        MainActivity main = Host.start("a1");
        tap(main, R.id.ll_my_order);
        MyOrderActivity screen = Host.next(main, MyOrderActivity.class);
        assertEquals("我的工单", text(screen, R.id.titlebar_tv_title));
        String[] titles = {"待响应", "待解决", "挂起", "全部"};
        String[] states = {"3", "4", "7", ""};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], Lists.tabTitle(screen, i));
            // Each tab's count is capped at one page of 10.
            Lists.rows(Lists.page(screen, i), Math.min(10, mine(states[i]).size()));
        }
        // The first tab shows its empty view only when no order starts with "3". Otherwise it
        // shows the list, which gives "".
        String empty = mine("3").isEmpty() ? "暂无数据" : "";
        Host.until(() -> empty.equals(Lists.shown(Lists.page(screen, 0))));

        Lists.tab(screen, 1);
        View solving = Lists.page(screen, 1);
        // Finds the row by order number, so the order of rows does not matter.
        int row = Lists.find(solving, R.id.tv_order_num, "GD0003");
        assertEquals("办公室网速慢", Lists.text(solving, row, R.id.tv_order_title));
        Lists.tapRow(solving, row);
        OrderDetailActivity order = Host.next(screen, OrderDetailActivity.class);
        // The order detail is given the whole FaultWork as a Serializable extra, not just its id.
        assertEquals("fw3", ((FaultWork) order.getIntent().getSerializableExtra("order")).getFwId());
    }
}
