/*
 * Tests the new work order form end to end, through the Robolectric shadows and the test backend
 * in Host.BACKEND. The static helpers perform the user's steps: open the form, choose from bottom
 * popups, pick a requester, fill the required fields and submit. sent waits for the form to
 * finish, takes the detail intent it started, stores it in detail, and looks the order up in the
 * store. The tests check the validation order, the defaults, dictionary codes against names,
 * pictures uploaded before the order, and the scan entry.
 */
package com.talvevex.dianyi.mvp.new_order;

import static com.talvevex.dianyi.Screens.popup;
import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.text;
import static com.talvevex.dianyi.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.base.PicUploadModel;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.new_order.view.NewOrderActivity;
import com.talvevex.dianyi.mvp.new_order.view.NewSearchActivity;
import com.talvevex.dianyi.mvp.new_order.view.NewSearchUser;
import com.talvevex.dianyi.mvp.new_order.view.NewSourceActivity;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.SpreadButtonPopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/** The new work order form (NewOrderActivity): an order made end to end, its checks, its pictures, a scanned item. */
public class NewOrderTest extends AppTest {

    // ---- what a person does on these screens ----

    /** 新建工单 from the main screen's quick actions. */
    static NewOrderActivity fromQuickActions(MainActivity main) {
        // ll_more opens the spread-button popup, and its tv_new_order item starts the form.
        tap(main, R.id.ll_more);
        popup().findViewById(R.id.tv_new_order).performClick();
        // The looper is advanced by the popup's animation time before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SpreadButtonPopupWindow.ANIM_TIME));
        return Host.next(main, NewOrderActivity.class);
    }

    /** The form as a scan or a detail screen's 报修 opens it, for the kept login of a1. */
    static NewOrderActivity form(String num, String id) {
        // Each call keeps the a1 login first, so the form always opens for that user.
        Host.keepLogin("a1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewOrderActivity.class);
        // Both extras are set together, and only when num is given; null opens a blank form.
        if (num != null) intent.putExtra("resource_or_asset_num", num).putExtra("resource_or_asset_id", id);
        NewOrderActivity form = Robolectric.buildActivity(NewOrderActivity.class, intent).setup().get();
        Host.idle();
        return form;
    }

    /** The texts of the bottom list popup shown last, once it shows. */
    static List<String> options() {
        // Waits for the last popup window to show and to hold a listView, since the form opens
        // popups only after its data arrives.
        Host.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()
                && popup().findViewById(R.id.listView) != null);
        ListView list = popup().findViewById(R.id.listView);
        Host.until(() -> list.getAdapter() != null);
        return itemTexts(list);
    }

    static List<String> itemTexts(ListView list) {
        // Each adapter item is a PopupWindowItem, and its getTxt is the shown text.
        return java.util.stream.IntStream.range(0, list.getAdapter().getCount())
                .mapToObj(i -> ((PopupWindowItem) list.getAdapter().getItem(i)).getTxt()).collect(Collectors.toList());
    }

    /** Taps the row, waits for its list and picks the item with this text. */
    static void choose(Activity a, int row, String item) {
        tap(a, row);
        pick(item);
    }

    static void pick(String item) {
        // options() is read again for the index, so the position matches the list as it is at tap
        // time.
        Host.until(() -> options().contains(item));
        ListView list = popup().findViewById(R.id.listView);
        list.performItemClick(null, options().indexOf(item), 0);
        Host.idle();
    }

    /** The names of a dictionary type, in store order. */
    static List<String> dict(String type) {
        return Host.BACKEND.store().where("selectItems", o -> type.equals(o.getString("type"))).stream()
                .map(o -> o.getString("dName")).collect(Collectors.toList());
    }

    static String code(String type, String name) {
        // get(0) fails when the dictionary has no such name, so a wrong name fails the test here.
        return Host.BACKEND.store().where("selectItems", o -> type.equals(o.getString("type")) && name.equals(o.getString("dName")))
                .get(0).getString("dCode");
    }

    /** The first SLA of 示例机构. */
    static String sla() {
        return Host.BACKEND.store().where("slas", o -> "示例机构".equals(o.getString("orgName"))).get(0).getString("slaName");
    }

    static List<JSONObject> orders() {
        return Host.BACKEND.store().all("faultWorks");
    }

    /** The requester picked through NewSearchUser by this keyword (the first row). */
    static void requester(NewOrderActivity form, String keyword) {
        // The first row of the search result is taken, so the keyword must make the wanted user
        // come first.
        tap(form, R.id.rl_new_order_choose2);
        NewSearchUser search = Host.next(form, NewSearchUser.class);
        type(search, R.id.et_keyword, keyword);
        tap(search, R.id.tv_search);
        Lists.tapRow(search, ((XRecyclerContentLayout) search.findViewById(R.id.recyclerContentLayout)).getRecyclerView(), 0);
        Host.back(form, search);
    }

    /** Everything the checks ask for, with the requester 陈同学 and the first SLA, entry and options. */
    static void fillRequired(NewOrderActivity form) {
        // The order matters: the requester type comes before the requester, and the category
        // before the catalogue, because each later row answers with a toast if the earlier one is
        // empty.
        choose(form, R.id.rl_new_order_choose0, "电话");
        choose(form, R.id.rl_new_order_choose1, "1- 学生");
        requester(form, "陈同学");
        type(form, R.id.et_new_order_info, "宿舍网口不通");
        type(form, R.id.et_new_feedback, "305房间网口无信号");
        choose(form, R.id.rl_order_time_sla, sla());
        choose(form, R.id.rl_order_time_category, "网络服务");
        choose(form, R.id.rl_order_time_catalogue, "有线网络");
    }

    static void submit(NewOrderActivity form) {
        tap(form, R.id.titlebar_tv_right);
    }

    /** The detail screen the form opened last. */
    static Intent detail;

    /** The order the form sent, once the form has opened the detail screen for it and closed. */
    static JSONObject sent(NewOrderActivity form) {
        // The form finishes after it starts the detail screen, so waiting for isFinishing means
        // every start has been recorded.
        Host.until(form::isFinishing);
        Intent next;
        // Started intents without a component are skipped until the one naming an activity comes
        // up.
        do {
            next = shadowOf(form).getNextStartedActivity();
        } while (next.getComponent() == null);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        detail = next;
        // The order is looked up by the fwId that the detail intent carries as order_id.
        return Host.BACKEND.store().find("faultWorks", "fwId", next.getStringExtra("order_id"));
    }

    // ---- the jobs ----

    @Test
    public void createsAnOrderFromTheQuickActionsAndTheHomeCountFollows() {
        MainActivity main = Host.start("a1");
        NewOrderActivity form = fromQuickActions(main);
        assertEquals("新建工单", text(form, R.id.titlebar_tv_title));
        assertEquals("提交", text(form, R.id.titlebar_tv_right));
        // The count before submitting lets the test check that exactly one order is added.
        int before = orders().size();
        // Waiting until the home count shows means the later check sees a changed value, not a
        // first load.
        Host.until(() -> !text(main, R.id.tv_my_order_num).isEmpty());

        fillRequired(form);
        assertEquals("13900000001", text(form, R.id.order_request_phone));
        assertEquals("东校区生活区学生宿舍3栋", text(form, R.id.order_request_address));
        // Options other than the first are chosen where possible, so a value that only matches the
        // default would fail.
        String priority = dict("fwPriority").get(1), urgency = dict("fwUrgency").get(0),
                level = dict("fwAffectingLevel").get(1), difficulty = dict("fwTechnicalDifficulty").get(2),
                slot = dict("fwAppointTime").get(1);
        choose(form, R.id.rl_order_time_priority, priority);
        assertEquals("优先级:" + priority, text(form, R.id.tv_order_time_priority));
        choose(form, R.id.rl_order_time_degree, urgency);
        choose(form, R.id.rl_order_time_level, level);
        choose(form, R.id.rl_order_time_difficulty, difficulty);
        choose(form, R.id.ll_new_order_timeOf, slot);
        type(form, R.id.order_request_phone_non, "13700000000");
        // the work group, then one of its technicians
        choose(form, R.id.rl_order_choose_group, "网络维护组");
        // Picking the work group fills rv_new_order with its technicians; row 0 is the one the
        // order is assigned to.
        Lists.tapRow(form, form.findViewById(R.id.rv_new_order), 0);
        // a linked asset and a linked resource
        tap(form, R.id.rl_order_time_assets);
        NewSearchActivity assets = Host.next(form, NewSearchActivity.class);
        Lists.tapRow(assets, ((XRecyclerContentLayout) assets.findViewById(R.id.recyclerContentLayout)).getRecyclerView(), 0);
        tap(assets, R.id.btn_new_related);
        Host.back(form, assets);
        assertEquals("核心交换机", text(form, R.id.tv_order_time_assets));
        tap(form, R.id.rl_order_time_source);
        NewSourceActivity resources = Host.next(form, NewSourceActivity.class);
        Lists.tapRow(resources, ((XRecyclerContentLayout) resources.findViewById(R.id.recyclerContentLayout)).getRecyclerView(), 0);
        tap(resources, R.id.btn_new_related);
        Host.back(form, resources);
        assertEquals("一号楼机房", text(form, R.id.tv_order_time_source));

        submit(form);
        JSONObject fw = sent(form);
        assertEquals(before + 1, orders().size());
        assertEquals("示例机构", fw.getString("fwOrgName"));
        assertEquals("c1", fw.getString("fwCreatorId"));
        assertEquals("Phone", fw.getString("fwRequestSource"));
        assertEquals("1- 学生", fw.getString("fwTypeName"));
        assertEquals("u1001", fw.getString("fwLoginName"));
        assertEquals("陈同学", fw.getString("fwUserName"));
        assertEquals("13900000001", fw.getString("fwTel"));
        assertEquals("13700000000", fw.getString("fwInterimTel"));
        // The campus, area, building, address and room come from the requester picked, not from
        // the address popup.
        assertEquals("cp1", fw.getString("fwCampusId")); // the requester's place
        assertEquals("ar2", fw.getString("fwAreaId"));
        assertEquals("bd3", fw.getString("fwBuildingId"));
        assertEquals("东校区生活区学生宿舍3栋", fw.getString("fwAddress"));
        assertEquals("305", fw.getString("fwRoom"));
        assertEquals("宿舍网口不通", fw.getString("fwTitle"));
        assertEquals("305房间网口无信号", fw.getString("fwDescription"));
        assertEquals(sla(), fw.getString("fwSlaName"));
        assertEquals("有线网络", fw.getString("fwSeName"));
        // Codes are checked against the store's dictionary for the chosen names; the name fields
        // carry the text itself.
        assertEquals(code("fwPriority", priority), fw.getString("fwPriority"));
        assertEquals(code("fwUrgency", urgency), fw.getString("fwUrgency"));
        assertEquals(urgency, fw.getString("fwUrgencyName"));
        assertEquals(code("fwAffectingLevel", level), fw.getString("fwAffectingLevel"));
        assertEquals(level, fw.getString("fwAffectingLevelName"));
        assertEquals(difficulty, fw.getString("fwTechnicalDifficultyName"));
        assertEquals(slot, fw.getString("fwAppointTimeName"));
        assertEquals("as3", fw.getString("fwAssetsIds"));
        assertEquals("4,rs1", fw.getString("fwResourceIds"));
        assertEquals("t1", fw.getString("fwCurrentTId"));
        assertEquals("张三", fw.getString("fwCurrentCName"));
        // With a technician assigned the state name is 处理中; the checks test, which assigns none,
        // gets 待受理.
        assertEquals("处理中", fw.getString("fwStateName"));
        OrderDetailActivity shown = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        ((ViewGroup) shown.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        Host.idle();
        // The info fragment is reached through Host.field by its field name, and its title is
        // awaited because it loads after the tab click.
        View info = ((Fragment) Host.field(shown, "orderInfoFragment")).getView();
        Host.until(() -> "宿舍网口不通".equals(((TextView) info.findViewById(R.id.tv_order_title)).getText().toString()));

        // the form hands RESULT_OK back, and the home tab counts the new order in 张三's hands
        assertTrue(form.isFinishing());
        Host.back(main, form);
        // The expected home count is the store's orders whose fwCurrentCId is c1 and whose fwState
        // does not start with "6".
        String mine = String.valueOf(Host.BACKEND.store().where("faultWorks",
                o -> "c1".equals(o.getString("fwCurrentCId")) && !o.getString("fwState").startsWith("6")).size());
        Host.until(() -> mine.equals(text(main, R.id.tv_my_order_num)));
    }

    @Test
    public void theChecksAnswerInTheirOrder() {
        NewOrderActivity form = form(null, null);
        int before = orders().size();
        // Each submit must answer with the next message. The fix at the same index then clears
        // that check, so the loop shows that the checks run in this order and stop at the first
        // failure.
        String[] answers = {"请选择请求来源", "请选择请求人类别", "请选择请求人姓名", "请输入标题", "请输入问题描述",
                "请选择SLA", "请选择服务类别", "请选择服务目录"};
        Runnable[] fixes = {
                () -> choose(form, R.id.rl_new_order_choose0, "微信"),
                () -> choose(form, R.id.rl_new_order_choose1, "2- 教师"),
                () -> requester(form, "刘老师"),
                () -> type(form, R.id.et_new_order_info, "投影仪不亮"),
                () -> type(form, R.id.et_new_feedback, "201教室投影仪无法开机"),
                () -> choose(form, R.id.rl_order_time_sla, sla()),
                () -> choose(form, R.id.rl_order_time_category, "网络服务"),
                () -> choose(form, R.id.rl_order_time_catalogue, "无线网络")};
        for (int i = 0; i < answers.length; i++) {
            submit(form);
            assertEquals(answers[i], ShadowToast.getTextOfLatestToast());
            fixes[i].run();
        }
        // priority, urgency, influence and difficulty have defaults, so the form is complete now
        submit(form);
        JSONObject fw = sent(form);
        assertEquals(before + 1, orders().size());
        // None of these four were chosen, so the order carries the form's default codes.
        assertEquals("4-Low", fw.getString("fwPriority"));
        assertEquals("3-Low", fw.getString("fwUrgency"));
        assertEquals("3-Low", fw.getString("fwAffectingLevel"));
        assertEquals("3-Low", fw.getString("fwTechnicalDifficulty"));
        // the defaults are codes of the dictionary, so the order gets their names
        assertEquals(Arrays.asList("低", "低", "个人", "简单"), Arrays.asList(fw.getString("fwPriorityName"),
                fw.getString("fwUrgencyName"), fw.getString("fwAffectingLevelName"), fw.getString("fwTechnicalDifficultyName")));
        assertEquals("无线网络", fw.getString("fwSeName"));
        assertEquals("待受理", fw.getString("fwStateName"));
        // Nothing was linked, so the order carries no asset ids.
        assertNull(fw.get("fwAssetsIds"));
    }

    @Test
    public void aRequesterNeedsItsTypeAndAnEntryItsServiceType() {
        NewOrderActivity form = form(null, null);
        // Without a requester type the tap only toasts, and no search screen starts, as the null
        // next activity below shows.
        tap(form, R.id.rl_new_order_choose2);
        assertEquals("请选择请求人类别", ShadowToast.getTextOfLatestToast());
        tap(form, R.id.rl_order_time_catalogue);
        assertEquals("请选择服务类别", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        choose(form, R.id.rl_order_time_category, "设备服务");
        tap(form, R.id.rl_order_time_catalogue);
        // The catalogue list depends on the category: under 设备服务 it holds only 多媒体设备.
        assertEquals(List.of("多媒体设备"), options());
    }

    @Test
    public void urgencyAndInfluenceEachLoadAndKeepTheirOwnList() {
        NewOrderActivity form = form(null, null);
        tap(form, R.id.rl_order_time_degree);
        // Each popup must show its own dictionary in store order. If one list were reused for both
        // rows, the second wait would not end.
        Host.until(() -> options().equals(dict("fwUrgency")));
        pick(dict("fwUrgency").get(0));
        assertEquals("紧急程度:" + dict("fwUrgency").get(0), text(form, R.id.tv_order_time_degree));
        tap(form, R.id.rl_order_time_level);
        Host.until(() -> options().equals(dict("fwAffectingLevel")));
        pick(dict("fwAffectingLevel").get(0));
        assertEquals("影响程度:" + dict("fwAffectingLevel").get(0), text(form, R.id.tv_order_time_level));
    }

    @Test
    public void picturesFromTheCameraAndTheAlbumAreUploadedBeforeTheOrder() {
        // Three files on the device: one is taken as a photo, two are picked in the album, and the
        // second item in the grid is then deleted.
        File a = Pictures.picture("a.png"), b = Pictures.picture("b.png"), c = Pictures.picture("c.png");
        Pictures.onDevice(a, b, c);
        Pictures.grantCameraAndStorage();
        NewOrderActivity form = form(null, null);
        GridView grid = form.findViewById(R.id.gv_new_multi_pic);
        Pictures.add(grid, 0);
        Pictures.takePhoto(form);
        Pictures.add(grid, 1);
        Pictures.pickInAlbum(form, 0, 2);
        // The album pick of indexes 0 and 2 adds two pictures after the photo, and the grid count
        // is 4.
        assertEquals(4, grid.getAdapter().getCount());
        // the second picture goes again
        Pictures.delete(grid, 1, true);
        assertEquals(3, grid.getAdapter().getCount());
        // After the delete, c is the second item.
        assertEquals(c.getAbsolutePath(), grid.getAdapter().getItem(1));

        int images = Host.BACKEND.store().all("images").size();
        fillRequired(form);
        // Compression turns each remaining picture into a base64 string; submitting before both
        // exist would give the wait-for-compression toast.
        Host.until(() -> ((PicUploadModel) Host.field(form, "mPicUploadModel")).getBase64Strs().size() == 2);
        submit(form);
        JSONObject fw = sent(form);
        List<JSONObject> uploaded = Host.BACKEND.store().all("images");
        // Each picture is stored as an image of type 1 before the order. fwUrls holds the base URL
        // plus home/Image?imgId= and the image id for each one.
        assertEquals(images + 2, uploaded.size());
        List<String> urls = List.of(fw.getString("fwUrls").split(","));
        assertEquals(2, urls.size());
        for (JSONObject img : uploaded.subList(images, images + 2)) {
            assertEquals("1", img.getString("type"));
            assertTrue(urls.contains(Host.BACKEND.baseUrl() + "home/Image?imgId=" + img.getString("imgId")));
        }
    }

    @Test
    public void anOrderWaitsUntilItsPicturesAreCompressed() {
        // A paused executor holds the AsyncTasks, so compression does not finish until runAll.
        PausedExecutorService compressing = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(compressing);
        Pictures.onDevice(Pictures.picture("a.png"));
        Pictures.grantCameraAndStorage();
        NewOrderActivity form = form(null, null);
        Pictures.add(form.findViewById(R.id.gv_new_multi_pic), 1);
        Pictures.pickInAlbum(form, 0);
        fillRequired(form);
        int before = orders().size(), images = Host.BACKEND.store().all("images").size();
        submit(form);
        // While compression is pending, submit only toasts: no order and no image reaches the
        // store.
        assertEquals("图片正在压缩, 请稍候再试", ShadowToast.getTextOfLatestToast());
        assertEquals(before, orders().size());
        assertEquals(images, Host.BACKEND.store().all("images").size());

        // Running the held tasks and idling the looper completes compression, so the second submit
        // sends the order with its one picture.
        compressing.runAll();
        Host.idle();
        submit(form);
        assertEquals(1, sent(form).getString("fwUrls").split(",").length);
    }

    @Test
    public void reportsAFaultForAScannedAssetOrResource() {
        // The scan extras preset the linked asset. The form loads its name, which is awaited
        // before filling the rest.
        NewOrderActivity asset = form("0306", "as1");
        Host.until(() -> "核心机柜A01".equals(text(asset, R.id.tv_order_time_assets)));
        fillRequired(asset);
        submit(asset);
        JSONObject fw = sent(asset);
        assertEquals("as1", fw.getString("fwAssetsIds"));
        // fwAssetsNames joins the asset's id, number, name, code and state with "#"; for a
        // resource the code is missing.
        assertEquals("as1#0306#核心机柜A01#JG-001#在用", fw.getString("fwAssetsNames"));

        NewOrderActivity resource = form("0305", "rs1");
        Host.until(() -> "一号楼机房".equals(text(resource, R.id.tv_order_time_source)));
        fillRequired(resource);
        submit(resource);
        fw = sent(resource);
        assertEquals("4,rs1", fw.getString("fwResourceIds"));
        assertEquals("rs1#0305#一号楼机房#在用", fw.getString("fwResourceNames"));
    }
}
