/*
 * Exercises the self-service audit of an order in 2-NotAccepted: rejecting it with a reason closes
 * the order, passing it opens a second screen where the classification and work group are chosen,
 * and leaving that screen without submitting changes nothing. The audit screen reports its outcome
 * to the detail through its result code, and the detail reloads from it.
 */
package com.talvevex.dianyi.mvp.order.action;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;
import com.talvevex.dianyi.mvp.order.view.SelfAuditActivity;
import com.talvevex.dianyi.mvp.order.view.SelfAuditPassActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SelfAuditTest extends AppTest {

    @Test
    public void rejectsWithAReasonAndTheRequestIsClosed() {
        OrderDetailActivity detail = Actions.detail("a1", "fw1");
        SelfAuditActivity audit = Actions.open(detail, "自助审核", SelfAuditActivity.class);
        Actions.pick(audit, R.id.rl_check, "不通过");
        // Only a rejection shows the reason field, and then it must be filled before submitting.
        assertEquals(View.VISIBLE, audit.findViewById(R.id.et_reason).getVisibility());
        tap(audit, R.id.titlebar_tv_right);
        assertEquals("还有未填项", ShadowToast.getTextOfLatestToast());

        type(audit, R.id.et_reason, "重复报修");
        tap(audit, R.id.titlebar_tv_right);
        Host.toast("提交成功");
        // The audit sets RESULT_OK for the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(audit).getResultCode());
        JSONObject fw = Actions.fw("fw1");
        assertEquals("6-Close", fw.getString("fwState"));
        assertEquals("重复报修", fw.getString("fwSelfBackReason"));
        // The reason is kept twice, on the order and on its latest record.
        assertEquals("重复报修", Actions.lastRecord("fw1", "1").getString("fwrReason"));
    }

    @Test
    public void passesWithEverySelectionAndTheWorkGroupAndTheDetailReloads() {
        OrderDetailActivity detail = Actions.detail("a1", "fw1");
        SelfAuditActivity audit = Actions.open(detail, "自助审核", SelfAuditActivity.class);
        Actions.pick(audit, R.id.rl_check, "通过");
        // Picking pass starts the pass screen from the audit; its seven choice lists load
        // separately and are awaited together.
        SelfAuditPassActivity pass = Host.next(audit, SelfAuditPassActivity.class);
        Actions.loaded(pass, "workGroupItems", "serviceTypeItems", "slaItems", "priorityItems", "urgencyItems",
                "influenceLevelItems", "technicalDifficultyItems");

        tap(pass, R.id.rl_service_catalogue);
        // The catalogue depends on the service type, so it is refused until a type is picked, and
        // its list loads only afterwards.
        assertEquals("请先选择服务类别", ShadowToast.getTextOfLatestToast());
        Actions.pick(pass, R.id.rl_service_type, "网络服务");
        Actions.loaded(pass, "serviceCatalogueItems");
        Actions.pick(pass, R.id.rl_service_catalogue, "有线网络");
        Actions.pick(pass, R.id.rl_sla, "4小时解决");
        Actions.pick(pass, R.id.rl_priority, "紧急");
        Actions.pick(pass, R.id.rl_urgency, "高");
        Actions.pick(pass, R.id.rl_influence_level, "部门");
        Actions.pick(pass, R.id.rl_technical_difficulty, "困难");
        tap(pass, R.id.titlebar_tv_right);
        // Every selection except the work group has been made, so this shows the group is required
        // too.
        assertEquals("您还有未选项", ShadowToast.getTextOfLatestToast());
        Actions.pick(pass, R.id.rl_work_group, "设备运维组");
        tap(pass, R.id.titlebar_tv_right);
        Host.toast("提交成功");

        JSONObject fw = Actions.fw("fw1");
        assertEquals("3-Accepted", fw.getString("fwState"));
        assertEquals("t2", fw.getString("fwCurrentTId"));
        // The picked group becomes the order's current group and the order moves to 3-Accepted.
        assertEquals("设备运维组", fw.getString("fwCurrentTName"));
        assertEquals("有线网络", fw.getString("fwSeName"));
        assertEquals("4小时解决", fw.getString("fwSlaName"));
        assertEquals("紧急", fw.getString("fwPriorityName"));
        assertEquals("高", fw.getString("fwUrgencyName"));
        assertEquals("部门", fw.getString("fwAffectingLevelName"));
        assertEquals("困难", fw.getString("fwTechnicalDifficultyName"));
        assertEquals("自助审核通过", Actions.lastRecord("fw1", "1").getString("fwrStateName"));

        // Only once the pass screen returns does the audit finish with RESULT_OK, which the detail
        // reloads from.
        Host.back(audit, pass);
        assertTrue(audit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(audit).getResultCode());
        Actions.reloads(detail, audit, "3-Accepted");
    }

    @Test
    public void aPassLeftWithoutSubmittingKeepsTheAuditOpen() {
        OrderDetailActivity detail = Actions.detail("a1", "fw1");
        SelfAuditActivity audit = Actions.open(detail, "自助审核", SelfAuditActivity.class);
        Actions.pick(audit, R.id.rl_check, "通过");
        SelfAuditPassActivity pass = Host.next(audit, SelfAuditPassActivity.class);
        // The left title button leaves the pass screen without submitting; the audit stays open
        // and the order keeps its state.
        tap(pass, R.id.titlebar_ll_left);
        Host.back(audit, pass);
        assertFalse(audit.isFinishing());
        assertEquals("2-NotAccepted", Actions.fw("fw1").getString("fwState"));
    }
}
