/*
 * Tests of the main screen: its four tabs, the home dashboard, quick actions, scan routing,
 * message polling, push handling and the update check, run under Robolectric against the backend
 * store. Screens the app starts are not opened; the tests read the intents recorded by the shadows
 * and check their class, extras and request code. start drains what start-up recorded, so each
 * later check sees only what the step under test started. Expected counts come from the store and
 * are compared as strings, in the form the TextViews show them.
 */
package com.talvevex.dianyi.mvp.main;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.App;
import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.mvp.home.view.knowledge_lib.KnowledgeLibActivity;
import com.talvevex.dianyi.mvp.home.view.message.MessageActivity;
import com.talvevex.dianyi.mvp.home.view.message.MessagePollingService;
import com.talvevex.dianyi.mvp.home.view.my_order.MyOrderActivity;
import com.talvevex.dianyi.mvp.home.view.search.AssetDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.ResourceDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.SearchActivity;
import com.talvevex.dianyi.mvp.home.view.technologist.TechnologistActivity;
import com.talvevex.dianyi.mvp.new_order.view.NewOrderActivity;
import com.talvevex.dianyi.mvp.order.view.MultiOrderTypeCommonActivity;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMItemActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMItemTypeActivity;
import com.talvevex.dianyi.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Predicate;

import cn.jpush.android.api.JPushInterface;

public class MainScreenTest extends AppTest {

    @After
    public void noUpdate() {
        System.clearProperty("pgyer.latest");
    }

    /** The orders of 示例机构 that a team sees (held by it or by no team), in one state. */
    private static String count(String teamId, Predicate<String> state) {
        // An order with an empty fwCurrentTId counts for every team; the size is returned as a
        // String to compare with the tile text.
        return "" + Host.BACKEND.store().where("faultWorks", fw -> "示例机构".equals(fw.getString("fwOrgName"))
                && (fw.getString("fwCurrentTId").isEmpty() || teamId.equals(fw.getString("fwCurrentTId")))
                && state.test(fw.getString("fwState"))).size();
    }

    private static String myOpenOrders() {
        // Open means a fwState that does not start with "6", counted for the current user c1
        // across all teams and organizations.
        return "" + Host.BACKEND.store().where("faultWorks", fw -> "c1".equals(fw.getString("fwCurrentCId"))
                && !fw.getString("fwState").startsWith("6")).size();
    }

    /** The five state counts and my open orders, as the home tab shows them. */
    private static String dashboard(MainActivity main) {
        // One space-separated string, so a single comparison covers all six tiles.
        return text(main, R.id.tv_self_help) + " " + text(main, R.id.tv_wait_respond) + " " + text(main, R.id.tv_solving)
                + " " + text(main, R.id.tv_complete) + " " + text(main, R.id.tv_hang_up) + " " + text(main, R.id.tv_my_order_num);
    }

    private static void assertDashboard(MainActivity main, String teamId) {
        // States are grouped by first digit in tile order: 2; 3; 4; 5 and 6 together; and 7. A
        // "3-Accepted" order adds one to the second number.
        String expected = count(teamId, s -> s.startsWith("2")) + " " + count(teamId, s -> s.startsWith("3"))
                + " " + count(teamId, s -> s.startsWith("4")) + " " + count(teamId, s -> s.startsWith("5") || s.startsWith("6"))
                + " " + count(teamId, s -> s.startsWith("7")) + " " + myOpenOrders();
        try {
            // On timeout the final assertEquals shows both strings, not a bare timeout.
            Host.until(() -> expected.equals(dashboard(main)));
        } catch (AssertionError timedOut) {
            assertEquals(expected, dashboard(main));
        }
        // The wait-respond tile and the card's number must agree.
        assertEquals(text(main, R.id.tv_wait_respond), text(main, R.id.tv_wait_respond_order_num));
    }

    /** The app started with the kept login of {@code aId}; what it started on the way is set aside. */
    private static MainActivity start(String aId) {
        // The loop below removes one recorded start per call and ends at null.
        MainActivity main = Host.start(aId);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    /** Nothing of the app was opened (a permission request is not a screen). */
    private static void nothingOpened(Activity from) {
        // assertNull takes the class name as its message, so a failure names the screen that was
        // opened; intents without a component pass.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            assertNull(i.getComponent() == null ? null : i.getComponent().getClassName(), i.getComponent());
    }

    /** Runs the main looper past the popup's 150 ms collapse animation. */
    private static void afterAnimation() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Opens the quick actions and taps one of them. */
    private static void quickAction(MainActivity main, int buttonId) {
        tap(main, R.id.ll_more);
        Screens.popup().findViewById(buttonId).performClick();
        afterAnimation();
    }

    /** Scans with one of the quick actions (camera allowed): the scanner hands "code" back. */
    private static void scan(MainActivity main, int buttonId, String code) {
        // With the camera granted, the quick action starts the scanner directly instead of asking
        // for permission.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        quickAction(main, buttonId);
        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // Sends back the scan as if the scanner had returned the code under "result".
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("result", code));
        Host.idle();
    }

    /** The screen {@code from} started last for a result. */
    private static ShadowActivity.IntentForResult forResult(Activity from) {
        // Robolectric records startActivityForResult in both queues; polling the plain queue too
        // keeps a later call to started from finding it again.
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult();
    }

    private static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If nothing was started the intent is null, and getComponent throws.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tabsSwitchByButtonsAndBySwipingAndTheTeamSelectorHidesOnMe() {
        MainActivity main = start("a1");
        ViewPager pager = main.findViewById(R.id.viewPager);
        View group = main.findViewById(R.id.ll_group);

        tap(main, R.id.rbtn_me);
        // The me tab is page 3 and hides the team selector; the order tab is page 1.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, group.getVisibility());
        tap(main, R.id.rbtn_order);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, group.getVisibility());

        // Setting the ViewPager's page directly stands for a swipe, and the radio buttons must
        // follow each page.
        pager.setCurrentItem(2);
        Host.idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rbtn_maintenance)).isChecked());
        pager.setCurrentItem(3);
        Host.idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rbtn_me)).isChecked());
        assertEquals(View.INVISIBLE, group.getVisibility());
        pager.setCurrentItem(0);
        Host.idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rbtn_home)).isChecked());
        assertEquals(View.VISIBLE, group.getVisibility());
    }

    @Test
    public void pickingATeamShowsItAndReloadsTheHomeAndOrderTabsForIt() {
        MainActivity main = start("a1");
        assertDashboard(main, "t1");
        // The order tab's 所有工单 tile counts every order of t1, in any state.
        Host.until(() -> count("t1", s -> true).equals(orderTile(main, "所有工单")));
        // The team menu is opened only after menuItems is set, so the popup has its entries.
        Host.until(() -> Host.field(main, "menuItems") != null);

        tap(main, R.id.ll_group);
        ListView menu = (ListView) Screens.popup();
        // Walks the adapter to the team's position; a missing team runs past the end and throws.
        int position = 0;
        while (!"设备运维组".equals(menu.getAdapter().getItem(position))) position++;
        // No row view is passed, only the position, which also serves as the id.
        menu.performItemClick(null, position, position);
        Host.idle();

        assertEquals("设备运维组", text(main, R.id.tv_group));
        // The pick is kept in AppContext, and the home and order tabs reload for t2.
        assertEquals("t2", AppContext.getTeamId());
        assertDashboard(main, "t2");
        Host.until(() -> count("t2", s -> true).equals(orderTile(main, "所有工单")));
    }

    /** The value of the order tab's tile with this label ("" while it is not shown). */
    private static String orderTile(MainActivity main, String key) {
        // Fragment 1 is taken as the order tab's page; the layout gives its list room to attach
        // the tiles, and only attached rows are searched.
        View page = main.getSupportFragmentManager().getFragments().get(1).getView();
        android.support.v7.widget.RecyclerView list = ((cn.droidlover.xrecyclerview.XRecyclerContentLayout)
                page.findViewById(R.id.recyclerContentLayout)).getRecyclerView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView k = list.getChildAt(i).findViewById(R.id.tv_key);
            if (k != null && key.equals(k.getText().toString()))
                return ((TextView) list.getChildAt(i).findViewById(R.id.tv_value)).getText().toString();
        }
        return "";
    }

    @Test
    public void theTeamMenuWaitsForTheTeamList() {
        // With every team of 测试学院 removed, the test expects the a4 login's team menu to report
        // that it is still loading.
        Host.BACKEND.store().all("teams").removeIf(t -> "测试学院".equals(t.getString("tOrgName")));
        MainActivity main = start("a4");
        Host.until(() -> Host.field(main, "menuItems") != null);
        tap(main, R.id.ll_group);
        assertEquals("正在加载数据,请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDashboardShowsTheStoresCountsAndFollowsItsChanges() {
        MainActivity main = start("a1");
        assertDashboard(main, "t1");
        // Idle technologists are t1 admins with no current order in a state starting with "4"; the
        // tile shows idle/total.
        long idle = Host.BACKEND.store().where("admins", a -> "t1".equals(a.getString("acTeamId"))
                && Host.BACKEND.store().where("faultWorks", fw -> a.getString("acId").equals(fw.getString("fwCurrentCId"))
                && fw.getString("fwState").startsWith("4")).isEmpty()).size();
        long team = Host.BACKEND.store().where("admins", a -> "t1".equals(a.getString("acTeamId"))).size();
        Host.until(() -> (idle + "/" + team).equals(text(main, R.id.tv_technologist_num)));

        // A new order of mine comes back from the new-order screen (request 2): my count follows.
        quickAction(main, R.id.tv_new_order);
        // The test adds one open order for c1 to the store, then returns an OK result from the
        // new-order screen; my count must follow.
        Intent newOrder = started(main, NewOrderActivity.class);
        JSONObject fw = new JSONObject();
        fw.put("fwState", "3-Accepted");
        fw.put("fwOrgName", "示例机构");
        fw.put("fwCurrentTId", "t1");
        fw.put("fwCurrentCId", "c1");
        Host.BACKEND.store().add("faultWorks", "fwId", fw);
        // An OK result with no data is enough here.
        shadowOf(main).receiveResult(newOrder, Activity.RESULT_OK, null);
        Host.until(() -> myOpenOrders().equals(text(main, R.id.tv_my_order_num)));

        // An order closed elsewhere: pulling to refresh shows it.
        Host.BACKEND.store().find("faultWorks", "fwId", "fw5").put("fwState", "6-Close");
        // Closing fw5 in the store changes nothing on screen until this refresh runs.
        pullToRefresh(main);
        assertDashboard(main, "t1");
    }

    private static void pullToRefresh(MainActivity main) {
        // The refresh listener is read from SwipeRefreshLayout's private mListener and called
        // directly, in place of a pull gesture.
        SwipeRefreshLayout layout = main.findViewById(R.id.swipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) Host.field(layout, "mListener")).onRefresh();
        Host.idle();
    }

    @Test
    public void theDashboardCardsOpenTheirScreens() {
        MainActivity main = start("a1");
        tap(main, R.id.ll_my_order);
        started(main, MyOrderActivity.class);
        tap(main, R.id.ll_wait_responded_order);
        // The wait-respond card opens the common order list with order_type 4.
        assertEquals(4, started(main, MultiOrderTypeCommonActivity.class).getIntExtra("order_type", 0));
        tap(main, R.id.ll_technologist);
        started(main, TechnologistActivity.class);
        tap(main, R.id.ll_knowledge_lib);
        started(main, KnowledgeLibActivity.class);
    }

    @Test
    public void theQuickActionsOpenTheNewOrderAndTheScannerOrAskForTheCamera() {
        MainActivity main = start("a1");
        quickAction(main, R.id.tv_new_order);
        // New order is started for a result with request code 2.
        ShadowActivity.IntentForResult newOrder = forResult(main);
        assertEquals(NewOrderActivity.class.getName(), newOrder.intent.getComponent().getClassName());
        assertEquals(2, newOrder.requestCode);

        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        quickAction(main, R.id.tv_scan_maintenance);
        ShadowActivity.IntentForResult scan = forResult(main);
        // The maintenance scan uses request 3 and passes maintenance "1"; the asset scan uses 4
        // with scan_type 4; the report scan uses 1.
        assertEquals(3, scan.requestCode);
        assertEquals("1", scan.intent.getStringExtra("maintenance"));
        quickAction(main, R.id.tv_scan_asset);
        scan = forResult(main);
        assertEquals(4, scan.requestCode);
        assertEquals(4, scan.intent.getIntExtra("scan_type", 0));
        quickAction(main, R.id.tv_scan_report);
        assertEquals(1, forResult(main).requestCode);

        // With the camera denied the action asks for it, and the test answers that request with a
        // denial.
        shadowOf(App.getInstance()).denyPermissions(Manifest.permission.CAMERA);
        quickAction(main, R.id.tv_scan_report);
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Host.idle();
        assertEquals("请开启摄像头权限", ShadowToast.getTextOfLatestToast());
        // Only the permission request was recorded, no screen.
        nothingOpened(main);
    }

    @Test
    public void scannedCodesAreRoutedByTheirKind() {
        MainActivity main = start("a1");
        // A report scan of "number,id" opens a new order with the part before the comma as the
        // number and the part after it as the id.
        scan(main, R.id.tv_scan_report, "0306,as1");
        Intent report = started(main, NewOrderActivity.class);
        assertEquals("0306", report.getStringExtra("resource_or_asset_num"));
        assertEquals("as1", report.getStringExtra("resource_or_asset_id"));
        // A code in the maintenance form is refused by the report scan.
        scan(main, R.id.tv_scan_report, "M1,ml1");
        assertEquals("此二维码不是资产资源二维码", ShadowToast.getTextOfLatestToast());
        nothingOpened(main);

        // The test expects ml1 and ml2 to open the item screen and mt1 the type screen, each given
        // the number and the id split at the comma.
        scan(main, R.id.tv_scan_maintenance, "M1,ml1");
        Intent item = started(main, ScanMItemActivity.class);
        assertEquals("M1", item.getStringExtra("scan_maintenance_num"));
        assertEquals("ml1", item.getStringExtra("scan_maintenance_id"));
        scan(main, R.id.tv_scan_maintenance, "M2,ml2");
        assertEquals("ml2", started(main, ScanMItemActivity.class).getStringExtra("scan_maintenance_id"));
        scan(main, R.id.tv_scan_maintenance, "M3,mt1");
        Intent type = started(main, ScanMItemTypeActivity.class);
        assertEquals("M3", type.getStringExtra("scan_maintenance_type_num"));
        assertEquals("mt1", type.getStringExtra("scan_maintenance_type_id"));
        // A code that is not in the maintenance form is refused.
        scan(main, R.id.tv_scan_maintenance, "https://example.com/page");
        assertEquals("此二维码不是维保二维码", ShadowToast.getTextOfLatestToast());
        nothingOpened(main);

        // The asset scan routes 0306 to the asset detail and 0301 to the resource detail, both
        // with from_where 4.
        scan(main, R.id.tv_scan_asset, "0306,as1");
        Intent asset = started(main, AssetDetailActivity.class);
        assertEquals("as1", asset.getStringExtra("resource_or_asset_id"));
        assertEquals(4, asset.getIntExtra("from_where", 0));
        scan(main, R.id.tv_scan_asset, "0301,rs1");
        Intent resource = started(main, ResourceDetailActivity.class);
        assertEquals("0301", resource.getStringExtra("resource_or_asset_num"));
        assertEquals(4, resource.getIntExtra("from_where", 0));
        // The same toast text was shown earlier, so toasts are reset to prove that this one is
        // new.
        ShadowToast.reset();
        scan(main, R.id.tv_scan_asset, "M3,mt1");
        assertEquals("此二维码不是资产资源二维码", ShadowToast.getTextOfLatestToast());
        nothingOpened(main);
    }

    @Test
    public void aMaintenanceScanThatIsDoneBringsBackTheMaintenanceTabRefreshed() {
        MainActivity main = start("a1");
        // Monday of this week as an ISO date; mrTime is compared to it as a string, so it must
        // begin with a date in the same form.
        String monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY).toString();
        java.util.function.Supplier<String> week = () -> "" + Host.BACKEND.store().where("mlRecords",
                m -> "a1".equals(m.getString("mrCId")) && m.getString("mrTime").compareTo(monday) >= 0).size();
        String before = week.get();
        // The maintenance tab shows the count from before the record is added.
        Host.until(() -> before.equals(text(main, R.id.tv_maintenance_today)));
        JSONObject record = new JSONObject();
        record.put("mrCId", "a1");
        record.put("mrTime", backend.Store.now());
        Host.BACKEND.store().add("mlRecords", "mrId", record);

        // The main screen gets a new intent asking for the maintenance tab; it must move to page
        // 2, check that tab's button and reload the count.
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("to_where", "maintenance_fragment"));
        Host.idle();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rbtn_maintenance)).isChecked());
        Host.until(() -> week.get().equals(text(main, R.id.tv_maintenance_today)));
        // Guards against an unchanged count, which would let the wait above pass without any
        // reload.
        assertFalse(before.equals(week.get()));
    }

    @Test
    public void theMessageAndSearchEntriesOpenTheirScreens() {
        MainActivity main = start("a1");
        tap(main, R.id.ll_remind);
        started(main, MessageActivity.class);
        tap(main, R.id.ll_search);
        started(main, SearchActivity.class);
    }

    @Test
    public void theRedDotShowsWhileMessagesAreUnread() {
        MainActivity main = start("a1");
        // The main screen starts the polling service; the test then builds and runs it by hand.
        Intent polling = shadowOf(main).getNextStartedService();
        assertEquals(MessagePollingService.class.getName(), polling.getComponent().getClassName());
        View dot = main.findViewById(R.id.iv_red_dot);
        assertEquals(View.GONE, dot.getVisibility());

        // No flags, start id 1.
        Robolectric.buildService(MessagePollingService.class, polling).create().startCommand(0, 1);
        Host.until(() -> dot.getVisibility() == View.VISIBLE);

        Host.BACKEND.store().all("messages").forEach(m -> m.put("mFlagRead", 1));
        // After every message is marked read, the main looper is advanced by 60 seconds so delayed
        // work left by the service can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Host.until(() -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void pushSetsTheAliasAlertsByTheSwitchesAndOpensTheOrder() {
        MainActivity main = start("a1");
        // The push alias is expected in the jpush preferences, built from the organization and the
        // account.
        assertEquals("示例机构ZHANGSAN", App.getInstance().getSharedPreferences("jpush", 0).getString("alias", null));

        android.os.Vibrator vibrator = (android.os.Vibrator) App.getInstance().getSystemService(android.content.Context.VIBRATOR_SERVICE);
        // Vibration follows AppContext's switch: off, a received notification does not vibrate;
        // on, it does.
        AppContext.setIsVibrate(false);
        App.getInstance().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
        Host.idle();
        assertFalse(shadowOf(vibrator).isVibrating());
        AppContext.setIsVibrate(true);
        App.getInstance().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
        Host.idle();
        assertTrue(shadowOf(vibrator).isVibrating());

        // Opening a notification whose extra has fwId starts the order detail with that id as
        // order_id.
        App.getInstance().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"fwId\":\"fw3\"}"));
        Host.idle();
        Intent order = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("fw3", order.getStringExtra("order_id"));
        // An extra without fwId opens nothing.
        App.getInstance().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"title\":\"通知\"}"));
        Host.idle();
        nothingOpened(main);
    }

    @Test
    public void aNewerBuildIsOfferedWhenTheMainScreenOpens() {
        // The property gives the latest build's version, note and download address; 9.9 is
        // expected to be newer, so the dialog shows its version and note.
        System.setProperty("pgyer.latest",
                "{\"versionName\":\"9.9\",\"releaseNote\":\"修复若干问题\",\"downloadURL\":\"http://127.0.0.1/dianyi-9.9.apk\"}");
        MainActivity main = start("a1");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("有新版本9.9", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens the download address with ACTION_VIEW.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/dianyi-9.9.apk", download.getDataString());
    }

    @Test
    public void noDialogWhenTheBuildIsTheLatest() {
        // With 1.0 as the latest version, the test expects no dialog.
        System.setProperty("pgyer.latest",
                "{\"versionName\":\"1.0\",\"releaseNote\":\"\",\"downloadURL\":\"http://127.0.0.1/dianyi-1.0.apk\"}");
        Host.start("a1");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
