/*
 * Tests the message screen's unread and read tabs against the store's "messages" table for one
 * organisation and one login name, and what a tapped message opens: an order detail for an order
 * message, a notice detail for a notice. Both tests check that opening a message sets its
 * mFlagRead to 1 in the store. The first also checks that the unread tab reloads without that
 * message.
 */
package com.talvevex.dianyi.mvp.home.lib;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.view.message.MessageActivity;
import com.talvevex.dianyi.mvp.home.view.message.NoticeDetailActivity;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;

import org.junit.Test;

public class MessageTest extends AppTest {

    /**
     * read is 0 for unread and 1 for read messages.
     */
    private static int messages(int read) {
        return Host.BACKEND.store().where("messages", m -> "示例机构".equals(m.getString("mOrgName"))
                && "zhangsan".equals(m.getString("mLoginName")) && m.getIntValue("mFlagRead") == read).size();
    }

    private static int flag(String mId) {
        // fastjson's getIntValue gives 0 when the field is missing, so such a message counts as
        // unread.
        return Host.BACKEND.store().find("messages", "mId", mId).getIntValue("mFlagRead");
    }

    private static MessageActivity messageScreen() {
        MainActivity main = Host.start("a1");
        tap(main, R.id.ll_remind);
        return Host.next(main, MessageActivity.class);
    }

    @Test
    public void anUnreadOrderMessageOpensTheOrderAndLeavesTheUnreadTab() {
        // Counts are taken before the screen opens, because opening a message changes them.
        int unread = messages(0), read = messages(1);
        MessageActivity screen = messageScreen();
        assertEquals("消息", text(screen, R.id.titlebar_tv_title));
        assertEquals("未读", Lists.tabTitle(screen, 0));
        assertEquals("已读", Lists.tabTitle(screen, 1));
        View unreadTab = Lists.page(screen, 0), readTab = Lists.page(screen, 1);
        // Each tab shows its first page only, at most 10 rows.
        Lists.rows(unreadTab, Math.min(10, unread));
        Lists.rows(readTab, Math.min(10, read));
        assertTrue(Lists.find(readTab, R.id.tv_content, "工单已解决:交换机端口故障") >= 0);

        // Finds the row by its content text rather than by position, so the order of rows does not
        // matter.
        Lists.tapRow(unreadTab, Lists.find(unreadTab, R.id.tv_content, "您有新的工单:办公室网速慢"));
        OrderDetailActivity order = Host.next(screen, OrderDetailActivity.class);
        assertEquals("fw3", order.getIntent().getStringExtra("order_id"));
        // The order screen is given both the order and the message it came from.
        assertEquals("m1", order.getIntent().getStringExtra("message_id"));
        // Waits rather than asserts, because the flag may be written after the order screen opens.
        Host.until(() -> flag("m1") == 1);
        // With 12 unread messages, both before and after give 10 rows. The find below is what
        // proves the message left the tab.
        Lists.rows(unreadTab, Math.min(10, unread - 1));
        assertEquals(-1, Lists.find(unreadTab, R.id.tv_content, "您有新的工单:办公室网速慢"));
    }

    @Test
    public void aNoticeMessageOpensTheNotice() {
        MessageActivity screen = messageScreen();
        View unreadTab = Lists.page(screen, 0);
        Lists.rows(unreadTab, Math.min(10, messages(0)));
        Lists.tapRow(unreadTab, Lists.find(unreadTab, R.id.tv_content, "网络设备例行检修通知"));
        NoticeDetailActivity notice = Host.next(screen, NoticeDetailActivity.class);
        // Waits for the title, so the fields below are read after the notice has loaded.
        Host.until(() -> !text(notice, R.id.tv_notice_title).isEmpty());
        JSONObject n = Host.BACKEND.store().find("notices", "nId", "1");
        assertEquals("网络设备例行检修", text(notice, R.id.tv_notice_title));
        assertEquals("维护通知", text(notice, R.id.tv_type));
        assertEquals("信息中心", text(notice, R.id.tv_author));
        // Only the first 16 characters of nAddTime are shown, dropping the seconds.
        assertEquals(n.getString("nAddTime").substring(0, 16), text(notice, R.id.tv_date));
        assertEquals(n.getString("nContent"), shadowOf((WebView) notice.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
        // Opening the notice marks its message m3 as read.
        Host.until(() -> flag("m3") == 1);
    }
}
