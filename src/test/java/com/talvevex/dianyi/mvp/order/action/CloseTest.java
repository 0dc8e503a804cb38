/*
 * Walks the close screen opened from a solved order's menu, once for each result it offers. Each
 * test opens the detail of fw5 for user a1, picks 关闭 and waits for the screen's option lists. It
 * then fills the screen in and submits, checks the store's order and records, and hands the result
 * back so the detail reloads in the new state.
 */
package com.talvevex.dianyi.mvp.order.action;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.type;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.mvp.order.Orders;
import com.talvevex.dianyi.mvp.order.view.CloseActivity;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class CloseTest extends AppTest {

    private static CloseActivity open(OrderDetailActivity detail) {
        // Both lists must arrive before any picker is tapped, because pick needs their popups.
        CloseActivity close = Actions.open(detail, "关闭", CloseActivity.class);
        Actions.loaded(close, "technicalDifficultyItems", "workGroupItems");
        return close;
    }

    @Test
    public void closesTheSolvedOrder() {
        OrderDetailActivity detail = Actions.detail("a1", "fw5");
        CloseActivity close = open(detail);
        Actions.pick(close, R.id.rl_result, "关闭");
        // With 关闭 as the result, the work group row is hidden; 问题未解决 shows it.
        assertEquals(View.GONE, close.findViewById(R.id.rl_work_group).getVisibility());
        assertEquals("简单", Screens.text(close, R.id.tv_technical_difficulty)); // the order's own
        tap(close, R.id.titlebar_tv_right);
        // Submitting with the content still empty is refused with this toast.
        assertEquals("您还有未填项", ShadowToast.getTextOfLatestToast());
        type(close, R.id.et_content, "用户确认已恢复");
        Actions.pick(close, R.id.rl_technical_difficulty, "困难");
        tap(close, R.id.titlebar_tv_right);
        Host.toast("提交成功");

        JSONObject fw = Actions.fw("fw5");
        assertEquals("困难", fw.getString("fwTechnicalDifficultyName"));
        // The typed text is saved in the newest flow-log record, type "1".
        assertEquals("用户确认已恢复", Actions.lastRecord("fw5", "1").getString("fwrContent"));
        Actions.reloads(detail, close, "6-Close");
        // Once the order is closed, only 满意度评价 is offered.
        assertEquals(Collections.singletonList("满意度评价"), Orders.menu(detail));
    }

    @Test
    public void anUnsolvedOrderGoesBackToTheGroupAndTechnicianPicked() {
        OrderDetailActivity detail = Actions.detail("a1", "fw5");
        CloseActivity close = open(detail);
        Actions.pick(close, R.id.rl_result, "问题未解决");
        assertEquals(View.VISIBLE, close.findViewById(R.id.rl_work_group).getVisibility());
        Actions.pick(close, R.id.rl_work_group, "设备运维组");
        // The technologist list loads for the group picked, so it is awaited only after 设备运维组 is
        // chosen.
        Actions.loaded(close, "technologistItems");
        Actions.pick(close, R.id.rl_technologist, "王五");
        Actions.pick(close, R.id.rl_technical_difficulty, "困难");
        type(close, R.id.et_content, "用户反馈仍无法上网");
        tap(close, R.id.titlebar_tv_right);
        Host.toast("提交成功");

        JSONObject fw = Actions.fw("fw5");
        // The order's current team and technician become the group and person picked.
        assertEquals("t2", fw.getString("fwCurrentTId"));
        assertEquals("c3", fw.getString("fwCurrentCId"));
        // An unsolved order goes back to 4-Responded instead of closing.
        Actions.reloads(detail, close, "4-Responded");
    }
}
