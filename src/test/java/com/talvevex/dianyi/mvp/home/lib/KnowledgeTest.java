/*
 * Tests the knowledge library screens against the store in Host.BACKEND: tab titles and row
 * counts, the detail screen, following and unfollowing, and a search whose scope follows the tab
 * it was opened from. Expected counts come from the same store the screens read, filtered to one
 * organisation, so they follow the seeded data, while some titles are fixed strings that depend on
 * it. Most tests start from the main screen with account "a1". The follow test instead keeps that
 * login and builds detail screens directly.
 */
package com.talvevex.dianyi.mvp.home.lib;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.text;
import static com.talvevex.dianyi.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.view.knowledge_lib.KnowledgeDetailActivity;
import com.talvevex.dianyi.mvp.home.view.knowledge_lib.KnowledgeLibActivity;
import com.talvevex.dianyi.mvp.home.view.knowledge_lib.SearchKnowledgeActivity;
import com.talvevex.dianyi.mvp.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Predicate;

public class KnowledgeTest extends AppTest {

    /**
     * The organisation check runs first, so p only sees that organisation's rows.
     */
    private static List<JSONObject> knowledge(Predicate<JSONObject> p) {
        return Host.BACKEND.store().where("knowledge", k -> "示例机构".equals(k.getString("kOrgName")) && p.test(k));
    }

    /**
     * True when at least one "collects" row pairs the item with the account; duplicate pairs still
     * give true.
     */
    private static boolean followed(String kId, String aId) {
        return !Host.BACKEND.store().where("collects", c -> kId.equals(c.getString("kId")) && aId.equals(c.getString("aId"))).isEmpty();
    }

    private static KnowledgeLibActivity library() {
        MainActivity main = Host.start("a1");
        tap(main, R.id.ll_knowledge_lib);
        // Host.next yields the KnowledgeLibActivity that the tile tap started from main.
        return Host.next(main, KnowledgeLibActivity.class);
    }

    /** The detail screen opened as a tab's row opens it. */
    private static KnowledgeDetailActivity detail(String kId, boolean attentioned) {
        // "is_attentioned" sets the follow state the screen starts in, whatever the store says.
        // The follow test relies on this to create a mismatch.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgeDetailActivity.class)
                .putExtra("knowledge_id", kId).putExtra("is_attentioned", attentioned);
        // setup() takes the activity through create, start and resume. The wait on the private
        // mKnowledge field keeps taps away until the item has loaded.
        KnowledgeDetailActivity detail = Robolectric.buildActivity(KnowledgeDetailActivity.class, intent).setup().get();
        Host.until(() -> Host.field(detail, "mKnowledge") != null);
        return detail;
    }

    @Test
    public void showsTheThreeTabsAndAFollowedItemsDetail() {
        KnowledgeLibActivity lib = library();
        assertEquals("知识库", text(lib, R.id.titlebar_tv_title));
        assertEquals("我的关注", Lists.tabTitle(lib, 0));
        assertEquals("我的", Lists.tabTitle(lib, 1));
        assertEquals("全部", Lists.tabTitle(lib, 2));
        View followedTab = Lists.page(lib, 0), mineTab = Lists.page(lib, 1), allTab = Lists.page(lib, 2);
        // Tab 0 holds every item "a1" follows and tab 1 every item "a1" created. Neither is capped
        // here, unlike tab 2 below.
        Lists.rows(followedTab, knowledge(k -> followed(k.getString("kId"), "a1")).size());
        Lists.rows(mineTab, knowledge(k -> "a1".equals(k.getString("kCreator"))).size());
        // The all tab shows one page of at most 10 rows, so 14 matching items give 10 rows.
        Lists.rows(allTab, Math.min(10, knowledge(k -> true).size()));
        assertEquals("宿舍网络故障排查", Lists.text(mineTab, 0, R.id.tv_title));
        assertEquals("投影仪无信号处理", Lists.text(followedTab, 0, R.id.tv_title));
        assertEquals("1人关注", Lists.text(followedTab, 0, R.id.tv_collect_num));

        Lists.tapRow(followedTab, 0);
        KnowledgeDetailActivity detail = Host.next(lib, KnowledgeDetailActivity.class);
        // Waits for the title, so the other fields below are read only after the detail has
        // arrived.
        Host.until(() -> !text(detail, R.id.tv_knowledge_title).isEmpty());
        JSONObject k2 = Host.BACKEND.store().find("knowledge", "kId", "k2");
        assertEquals("投影仪无信号处理", text(detail, R.id.tv_knowledge_title));
        assertEquals("王五", text(detail, R.id.tv_author));
        // Only the first 16 characters of kAddTime are expected, that is the date plus hours and
        // minutes, without seconds.
        assertEquals(k2.getString("kAddTime").substring(0, 16), text(detail, R.id.tv_date));
        assertEquals("投影仪开机无画面的常见原因", text(detail, R.id.tv_content));
        // The solution is read back from the data last passed to the WebView's
        // loadDataWithBaseURL.
        assertEquals(k2.getString("kSolution"), shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
        assertEquals("取消关注", text(detail, R.id.tv_attention));
    }

    @Test
    public void anItemUnfollowedFromMyFollowedTabLeavesItOnReturn() {
        KnowledgeLibActivity lib = library();
        View followedTab = Lists.page(lib, 0);
        // Expects exactly one followed item, which the later checks take to be k2.
        Lists.rows(followedTab, 1);
        Lists.tapRow(followedTab, 0);
        KnowledgeDetailActivity detail = Host.next(lib, KnowledgeDetailActivity.class);
        Host.until(() -> Host.field(detail, "mKnowledge") != null);
        tap(detail, R.id.ll_attention);
        Host.toast("取消关注成功");
        // The store no longer holds the pair once the toast has appeared.
        assertFalse(followed("k2", "a1"));

        tap(detail, R.id.titlebar_ll_left);
        assertTrue(detail.isFinishing());
        // Host.back returns to the library. The followed tab is then expected to reload and lose
        // the unfollowed row.
        Host.back(lib, detail);
        assertEquals(0, Lists.count(followedTab));
        // With no rows left, the content layout shows its empty view instead of the list.
        assertEquals("暂无数据", Lists.shown(followedTab));
    }

    @Test
    public void followsAndUnfollowsWhateverStateTheScreenStartedIn() {
        // Keeps "a1" logged in, because these detail screens are built directly and no login
        // screen runs.
        Host.keepLogin("a1");
        KnowledgeDetailActivity k3 = detail("k3", false);
        assertEquals("加关注", text(k3, R.id.tv_attention));
        tap(k3, R.id.ll_attention);
        Host.toast("关注成功");
        assertEquals("取消关注", text(k3, R.id.tv_attention));
        assertTrue(followed("k3", "a1"));
        tap(k3, R.id.ll_attention);
        Host.toast("取消关注成功");
        assertEquals("加关注", text(k3, R.id.tv_attention));
        assertFalse(followed("k3", "a1"));

        // Opened from the 全部 tab, a followed item starts as not followed: the server refuses, the screen turns followed.
        KnowledgeDetailActivity k2 = detail("k2", false);
        tap(k2, R.id.ll_attention);
        Host.toast("已关注知识");
        assertEquals("取消关注", text(k2, R.id.tv_attention));
        assertTrue(followed("k2", "a1"));

        // The reverse mismatch: k1 starts as followed although "a1" does not follow it. The server
        // answers 未关注知识, and the screen switches to the unfollowed state without writing to the
        // store.
        KnowledgeDetailActivity k1 = detail("k1", true);
        tap(k1, R.id.ll_attention);
        Host.toast("未关注知识");
        assertEquals("加关注", text(k1, R.id.tv_attention));
        assertFalse(followed("k1", "a1"));
    }

    @Test
    public void searchesTheScopeOfTheCurrentTab() {
        KnowledgeLibActivity lib = library();
        tap(lib, R.id.titlebar_ll_right);
        SearchKnowledgeActivity followedSearch = Host.next(lib, SearchKnowledgeActivity.class);
        View root = followedSearch.getWindow().getDecorView();
        // Row 0 is a header naming the search scope, so results start at row 1 and every count
        // includes it.
        assertEquals("我关注的知识", Lists.text(root, 0, R.id.tv_knowledge_type));
        type(followedSearch, R.id.et_search, "投影");
        // Two rows means the header plus two... one match for 投影 among followed items.
        Lists.rows(root, 2);
        assertEquals("投影仪无信号处理", Lists.text(root, 1, R.id.tv_title));
        type(followedSearch, R.id.et_search, "宿舍");
        Host.until(() -> "暂无数据".equals(Lists.shown(root)));
        // The only row left is the header.
        assertEquals(1, Lists.count(root));

        // Switching to the 全部 tab before opening search changes the scope to every item.
        Lists.tab(lib, 2);
        tap(lib, R.id.titlebar_ll_right);
        SearchKnowledgeActivity allSearch = Host.next(lib, SearchKnowledgeActivity.class);
        View all = allSearch.getWindow().getDecorView();
        assertEquals("所有知识", Lists.text(all, 0, R.id.tv_knowledge_type));
        type(allSearch, R.id.et_search, "宿舍");
        // The search is expected to match the title, keyword or description, plus one for the
        // header.
        Host.until(() -> Lists.count(all) == 1 + knowledge(k -> k.getString("kTitle").contains("宿舍")
                || k.getString("kKeyword").contains("宿舍") || k.getString("kDescribe").contains("宿舍")).size());
        assertEquals("宿舍网络故障排查", Lists.text(all, 1, R.id.tv_title));
        Lists.tapRow(all, 1);
        // Checks the Intent only: the tapped row asks for the detail of k1.
        assertEquals("k1", shadowOf(allSearch).getNextStartedActivity().getStringExtra("knowledge_id"));

        // Blank text shows the empty view and asks for nothing: the rows found before stay in the list.
        type(allSearch, R.id.et_search, "  ");
        assertEquals("暂无数据", Lists.shown(all));
        // Half a second of real time lets any request for the blank text come back before the list
        // is checked. Both the earlier header-plus-result count and the empty view must still
        // hold.
        long end = System.currentTimeMillis() + 500;
        Host.until(() -> System.currentTimeMillis() > end);
        assertEquals(2, Lists.count(all));
        assertEquals("暂无数据", Lists.shown(all));
    }

    @Test
    public void anEditedSearchStartsAgainAtItsFirstPage() {
        // Adds eleven matching items, one more than a page, so a second page exists.
        for (int n = 1; n <= 11; n++) {
            JSONObject k = new JSONObject();
            k.put("kTitle", "分页知识" + n);
            k.put("kKeyword", "分页");
            k.put("kDescribe", "分页");
            k.put("kCreator", "a2");
            k.put("kAddTime", String.format("2020-01-%02d 08:00", n));
            k.put("kOrgName", "示例机构");
            Host.BACKEND.store().add("knowledge", "kId", k);
        }
        KnowledgeLibActivity lib = library();
        Lists.tab(lib, 2);
        tap(lib, R.id.titlebar_ll_right);
        SearchKnowledgeActivity search = Host.next(lib, SearchKnowledgeActivity.class);
        View root = search.getWindow().getDecorView();
        type(search, R.id.et_search, "分页");
        // One header row and a first page of 10.
        Lists.rows(root, 1 + 10);
        Lists.scrollToEnd(root);
        // The eleventh item arrives with the second page after the scroll.
        Lists.rows(root, 1 + 11);

        // 分页知识1, 10 and 11, asked for from the first page again.
        type(search, R.id.et_search, "分页知识1");
        // Three matches plus the header. The first result expected is 分页知识11, the one with the
        // latest kAddTime.
        Lists.rows(root, 1 + 3);
        assertEquals("分页知识11", Lists.text(root, 1, R.id.tv_title));
    }
}
