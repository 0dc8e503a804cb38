/*
 * Tests the order detail screen's five tabs: applicant, order info, links, solution and flow log.
 * The screen is opened three ways: from the order list, by id together with a message id, and for
 * an order with no related data. Each tab is reached by index and fragment tag. Lists are read
 * from their adapters, and separately loaded values are waited on with await or Host.until before
 * they are checked. The second test changes store rows before sending back an action result, which
 * shows the screen reads the order again.
 */
package com.talvevex.dianyi.mvp.order;

import static com.talvevex.dianyi.mvp.order.Orders.await;
import static com.talvevex.dianyi.mvp.order.Orders.content;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.home.view.search.AssetDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.ResourceDetailActivity;
import com.talvevex.dianyi.mvp.new_order.model.Asset;
import com.talvevex.dianyi.mvp.new_order.model.Resource;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;
import com.talvevex.dianyi.mvp.order.view.SolveActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.util.Arrays;

import cn.droidlover.xrecyclerview.XRecyclerView;

public class OrderDetailTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int rows(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // A list with no adapter counts as zero rows instead of throwing, which is what empty tabs
        // are checked against.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The text of view {@code id} in row {@code position} of the tab's list. */
    private static String rowText(View root, RecyclerView list, int position, int id) {
        // The row is taken through Orders.rowView, so its text is that of the view shown at the
        // position.
        return text(Orders.rowView(root, list, position), id);
    }

    @Test
    public void showsTheFiveTabsOfAnOrderOfTheList() {
        OrderDetailActivity detail = Orders.fromStart("a1", 3, "fwo1");
        assertEquals("工单详情", Screens.text(detail, R.id.titlebar_tv_title));
        // Opened from the list, the detail gets the whole order object under the key "order".
        assertEquals("fwo1", ((FaultWork) detail.getIntent().getSerializableExtra("order")).getFwId());

        View applicant = Orders.tab(detail, 0, "applicantInfoFragment");
        assertEquals("1- 学生", text(applicant, R.id.tv_applicant_type));
        assertEquals("u1001", text(applicant, R.id.tv_login_name));
        assertEquals("陈同学", text(applicant, R.id.tv_name));
        assertEquals("东校区一号教学楼", text(applicant, R.id.tv_address));
        assertEquals("13900000001", text(applicant, R.id.tv_contact_phone));
        assertEquals("13900000011", text(applicant, R.id.tv_temporary_phone));
        // The expected date is computed from today: tomorrow's ISO date followed by " 下午".
        assertEquals(LocalDate.now().plusDays(1) + " 下午", text(applicant, R.id.tv_date));
        // The account is matched by login name and organisation. get(0) takes the first match and
        // fails if there is none.
        JSONObject account = Host.BACKEND.store().where("userInfos",
                u -> "u1001".equals(u.getString("uLoginName")) && "示例机构".equals(u.getString("uOrgName"))).get(0);
        // The account state is awaited first, and the IP and port, which come from the same
        // account, are then asserted directly.
        await(account.getString("uStateName"), () -> text(applicant, R.id.tv_account_state));
        assertEquals(account.getString("uIp"), text(applicant, R.id.tv_ip));
        assertEquals(account.getString("uPort"), text(applicant, R.id.tv_port));

        View info = Orders.tab(detail, 1, "orderInfoFragment");
        assertEquals("实验室网络中断", text(info, R.id.tv_order_title));
        assertEquals("紧急", text(info, R.id.tv_priority));
        assertEquals("待响应", text(info, R.id.tv_order_state));
        assertEquals("网络服务", text(info, R.id.tv_service_type));
        assertEquals("有线网络", text(info, R.id.tv_catalog));
        assertEquals(LocalDate.now().minusDays(2) + " 08:00", text(info, R.id.tv_date));
        assertEquals("实验室全部电脑无法上网", text(info, R.id.tv_description));
        assertEquals("4小时解决", text(info, R.id.tv_sla));
        assertEquals("电话", text(info, R.id.tv_source));
        assertEquals("网络故障", text(info, R.id.tv_technical_classification));
        assertEquals("一般", text(info, R.id.tv_technical_difficulty));
        assertEquals("影响实验课", text(info, R.id.tv_priority_description));
        assertEquals("网络维护组", text(info, R.id.tv_current_team));
        assertEquals(3, rows(info, R.id.recyclerView));

        // Of "rs1#0305#一号楼机房#在用;rs3#0301" only the entry of four fields is a resource.
        View links = Orders.tab(detail, 2, "resourceFragment2");
        // Of the two link entries only one becomes a row in the resource list.
        assertEquals(1, rows(links, R.id.rv_resource));
        assertEquals("一号楼机房", rowText(links, links.findViewById(R.id.rv_resource), 0, R.id.tv_name));
        Orders.tapRow(links, links.findViewById(R.id.rv_resource), 0);
        // Tapping the row starts the resource screen with a Resource whose id and type number are
        // the first two fields of that entry.
        Intent resource = shadowOf(detail).getNextStartedActivity();
        assertEquals(ResourceDetailActivity.class.getName(), resource.getComponent().getClassName());
        assertEquals("rs1", ((Resource) resource.getSerializableExtra("resource")).getRId());
        assertEquals("0305", ((Resource) resource.getSerializableExtra("resource")).getRTypeNum());
        assertEquals("WL-001", rowText(links, links.findViewById(R.id.rv_asset), 0, R.id.tv_num));
        Orders.tapRow(links, links.findViewById(R.id.rv_asset), 0);
        // The asset row likewise starts the asset screen, with the asset's id as3.
        Intent asset = shadowOf(detail).getNextStartedActivity();
        assertEquals(AssetDetailActivity.class.getName(), asset.getComponent().getClassName());
        assertEquals("as3", ((Asset) asset.getSerializableExtra("asset")).getAId());

        View solution = Orders.tab(detail, 3, "solutionFragment");
        XRecyclerView solutions = content(solution).getRecyclerView();
        // The solution list loads on its own, so the test waits for its single row before reading
        // it.
        Host.until(() -> solutions.getAdapter().getItemCount() == 1);
        assertEquals("现场排查", rowText(solution, solutions, 0, R.id.tv_title));
        assertEquals("协助人: 张三", rowText(solution, solutions, 0, R.id.tv_cooperation));
        // The solution row holds its own picture list, whose rows are counted inside that row's
        // view.
        assertEquals(1, rows(Orders.rowView(solution, solutions, 0), R.id.rv_pics));

        View flow = Orders.tab(detail, 4, "flowLogFragment");
        XRecyclerView log = content(flow).getRecyclerView();
        // The flow log rows come in the order of submission first, then acceptance.
        Host.until(() -> log.getAdapter().getItemCount() == 2);
        assertEquals("提交工单", rowText(flow, log, 0, R.id.tv_state));
        assertEquals("受理", rowText(flow, log, 1, R.id.tv_state));
        assertEquals("李四", rowText(flow, log, 1, R.id.tv_name));

        Screens.tap(detail, R.id.titlebar_ll_left);
        // Leaving with the back button returns RESULT_OK and the order object, which is what lets
        // the list update its row.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("fwo1", ((FaultWork) shadowOf(detail).getResultIntent().getSerializableExtra("order")).getFwId());
    }

    @Test
    public void byIdItLoadsTheOrderMarksItsMessageReadAndReloadsAfterAnAction() {
        Host.keepLogin("a1");
        // Only the order id fw3 and the message id m1 are passed, so the order must be fetched
        // before its title shows.
        OrderDetailActivity detail = Orders.detail(new Intent().putExtra("order_id", "fw3").putExtra("message_id", "m1"));
        View info = Orders.tab(detail, 1, "orderInfoFragment");
        await("办公室网速慢", () -> text(info, R.id.tv_order_title));
        // The message is marked read in the store, polled until its mFlagRead becomes 1.
        Host.until(() -> Host.BACKEND.store().find("messages", "mId", "m1").getIntValue("mFlagRead") == 1);

        View flow = Orders.tab(detail, 4, "flowLogFragment");
        XRecyclerView log = content(flow).getRecyclerView();
        Host.until(() -> log.getAdapter().getItemCount() == 3);
        // The second log row shows its reason with the "原因: " prefix.
        assertEquals("原因: 用户指定张三处理", rowText(flow, log, 1, R.id.tv_reason));

        // An action screen opened from the menu hands back RESULT_OK: the order is read again.
        Orders.menu(detail);
        Orders.tapMenu("解决");
        ShadowActivity.IntentForResult solve = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(SolveActivity.class.getName(), solve.intent.getComponent().getClassName());
        // The solve screen is started for a result with request code 1 and the current order.
        assertEquals(1, solve.requestCode);
        assertEquals("fw3", ((FaultWork) solve.intent.getSerializableExtra("order")).getFwId());
        // The store row changes before the result comes back. The new state can then only appear
        // if the order is fetched again.
        Orders.row("fw3").put("fwState", "5-Solved");
        Orders.row("fw3").put("fwStateName", "已解决");
        shadowOf(detail).receiveResult(solve.intent, Activity.RESULT_OK, new Intent());
        await("已解决", () -> text(info, R.id.tv_order_state));
        // Once solved, the menu offers only rating and closing.
        assertEquals(Arrays.asList("满意度评价", "关闭"), Orders.menu(detail));
    }

    @Test
    public void anOrderWithoutLinksRecordsOrAccountShowsEmptyTabs() {
        Host.keepLogin("a1");
        OrderDetailActivity detail = Orders.detail(new Intent().putExtra("order", Orders.order("fwo2")));
        View applicant = Orders.tab(detail, 0, "applicantInfoFragment");
        assertEquals("孙老师", text(applicant, R.id.tv_name));
        View links = Orders.tab(detail, 2, "resourceFragment2");
        // With no links the placeholder shows and the data scroll view is hidden.
        assertEquals(View.VISIBLE, links.findViewById(R.id.iv_no_data).getVisibility());
        assertEquals(View.GONE, links.findViewById(R.id.sv_data).getVisibility());
        // Tabs 3 and 4 are checked alike, with the tag picked by index.
        for (int i = 3; i <= 4; i++) {
            View records = Orders.tab(detail, i, i == 3 ? "solutionFragment" : "flowLogFragment");
            // Waiting for the refresh layout to be hidden ensures loading has ended before the
            // zero count is taken.
            Host.until(() -> content(records).getSwipeRefreshLayout().getVisibility() == View.GONE);
            assertEquals(0, content(records).getRecyclerView().getAdapter().getItemCount());
        }
        assertEquals("", text(applicant, R.id.tv_account_state));
        // The info tab's list has no rows for this order.
        assertEquals(0, rows(Orders.tab(detail, 1, "orderInfoFragment"), R.id.recyclerView));
    }
}
