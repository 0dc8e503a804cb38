/*
 * Covers the maintenance record flow for the M1 and M2 templates. Scanning a code opens the item
 * screen with the template's assets, each asset is answered on its own record screen, and a commit
 * stores the record, one row per asset and the answers in the test backend. The static helpers
 * chain together, and the other scan tests reuse them: scanned waits for rows and itemList, look
 * opens one row's record screen, answer fills one check item, and record runs look, the answers
 * and the submit in that order. The assertions read the store directly, match rows by mrId and
 * rId, and take the last mlRecords entry as the one just submitted.
 */
package com.talvevex.dianyi.mvp.scan_maintenance;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.text;
import static com.talvevex.dianyi.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanHHistoryLookActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMItemActivity;
import com.talvevex.dianyi.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ScanMaintenanceTest extends AppTest {

    @Before
    public void device() {
        Scan.device();
    }

    /** The record button of row {@code position} in the asset list. */
    static ScanHHistoryLookActivity look(ScanMItemActivity item, int position) {
        Scan.row(item, R.id.detail_xrecyclerview, position).findViewById(R.id.btn_item_look).performClick();
        ScanHHistoryLookActivity look = Host.next(item, ScanHHistoryLookActivity.class);
        // The check list loads after the record screen starts, and answering before a row exists
        // would find no view.
        Host.until(() -> Scan.rows(look, R.id.xRecyclerView) > 0);
        return look;
    }

    /** Answers check item {@code position}: the 是/否 button named, or the text typed. */
    static void answer(Activity look, int position, String answer) {
        View row = Scan.row(look, R.id.xRecyclerView, position);
        // "是" and "否" are taps on the row's two buttons, and any other answer is typed into
        // edt_history_num, so those two words can never be entered as text.
        if (answer.equals("是")) row.findViewById(R.id.btn_history).performClick();
        else if (answer.equals("否")) row.findViewById(R.id.btn_history_non).performClick();
        else ((android.widget.TextView) row.findViewById(R.id.edt_history_num)).setText(answer);
        // Idle runs the work that the tap or text change queued, so it takes effect before the
        // next step.
        Host.idle();
    }

    /** The record stored last. */
    static JSONObject latest() {
        List<JSONObject> l = Host.BACKEND.store().all("mlRecords");
        // Throws if nothing has been stored yet; every caller uses it only after a successful
        // commit.
        return l.get(l.size() - 1);
    }

    static List<String> answers(JSONObject mtRecord) {
        List<String> l = new java.util.ArrayList<>();
        // An answer belongs to an asset row when its riRId equals that row's rId, and answers come
        // back in store order, for example "[是, 24, 运行平稳]".
        for (JSONObject ri : Host.BACKEND.store().where("mtRecordItems", i -> mtRecord.getString("rId").equals(i.getString("riRId"))))
            l.add(ri.getString("riRecord"));
        return l;
    }

    /** Records the asset of row {@code position} with these answers to its check items. */
    static void record(ScanMItemActivity item, int position, String... answers) {
        ScanHHistoryLookActivity look = look(item, position);
        // Answers go to check items 0 to n-1 in order. A call must give one answer for each check
        // item, or the submit is refused, as "您还有选择未填" shows in the second test.
        for (int i = 0; i < answers.length; i++) answer(look, i, answers[i]);
        tap(look, R.id.titlebar_tv_right);
        // Checking the finish here catches a refused submit at once rather than at a later step.
        assertTrue(look.isFinishing());
        Host.back(item, look);
    }

    static ScanMItemActivity scanned(MainActivity main, String code) {
        ScanMItemActivity item = Scan.scan(main, code, ScanMItemActivity.class);
        // Both the shown rows and the itemList field must be ready before the helper returns.
        Host.until(() -> Scan.rows(item, R.id.detail_xrecyclerview) > 0 && Host.field(item, "itemList") != null);
        return item;
    }

    @Test
    public void recordsTheAssetsOfAScannedM1TemplateAndSubmitsTheRecord() {
        MainActivity main = Host.start("a1");
        ScanMItemActivity item = scanned(main, "M1,mlt1");
        // A valid scan plays the beep, so the shadowed player is in the STARTED state.
        assertEquals(ShadowMediaPlayer.State.STARTED, Scan.beep.getState());
        assertEquals("一号楼机房巡检", text(item, R.id.titlebar_tv_title));
        // The header counts the template's assets, 2 for M1.
        assertEquals("相关资源资产(2)", text(item, R.id.tv_detail_count));

        ScanHHistoryLookActivity room = look(item, 0);
        assertEquals("一号楼机房", text(room, R.id.tv_history_name));
        // The room's three check items get a button answer, a number and free text.
        answer(room, 0, "是");
        answer(room, 1, "24");
        answer(room, 2, "运行平稳");
        tap(room, R.id.titlebar_tv_right);
        Host.back(item, room);
        assertEquals("已记录", Scan.text(Scan.row(item, R.id.detail_xrecyclerview, 0), R.id.btn_item_look));

        ScanHHistoryLookActivity cabinet = look(item, 1);
        answer(cabinet, 0, "否");
        answer(cabinet, 1, "30");
        // rl_detail_normal opens the status picker, and choosing "异常" makes a remark required (see
        // the next test).
        tap(cabinet, R.id.rl_detail_normal);
        Scan.pick("异常");
        type(cabinet, R.id.tv_history_explanation, "门锁损坏");
        tap(cabinet, R.id.titlebar_tv_right);
        Host.back(item, cabinet);

        tap(item, R.id.relativeLayout);
        Scan.pick("维护结果正常");
        type(item, R.id.tv_detail_explanation, "机房整体正常");
        tap(item, R.id.titlebar_tv_commit);
        Host.toast("新建维保成功");

        JSONObject mr = latest();
        assertEquals("机房整体正常", mr.getString("mrRemark"));
        assertEquals("mlt1", mr.getString("mrMltId"));
        assertEquals("M1", mr.getString("mrTypeNum"));
        assertEquals("a1", mr.getString("mrCId"));
        assertEquals("维护结果正常", mr.getString("mrConclusionName"));
        assertEquals("东校区一号教学楼", mr.getString("mrLocation"));
        List<JSONObject> assets = Host.BACKEND.store().where("mtRecords", r -> mr.getString("mrId").equals(r.getString("rMlId")));
        assertEquals(2, assets.size());
        assertEquals("rs1", assets.get(0).getString("rRAId"));
        // isNormal is 0 for the room answered normally and 1 for the cabinet marked "异常", which
        // also keeps its remark "门锁损坏".
        assertEquals(0, assets.get(0).getIntValue("isNormal"));
        assertEquals("[是, 24, 运行平稳]", answers(assets.get(0)).toString());
        assertEquals("as2", assets.get(1).getString("rRAId"));
        assertEquals(1, assets.get(1).getIntValue("isNormal"));
        assertEquals("门锁损坏", assets.get(1).getString("rRemark"));
        assertEquals("[否, 30]", answers(assets.get(1)).toString());

        // After the commit the item screen starts MainActivity and finishes, and the test hands
        // that intent to the existing main screen itself.
        Intent back = shadowOf(item).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(item.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, back);
        Host.idle();
        // The new intent moves the main pager to page 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        // The expected count comes from the store for user a1 and is compared as text, so it holds
        // however many records exist for that user.
        String done = "" + Host.BACKEND.store().where("mlRecords", r -> "a1".equals(r.getString("mrCId"))).size();
        Host.until(() -> done.equals(text(main, R.id.tv_maintenance_commit)));
    }

    @Test
    public void theRecordOfAnAssetNeedsAStatusEveryAnswerARemarkWhenAbnormalAndTheFollowUpContent() {
        // Clearing rs1's rStateName leaves the record screen with no status, so the first submit
        // is refused with "请选择状态".
        Host.BACKEND.store().find("resources", "rId", "rs1").put("rStateName", "");
        ScanMItemActivity item = scanned(Host.start("a1"), "M1,mlt1");
        ScanHHistoryLookActivity room = look(item, 0);
        tap(room, R.id.titlebar_tv_right);
        assertEquals("请选择状态", ShadowToast.getTextOfLatestToast());
        // Waits for the status choices before opening the picker.
        Host.until(() -> !((List<?>) Host.field(room, "items")).isEmpty());
        tap(room, R.id.relativeLayout);
        Scan.pick("维修");
        answer(room, 0, "是");
        answer(room, 1, "24");
        tap(room, R.id.titlebar_tv_right);
        assertEquals("您还有选择未填", ShadowToast.getTextOfLatestToast());

        // the check list bound again (as a list does when its data is set anew) still counts each item once
        ((RecyclerView) room.findViewById(R.id.xRecyclerView)).getAdapter().notifyDataSetChanged();
        answer(room, 2, "UPS告警");
        tap(room, R.id.rl_detail_normal);
        Scan.pick("异常");
        tap(room, R.id.titlebar_tv_right);
        // Marking the asset "异常" without a remark is refused with "请填写备注".
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());
        type(room, R.id.tv_history_explanation, "UPS告警");
        // btn_history_follow turns on follow-up, which then needs content in tv_history_con before
        // the submit is accepted.
        tap(room, R.id.btn_history_follow);
        tap(room, R.id.titlebar_tv_right);
        assertEquals("请填写异常内容", ShadowToast.getTextOfLatestToast());
        type(room, R.id.tv_history_con, "UPS电池需更换");
        tap(room, R.id.titlebar_tv_right);
        assertTrue(room.isFinishing());
        Host.back(item, room);

        View row = Scan.row(item, R.id.detail_xrecyclerview, 0);
        assertEquals("已记录", Scan.text(row, R.id.btn_item_look));
        // The recorded row shows the asset's new state, the follow-up marker and the state-change
        // marker.
        assertEquals("异常", Scan.text(row, R.id.tv_detail_state));
        assertEquals("异常跟踪", Scan.text(row, R.id.tv_detail_follow));
        assertEquals("状态修改", Scan.text(row, R.id.tv_detail_change));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_detail_change).getVisibility());
    }

    @Test
    public void submittingNeedsAConclusionARemarkWhenItIsAbnormalAndEveryAssetRecorded() {
        ScanMItemActivity item = scanned(Host.start("a1"), "M1,mlt1");
        // The commit checks in this order: a conclusion, then a remark when the conclusion is
        // abnormal, then every asset recorded.
        tap(item, R.id.titlebar_tv_commit);
        assertEquals("请填写维保结论", ShadowToast.getTextOfLatestToast());
        tap(item, R.id.relativeLayout);
        Scan.pick("维护结果异常");
        tap(item, R.id.titlebar_tv_commit);
        assertEquals("请填写维保备注", ShadowToast.getTextOfLatestToast());
        type(item, R.id.tv_detail_explanation, "门锁待修");
        record(item, 0, "是", "24", "正常");
        tap(item, R.id.titlebar_tv_commit);
        // Only asset 0 has been recorded, so the commit is refused.
        assertEquals("还有未记录项", ShadowToast.getTextOfLatestToast());

        // recorded again, the asset's entry is replaced
        record(item, 0, "否", "35", "空调停机");
        record(item, 1, "否", "28");
        tap(item, R.id.titlebar_tv_commit);
        Host.toast("新建维保成功");
        JSONObject mr = latest();
        assertEquals("门锁待修", mr.getString("mrRemark"));
        // The conclusion "维护结果异常" is stored as "2".
        assertEquals("2", mr.getString("mrConclusion"));
        List<JSONObject> assets = Host.BACKEND.store().where("mtRecords", r -> mr.getString("mrId").equals(r.getString("rMlId")));
        // There are still two asset rows even though rs1 was recorded twice, and its answers are
        // the second set.
        assertEquals(2, assets.size());
        assertEquals("rs1", assets.get(0).getString("rRAId"));
        assertEquals("[否, 35, 空调停机]", answers(assets.get(0)).toString());
    }

    @Test
    public void anM2TemplateShowsAllItsAssetsOnRequestAndAFollowedUpAssetOpensAnException() {
        ScanMItemActivity item = scanned(Host.start("a1"), "M2,mlt2");
        // The header counts 4 assets while the list shows 3 until tv_expand_all shows the fourth.
        assertEquals("相关资源资产(4)", text(item, R.id.tv_detail_count));
        assertEquals(3, Scan.rows(item, R.id.detail_xrecyclerview));
        tap(item, R.id.tv_expand_all);
        assertEquals(4, Scan.rows(item, R.id.detail_xrecyclerview));

        ScanHHistoryLookActivity cabinet = look(item, 0);
        answer(cabinet, 0, "是");
        answer(cabinet, 1, "31");
        // Follow-up works even though every answer was "是", and its content becomes an exception
        // for as1.
        tap(cabinet, R.id.btn_history_follow);
        type(cabinet, R.id.tv_history_con, "风扇异响");
        tap(cabinet, R.id.titlebar_tv_right);
        Host.back(item, cabinet);
        record(item, 1, "是", "15");
        // A negative number is accepted as an answer.
        record(item, 2, "是", "-18");
        record(item, 3, "是", "26");
        tap(item, R.id.relativeLayout);
        Scan.pick("维护结果正常");
        tap(item, R.id.titlebar_tv_commit);
        Host.toast("新建维保成功");

        JSONObject mr = latest();
        assertEquals("mlt2", mr.getString("mrMltId"));
        List<JSONObject> assets = Host.BACKEND.store().where("mtRecords", r -> mr.getString("mrId").equals(r.getString("rMlId")));
        assertEquals(4, assets.size());
        // The asset row's etId points to the exception made from its follow-up, and that exception
        // is linked to the record by etMlId.
        JSONObject et = Host.BACKEND.store().find("exceptions", "etId", assets.get(0).getString("etId"));
        assertEquals("风扇异响", et.getString("etContent"));
        assertEquals("as1", et.getString("etRAId"));
        assertEquals(mr.getString("mrId"), et.getString("etMlId"));
    }

    @Test
    public void aCodeOfNoMaintenanceTemplateOpensNothing() {
        MainActivity main = Host.start("a1");
        CaptureActivity capture = Scan.scanner(main);
        // Scan.hold hands the scanner a code that is not a maintenance template code.
        Scan.hold(capture, "0306,as1");
        Host.back(main, capture);
        assertEquals("此二维码不是维保二维码", ShadowToast.getTextOfLatestToast());
        // Goes through every intent started on main and fails if any opened a ScanMItem screen;
        // intents with no component are allowed.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; )
            assertTrue(i.getComponent() == null || !i.getComponent().getClassName().contains("ScanMItem"));
    }
}
