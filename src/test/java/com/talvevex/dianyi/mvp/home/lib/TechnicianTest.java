/*
 * Tests the technician list against the "admins" rows of one organisation's team t1. A
 * technician's state is shown in the list and on the detail screen, which also lists the orders in
 * hand. The first test checks that a row of that list opens the order. The second adds eleven
 * technicians and checks that the list pages 10 at a time, loading the next page on a scroll to
 * the end.
 */
package com.talvevex.dianyi.mvp.home.lib;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.view.technologist.TechnologistActivity;
import com.talvevex.dianyi.mvp.home.view.technologist.TechnologistDetailActivity;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class TechnicianTest extends AppTest {

    private static List<JSONObject> team(String teamId) {
        // Team members are the admins rows of the organisation whose acTeamId matches.
        return Host.BACKEND.store().where("admins", a -> "示例机构".equals(a.getString("acOrgName")) && teamId.equals(a.getString("acTeamId")));
    }

    private static TechnologistActivity technicians(MainActivity main) {
        tap(main, R.id.ll_technologist);
        return Host.next(main, TechnologistActivity.class);
    }

    @Test
    public void listsTheTeamsTechniciansAndOpensOneWithTheOrdersInHand() {
        TechnologistActivity screen = technicians(Host.start("a1"));
        View root = screen.getWindow().getDecorView();
        assertEquals("技术员", text(screen, R.id.titlebar_tv_title));
        // The list's first page shows at most 10 of the team.
        Lists.rows(root, Math.min(10, team("t1").size()));
        int zhangsan = Lists.find(root, R.id.tv_name, "张三");
        // The technician found first is expected to be busy and the second idle, which the seeded
        // orders decide.
        assertEquals("忙碌", Lists.text(root, zhangsan, R.id.tv_state));
        assertEquals("空闲", Lists.text(root, Lists.find(root, R.id.tv_name, "李四"), R.id.tv_state));

        Lists.tapRow(root, zhangsan);
        TechnologistDetailActivity detail = Host.next(screen, TechnologistDetailActivity.class);
        assertEquals("张三", text(detail, R.id.tv_name));
        assertEquals("示例机构", text(detail, R.id.tv_org_name));
        assertEquals("网络维护组", text(detail, R.id.tv_group));
        assertEquals("忙碌", text(detail, R.id.tv_state));
        assertEquals("东校区一号教学楼", text(detail, R.id.tv_location));

        // The orders in hand: those the technician has responded to, one row each, opening that order.
        List<JSONObject> inHand = Host.BACKEND.store().where("faultWorks",
                fw -> "c1".equals(fw.getString("fwCurrentCId")) && "4-Responded".equals(fw.getString("fwState")));
        // The ListView's items are order numbers held as Strings, expected in the same order as
        // the store returns them.
        ListView lv = detail.findViewById(R.id.lv);
        assertEquals(inHand.stream().map(fw -> fw.getString("fwNum")).collect(Collectors.toList()),
                IntStream.range(0, lv.getCount()).mapToObj(i -> (String) lv.getItemAtPosition(i)).collect(Collectors.toList()));
        // Builds row 0's view through the adapter and clicks it with id 0, which is what the item
        // click listener receives.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        // peekNextStartedActivity leaves the Intent in place, so Host.next below can still take
        // it.
        Intent open = shadowOf(detail).peekNextStartedActivity();
        assertEquals(inHand.get(0).getString("fwId"), open.getStringExtra("order_id"));
        Host.next(detail, OrderDetailActivity.class);
    }

    @Test
    public void pagesTenAtATime() {
        // Eleven more members make the team longer than one page.
        for (int i = 1; i <= 11; i++) {
            JSONObject a = new JSONObject();
            a.put("aLoginName", "tech" + i);
            a.put("acId", "tc" + i);
            a.put("acName", "技术员" + i);
            a.put("acOrgName", "示例机构");
            a.put("acTeamId", "t1");
            a.put("acTeamName", "网络维护组");
            Host.BACKEND.store().add("admins", "aId", a);
        }
        // Counted after the additions, so it includes the seeded members too.
        int total = team("t1").size();
        TechnologistActivity screen = technicians(Host.start("a1"));
        View root = screen.getWindow().getDecorView();
        // Exactly 10 on the first page, since the team now has more than 10.
        Lists.rows(root, 10);
        Lists.scrollToEnd(root);
        // The second page brings the total up to at most 20, so a team of 13 shows 13 rows.
        Lists.rows(root, Math.min(20, total));
    }
}
