/*
 * Fills in the satisfaction visit of an order and checks what each visit result requires, how the
 * questionnaire score follows the answers, and what the backend keeps. A successful visit needs
 * the questionnaire, an opinion and a signature, which is uploaded as an image and linked from the
 * visit record; an unsolved result skips the questionnaire, and a visit that reached no one needs
 * neither. Afterwards the detail reloads and its menu shows whether another visit can be made.
 */
package com.talvevex.dianyi.mvp.order.action;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.text;
import static com.talvevex.dianyi.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.order.Orders;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;
import com.talvevex.dianyi.mvp.order.view.SatisfactionActivity;
import com.talvevex.dianyi.mvp.order.view.SignatureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class SatisfactionTest extends AppTest {

    /**
     * Waits for the visit result and way choices and the questionnaire adapter, so the picks and
     * answers that follow have something to act on.
     */
    private static SatisfactionActivity open(OrderDetailActivity detail) {
        SatisfactionActivity survey = Actions.open(detail, "满意度评价", SatisfactionActivity.class);
        Actions.loaded(survey, "resultItems", "wayItems", "mAdapter");
        return survey;
    }

    /** Lays the screen out and picks the option of question (from 0) in the questionnaire list. */
    private static void answer(SatisfactionActivity survey, int question, int option) {
        // A ListView creates its rows only when laid out, so the window is measured and placed at
        // 1080 by 1920 first; getChildAt counts rows on screen, so question must index a row that
        // fits there.
        View root = survey.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ListView questions = survey.findViewById(R.id.lv_questionnaire);
        Screens.tapRow(questions.getChildAt(question), R.id.rv_answer, option);
    }

    @Test
    public void aSuccessfulVisitSendsTheQuestionnaireItsScoreAndTheUploadedSignature() {
        OrderDetailActivity detail = Actions.detail("a1", "fw5");
        SatisfactionActivity survey = open(detail);
        assertEquals("工单编号 GD0005", text(survey, R.id.tv_order_id));
        tap(survey, R.id.titlebar_tv_right);
        assertEquals("您还有未填项", ShadowToast.getTextOfLatestToast());
        Actions.pick(survey, R.id.rl_back_type, "电话回访");
        Actions.pick(survey, R.id.rl_back_result, "回访成功");
        assertEquals(View.VISIBLE, survey.findViewById(R.id.ll_questionnaire).getVisibility());
        tap(survey, R.id.titlebar_tv_right);
        assertEquals("您的问卷还没填写完!", ShadowToast.getTextOfLatestToast());

        answer(survey, 0, 2);
        answer(survey, 1, 1);
        // Option 2 of question 0 with option 1 of question 1 gives 30; switching question 1 to
        // option 0 gives 50, so a new answer replaces the old one instead of adding to the score.
        assertEquals("30分", text(survey, R.id.tv_score));
        answer(survey, 1, 0);
        assertEquals("50分", text(survey, R.id.tv_score));
        tap(survey, R.id.titlebar_tv_right);
        assertEquals("您还没填写意见!", ShadowToast.getTextOfLatestToast());
        type(survey, R.id.et_suggestion, "处理太慢");

        tap(survey, R.id.btn_signature);
        SignatureActivity signature = Host.next(survey, SignatureActivity.class);
        View pad = signature.getWindow().getDecorView();
        // The signature pad is laid out the same way so it has a size when the signature is saved.
        pad.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 1080, 1920);
        tap(signature, R.id.titlebar_tv_right);
        Host.back(survey, signature);
        assertEquals(View.VISIBLE, survey.findViewById(R.id.iv_signature).getVisibility());
        tap(survey, R.id.titlebar_tv_right);
        Host.toast("提交成功");

        JSONObject image = Host.BACKEND.store().all("images").get(0);
        assertEquals("4", image.getString("type"));
        JSONObject visit = Actions.lastRecord("fw5", "1");
        // Answers are joined with # and each pairs the question id with the chosen option id;
        // question 2 carries the option picked last.
        assertEquals("vqq1,vqqo13#vqq2,vqqo21", visit.getString("fwrVqContent"));
        assertEquals(50, visit.getIntValue("fwrScore"));
        assertEquals("回访成功", visit.getString("fwrVisitResultName"));
        assertEquals("电话回访", visit.getString("fwrVisitWayName"));
        assertEquals("陈同学", visit.getString("fwrReturningUser"));
        assertEquals("处理太慢", visit.getString("fwrContent"));
        assertTrue(visit.getString("fwrUrls").endsWith("imgId=" + image.getString("imgId")));
        // The visit outcome is read from the reloaded order's visit flag; after a successful visit
        // only closing is left in the menu.
        Actions.reloads(detail, survey, fw -> fw.getFwFlagVisit() == 1);
        assertEquals(Collections.singletonList("关闭"), Orders.menu(detail));
    }

    @Test
    public void anUnsolvedResultNeedsAnOpinionAndAVisitThatReachedNoOneCanBeDoneAgain() {
        OrderDetailActivity detail = Actions.detail("a1", "fw5");
        SatisfactionActivity survey = open(detail);
        Actions.pick(survey, R.id.rl_back_type, "上门回访");
        Actions.pick(survey, R.id.rl_back_result, "问题未解决");
        // An unsolved result hides the questionnaire but still demands an opinion.
        assertEquals(View.GONE, survey.findViewById(R.id.ll_questionnaire).getVisibility());
        tap(survey, R.id.titlebar_tv_right);
        assertEquals("您还没填写意见!", ShadowToast.getTextOfLatestToast());

        Actions.pick(survey, R.id.rl_back_result, "联系不上");
        // Switching to the unreachable result hides the opinion field as well, and the submit then
        // goes through without one.
        assertEquals(View.GONE, survey.findViewById(R.id.ll_suggestion).getVisibility());
        tap(survey, R.id.titlebar_tv_right);
        Host.toast("提交成功");
        // No signature was taken, so nothing is uploaded.
        assertTrue(Host.BACKEND.store().all("images").isEmpty());
        Actions.reloads(detail, survey, fw -> fw.getFwFlagVisit() == 2);
        // The evaluation stays in the menu, so a visit that reached no one can be made again.
        assertEquals(Arrays.asList("满意度评价", "关闭"), Orders.menu(detail));
    }
}
