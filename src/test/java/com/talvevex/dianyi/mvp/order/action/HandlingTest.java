/*
 * Walks an order through the handling actions reached from its detail menu: accept, assign, hang
 * up and resume, add a process step, and a submit the backend refuses. Each test first submits an
 * incomplete form and checks the toast that refuses it, then completes the form, waits for the
 * success toast and inspects the order and its last record in the backend store. Action results
 * are read from the last record of kind "1", the process step from kind "2". The detail is then
 * expected to reload into the named state.
 */
package com.talvevex.dianyi.mvp.order.action;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.order.Orders;
import com.talvevex.dianyi.mvp.order.adapter.FlowLogAdapter;
import com.talvevex.dianyi.mvp.order.view.AddProcessActivity;
import com.talvevex.dianyi.mvp.order.view.AssignActivity;
import com.talvevex.dianyi.mvp.order.view.CancelHangUpActivity;
import com.talvevex.dianyi.mvp.order.view.HangUpActivity;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;
import com.talvevex.dianyi.mvp.order.view.ReceiveOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Accept, assign, hang up, cancel the hang-up, add a process. */
public class HandlingTest extends AppTest {

    @Test
    public void acceptingPutsTheOrderInTheUsersHandsAndTheMenuFollows() {
        OrderDetailActivity detail = Actions.detail("a1", "fw2");
        ReceiveOrderActivity accept = Actions.open(detail, "接单", ReceiveOrderActivity.class);
        tap(accept, R.id.titlebar_tv_right);
        // The description is required; submitting with it empty only shows this toast.
        assertEquals("请填写过程描述", ShadowToast.getTextOfLatestToast());
        type(accept, R.id.et_description, "马上到场");
        tap(accept, R.id.titlebar_tv_right);
        Host.toast("提交成功");

        JSONObject fw = Actions.fw("fw2");
        assertEquals("c1", fw.getString("fwCurrentCId"));
        assertEquals("马上到场", Actions.lastRecord("fw2", "1").getString("fwrContent"));
        Actions.reloads(detail, accept, "4-Responded");
        // Tab 1 is the order info page; its labels show that the detail picked up the new state
        // and handler after the reload.
        View info = Actions.tab(detail, 1, "orderInfoFragment");
        assertEquals("处理中", ((TextView) info.findViewById(R.id.tv_order_state)).getText().toString());
        assertEquals("张三", ((TextView) info.findViewById(R.id.tv_current_man)).getText().toString());
        Actions.tab(detail, 4, "flowLogFragment");
        FlowLogAdapter log = (FlowLogAdapter) Host.field(Host.field(detail, "flowLogFragment"), "mAdapter");
        // The flow log fills in after its tab is shown, so the check waits for an entry named
        // after the accept action instead of reading the adapter once.
        Host.until(() -> log.getDataSource().stream().anyMatch(r -> "接单".equals(r.getFwrStateName())));
        // After accepting, the menu lists the handling actions in this order, and the accept entry
        // itself is gone.
        assertEquals(Arrays.asList("编辑", "指派", "挂起", "转二线", "加过程", "解决"), Orders.menu(detail));
    }

    @Test
    public void assignsToAGroupAndOptionallyToOneOfItsTechnicians() {
        OrderDetailActivity detail = Actions.detail("a1", "fw2");
        AssignActivity assign = Actions.open(detail, "指派", AssignActivity.class);
        // The technician list depends on the group, so asking for it before a group is picked is
        // refused.
        tap(assign, R.id.rl_technologist);
        assertEquals("请先选择工作组", ShadowToast.getTextOfLatestToast());
        type(assign, R.id.et_reason, "设备问题");
        tap(assign, R.id.titlebar_tv_right);
        assertEquals("您还有未填项", ShadowToast.getTextOfLatestToast());
        Actions.loaded(assign, "workGroupItems");
        Actions.pick(assign, R.id.rl_work_group, "设备运维组");
        // Technicians load only after a group is chosen, hence a second wait before picking one.
        Actions.loaded(assign, "technologistItems");
        Actions.pick(assign, R.id.rl_technologist, "王五");
        tap(assign, R.id.titlebar_tv_right);
        Host.toast("提交成功");
        JSONObject fw = Actions.fw("fw2");
        assertEquals("4-Responded", fw.getString("fwState"));
        assertEquals("t2", fw.getString("fwCurrentTId"));
        assertEquals("王五", fw.getString("fwCurrentCName"));
        assertEquals("设备问题", Actions.lastRecord("fw2", "1").getString("fwrReason"));
        Actions.reloads(detail, assign, "4-Responded");

        // Assigning again with a group but no technician sends the order back to 3-Accepted and
        // clears the current handler id to an empty string rather than removing the key.
        assign = Actions.open(detail, "指派", AssignActivity.class);
        Actions.loaded(assign, "workGroupItems");
        Actions.pick(assign, R.id.rl_work_group, "网络维护组");
        type(assign, R.id.et_reason, "交回");
        tap(assign, R.id.titlebar_tv_right);
        Host.toast("提交成功");
        fw = Actions.fw("fw2");
        assertEquals("3-Accepted", fw.getString("fwState"));
        assertEquals("", fw.getString("fwCurrentCId"));
    }

    @Test
    public void aHungUpOrderGoesBackToTheStateItWasHungUpIn() {
        OrderDetailActivity detail = Actions.detail("a1", "fw3");
        HangUpActivity hang = Actions.open(detail, "挂起", HangUpActivity.class);
        tap(hang, R.id.titlebar_tv_right);
        assertEquals("您还有未填项", ShadowToast.getTextOfLatestToast());
        type(hang, R.id.et_reason, "等待备件");
        tap(hang, R.id.titlebar_tv_right);
        Host.toast("提交成功");
        Actions.reloads(detail, hang, "7-Hang");
        // The hang-up reason is kept on the latest action record.
        assertEquals("等待备件", Actions.lastRecord("fw3", "1").getString("fwrReason"));

        CancelHangUpActivity resume = Actions.open(detail, "解挂", CancelHangUpActivity.class);
        tap(resume, R.id.titlebar_tv_right);
        assertEquals("您还有未填项", ShadowToast.getTextOfLatestToast());
        type(resume, R.id.et_reason, "备件已到");
        tap(resume, R.id.titlebar_tv_right);
        Host.toast("提交成功");
        // Resuming returns the order to 4-Responded, the state it had when hung up, and records
        // the resume as the latest action.
        Actions.reloads(detail, resume, "4-Responded");
        assertEquals("解挂", Actions.lastRecord("fw3", "1").getString("fwrStateName"));
    }

    @Test
    public void aProcessIsRecordedAsASolutionStepWithoutChangingTheState() {
        OrderDetailActivity detail = Actions.detail("a1", "fw3");
        AddProcessActivity process = Actions.open(detail, "加过程", AddProcessActivity.class);
        type(process, R.id.et_title, "更换网线");
        tap(process, R.id.titlebar_tv_right);
        assertEquals("您还有未填项", ShadowToast.getTextOfLatestToast());
        type(process, R.id.et_description, "旧网线老化");
        tap(process, R.id.titlebar_tv_right);
        Host.toast("提交成功");
        // The process lands as a kind "2" record with its title and description, while the reload
        // below confirms the state stays 4-Responded.
        JSONObject step = Actions.lastRecord("fw3", "2");
        assertEquals("更换网线", step.getString("fwrTitle"));
        assertEquals("旧网线老化", step.getString("fwrSolve"));
        Actions.reloads(detail, process, "4-Responded");
    }

    @Test
    public void anOrderChangedMeanwhileIsRefusedAndTheScreenStaysOpen() {
        OrderDetailActivity detail = Actions.detail("a2", "fw2");
        ReceiveOrderActivity accept = Actions.open(detail, "接单", ReceiveOrderActivity.class);
        // The stored state is changed after the screen opened and before submit, so the order the
        // screen shows no longer matches the backend.
        Actions.fw("fw2").put("fwState", "4-Responded");
        type(accept, R.id.et_description, "我来");
        tap(accept, R.id.titlebar_tv_right);
        Host.toast("工单状态已变更,请刷新后再试");
        // On refusal the screen stays open and its submit button is enabled again, so the user can
        // retry without reopening it.
        assertFalse(accept.isFinishing());
        assertTrue(accept.findViewById(R.id.titlebar_tv_right).isEnabled());
    }
}
