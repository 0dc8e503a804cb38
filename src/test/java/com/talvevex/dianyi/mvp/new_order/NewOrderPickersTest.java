/*
 * Tests the pickers that the new order form opens: the requester search, the asset and resource
 * link screens, and the address popup. It reuses NewOrderTest's helpers to open the form, choose
 * from popups, submit, and read the sent order from the backend store. The list, rows and search
 * helpers read XRecyclerContentLayout lists after a forced layout. Some tests add records to
 * Host.BACKEND's store before the screens load them, so the backend answers with them.
 */
package com.talvevex.dianyi.mvp.new_order;

import static com.talvevex.dianyi.Screens.popup;
import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.text;
import static com.talvevex.dianyi.Screens.type;
import static com.talvevex.dianyi.mvp.new_order.NewOrderTest.choose;
import static com.talvevex.dianyi.mvp.new_order.NewOrderTest.fillRequired;
import static com.talvevex.dianyi.mvp.new_order.NewOrderTest.form;
import static com.talvevex.dianyi.mvp.new_order.NewOrderTest.pick;
import static com.talvevex.dianyi.mvp.new_order.NewOrderTest.sent;
import static com.talvevex.dianyi.mvp.new_order.NewOrderTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.new_order.view.NewOrderActivity;
import com.talvevex.dianyi.mvp.new_order.view.NewSearchActivity;
import com.talvevex.dianyi.mvp.new_order.view.NewSearchUser;
import com.talvevex.dianyi.mvp.new_order.view.NewSourceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/** The pickers of the new work order form: requester, linked assets and resources, address. */
public class NewOrderPickersTest extends AppTest {

    /**
     * The list lives inside the XRecyclerContentLayout with id recyclerContentLayout.
     */
    static RecyclerView list(Activity a) {
        return ((XRecyclerContentLayout) a.findViewById(R.id.recyclerContentLayout)).getRecyclerView();
    }

    /** The texts of the rows a list shows. */
    static List<String> rows(Activity a) {
        // Only rows that are laid out are children, so the screen is laid out first. With a 1920
        // height, rows beyond what fits are not read.
        Lists.layOut(a, 1920);
        List<String> out = new ArrayList<>();
        RecyclerView l = list(a);
        for (int i = 0; i < l.getChildCount(); i++) {
            // Children without tv_item are skipped, so only item rows are counted.
            View tv = l.getChildAt(i).findViewById(R.id.tv_item);
            if (tv != null) out.add(((android.widget.TextView) tv).getText().toString());
        }
        return out;
    }

    /**
     * The requester type is chosen first, because tapping the name row without a type only shows a
     * toast.
     */
    static NewSearchUser requesterSearch(NewOrderActivity form, String requesterType) {
        choose(form, R.id.rl_new_order_choose1, requesterType);
        tap(form, R.id.rl_new_order_choose2);
        return Host.next(form, NewSearchUser.class);
    }

    static void search(Activity a, String keyword) {
        type(a, R.id.et_keyword, keyword);
        tap(a, R.id.tv_search);
    }

    /** Picks in the address popup's list (lv_campus, lv_area or lv_building) the item with this text. */
    static void pickPlace(int listId, String place) {
        ListView l = popup().findViewById(listId);
        // The popup fills its lists as data arrives, so the wait lasts until the place text is
        // listed. The tap then uses that text's index.
        Host.until(() -> l.getAdapter() != null && NewOrderTest.itemTexts(l).contains(place));
        l.performItemClick(null, NewOrderTest.itemTexts(l).indexOf(place), 0);
        Host.idle();
    }

    @Test
    public void searchesRequestersPageByPageAndFillsTheForm() {
        // Eleven matching users: the first search shows at least ten, and scrolling to the end
        // loads the eleventh.
        for (int i = 1; i <= 11; i++) {
            JSONObject u = new JSONObject();
            u.put("uId", "tu" + i);
            u.put("uLoginName", "t" + i);
            u.put("uUserName", "测试用户" + i);
            u.put("uOrgName", "示例机构");
            Host.BACKEND.store().all("userInfos").add(u);
        }
        NewOrderActivity form = form(null, null);
        NewSearchUser search = requesterSearch(form, "2- 教师");
        assertEquals("请求人", text(search, R.id.titlebar_tv_title));
        search(search, "测试用户");
        Host.until(() -> list(search).getAdapter().getItemCount() >= 10);
        assertEquals("测试用户1(t1)", rows(search).get(0));
        Lists.scrollToEnd(search, list(search));
        Host.until(() -> list(search).getAdapter().getItemCount() == 11);

        // Searching by a phone number finds the one matching user. The form then takes that user's
        // name, account, address and room.
        search(search, "13900000003");
        Host.until(() -> rows(search).equals(List.of("黄工(u1003)")));
        Lists.tapRow(search, list(search), 0);
        Host.back(form, search);
        assertEquals("黄工", text(form, R.id.order_request_name));
        assertEquals("u1003", text(form, R.id.order_request_account));
        assertEquals("西校区办公区信息中心", text(form, R.id.order_request_address));
        assertEquals("101", text(form, R.id.order_request_room));
    }

    @Test
    public void aNewCampusInTheAddressPopupDropsTheAreaAndBuildingPickedBefore() {
        NewOrderActivity form = form(null, null);
        fillRequired(form);
        tap(form, R.id.order_request_address);
        pickPlace(R.id.lv_campus, "东校区");
        pickPlace(R.id.lv_area, "教学区");
        pickPlace(R.id.lv_building, "一号教学楼");
        // Tapping tv_campus goes back to the campus list. Picking another campus must drop the
        // area and building chosen before, which the sent order shows as null ids.
        popup().findViewById(R.id.tv_campus).performClick();
        pickPlace(R.id.lv_campus, "西校区");
        popup().findViewById(R.id.tv_commit).performClick();
        Host.idle();
        assertEquals("西校区", text(form, R.id.order_request_address));
        submit(form);
        JSONObject fw = sent(form);
        assertEquals("cp2", fw.getString("fwCampusId"));
        assertNull(fw.get("fwAreaId"));
        assertNull(fw.get("fwBuildingId"));
        assertEquals("西校区", fw.getString("fwAddress"));
    }

    @Test
    public void aTechnicianRequesterIsFoundAmongTheOrganizationsPeople() {
        NewOrderActivity form = form(null, null);
        NewSearchUser search = requesterSearch(form, "5- 运维组员");
        // The user 赵六 belongs to another organization, so the search finds nothing and the
        // no-more-data toast shows.
        search(search, "赵六"); // of another organization
        Host.toast("没有更多数据加载");
        search(search, "李");
        Host.until(() -> rows(search).equals(List.of("李四(lisi)")));
        Lists.tapRow(search, list(search), 0);
        Host.back(form, search);
        assertEquals("李四", text(form, R.id.order_request_name));
        assertEquals("lisi", text(form, R.id.order_request_account));
        assertEquals("13800000002", text(form, R.id.order_request_phone));
    }

    @Test
    public void assetsAreLinkedFromTheUsersOrganizationAndNeedAChoice() {
        NewOrderActivity form = form(null, null);
        tap(form, R.id.rl_order_time_assets);
        NewSearchActivity assets = Host.next(form, NewSearchActivity.class);
        assertEquals("网络设备", text(assets, R.id.tv_filter_left));
        Host.until(() -> !rows(assets).isEmpty());
        // The row count must equal the store's assets of 示例机构 of type 网络设备, the filter the screen
        // opens with.
        assertEquals(Host.BACKEND.store().where("assets", o -> "示例机构".equals(o.getString("aOrgName"))
                && "网络设备".equals(o.getString("aType"))).size(), list(assets).getAdapter().getItemCount());
        // Linking with nothing selected gives a toast instead of going back.
        tap(assets, R.id.btn_new_related);
        assertEquals("请选择关联资产", ShadowToast.getTextOfLatestToast());
        search(assets, "");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resourcesAreLinkedByCategoryFromTheUsersOrganization() {
        // A resource of category 出口带宽 for the same organization. It only shows after the category
        // filter changes.
        JSONObject exit = new JSONObject();
        exit.put("rId", "rsx");
        exit.put("rName", "东区出口");
        exit.put("rType", "出口带宽");
        exit.put("rTypeNum", "0302");
        exit.put("rOrgName", "示例机构");
        Host.BACKEND.store().all("resources").add(exit);
        NewOrderActivity form = form(null, null);
        tap(form, R.id.rl_order_time_source);
        NewSourceActivity resources = Host.next(form, NewSourceActivity.class);
        assertEquals("机房", text(resources, R.id.tv_filter_left));
        Host.until(() -> rows(resources).equals(List.of("一号楼机房", "信息中心机房")));
        Lists.tapRow(resources, list(resources), 0);
        tap(resources, R.id.ll_filter_left);
        pick("出口带宽");
        Host.until(() -> rows(resources).equals(List.of("东区出口")));
        Lists.tapRow(resources, list(resources), 0);
        // Picks made under different categories add up, so the button counts both.
        assertEquals("全部关联(2)", text(resources, R.id.btn_new_related));
        // an empty keyword searches nothing: a resource added now stays unseen
        JSONObject late = (JSONObject) exit.clone();
        late.put("rId", "rsy");
        Host.BACKEND.store().all("resources").add(late);
        search(resources, "");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        Lists.settle();
        assertEquals(List.of("东区出口"), rows(resources));

        tap(resources, R.id.btn_new_related);
        Host.back(form, resources);
        assertEquals("一号楼机房,东区出口", text(form, R.id.tv_order_time_source));
        fillRequired(form);
        submit(form);
        // The sent ids keep pick order, one entry per resource, joined by ";".
        assertEquals("4,rs1;2,rsx", sent(form).getString("fwResourceIds"));
    }

    @Test
    public void anotherOrganizationsUserSeesItsOwnResources() {
        // The a4 login belongs to another organization, so the resource list shows only that
        // organization's machine room.
        Host.keepLogin("a4");
        NewSourceActivity resources = org.robolectric.Robolectric.buildActivity(NewSourceActivity.class).setup().get();
        Host.until(() -> rows(resources).equals(List.of("主楼机房")));
    }
}
