/*
 * Exercises the 我的 tab and the screens behind it against the test backend. It covers the profile
 * and its avatar upload, workload counts, binding a phone or e-mail with an issued code, changing
 * the password and logging in again, and the settings switches for push, voice, vibration and
 * location sharing. It also covers the update check, the about page and logout. Most tests start
 * with meTab, which launches the app with a kept login and switches to the tab, then use open(),
 * which taps a row and takes the next started activity of the expected type. Where relevant, a
 * result is checked in the server's admin record, the cached user in AppContext and the views.
 * After each test, quiet() stops location updates and clears the update-check property so that
 * neither carries over to the next test.
 */
package com.talvevex.dianyi.mvp.me;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.text;
import static com.talvevex.dianyi.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.App;
import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.login.view.LoginActivity;
import com.talvevex.dianyi.mvp.login.view.SplashActivity;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.me.view.BindingPhoneActivity;
import com.talvevex.dianyi.mvp.me.view.MineAboutActivity;
import com.talvevex.dianyi.mvp.me.view.MineInfoActivity;
import com.talvevex.dianyi.mvp.me.view.MineSafeActivity;
import com.talvevex.dianyi.mvp.me.view.MineSettingsActivity;
import com.talvevex.dianyi.mvp.me.view.MineWorkActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.util.AddImageUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Duration;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.jpush.android.api.JPushInterface;

public class MeTest extends AppTest {

    @After
    public void quiet() {
        App.getInstance().stopLocation();
        // The update test sets this property to offer a newer build. Without it the check reports
        // the build as the latest, which the update test expects on its first tap.
        System.clearProperty("pgyer.latest");
    }

    /** The app started with the kept login of {@code aId}, on its 我的 tab. */
    private static MainActivity meTab(String aId) {
        MainActivity main = Host.start(aId);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        tap(main, R.id.rbtn_me);
        return main;
    }

    /**
     * The tap must start an activity of exactly this type, or Host.next fails.
     */
    private static <T extends Activity> T open(Activity from, int row, Class<T> type) {
        tap(from, row);
        return Host.next(from, type);
    }

    private static JSONObject server(String aId) {
        // The record is found by aId in the store's "admins" collection, so assertions read what
        // the server holds, not what the app cached.
        return Host.BACKEND.store().find("admins", "aId", aId);
    }

    /** The model Glide was last asked to show in this view. */
    private static Object shown(ImageView view) {
        // The view's tag holds the image request. Its private "model" field is read by reflection
        // to learn which URL was last loaded.
        return Host.field(view.getTag(), "model");
    }

    @Test
    public void theMeTabShowsTheUserAndOpensItsRows() {
        MainActivity main = meTab("a3");
        assertEquals("王五", text(main, R.id.tv_mine_name));
        assertEquals("示例机构", text(main, R.id.tv_mine_school));
        assertEquals("设备运维组", text(main, R.id.tv_mine_group));
        open(main, R.id.rl_mine_work, MineWorkActivity.class);
        open(main, R.id.rl_mine_safe, MineSafeActivity.class);
        open(main, R.id.rl_mine_settings, MineSettingsActivity.class);
        MineInfoActivity info = open(main, R.id.rl_mine_info, MineInfoActivity.class);
        assertEquals("个人资料", text(info, R.id.titlebar_tv_title));
        assertEquals("13800000003", text(info, R.id.tv_info_phone));
        assertEquals("wangwu@example.com", text(info, R.id.tv_info_email));
        assertEquals("设备运维组", text(info, R.id.tv_info_group_number));
    }

    private static void photoAt(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 40×30 PNG is written, so the app has an image it can decode and upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the avatar row (camera and storage allowed) and picks 拍照 (0) or 相册 (1). */
    private static Intent pickAvatar(MineInfoActivity info, int choice) {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(info, R.id.rl_info_head);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
        Host.idle();
        return shadowOf(info).getNextStartedActivity();
    }

    @Test
    public void aCameraPhotoBecomesTheAvatarOnTheServerInTheCacheAndInTheHeader() throws IOException {
        MainActivity main = meTab("a1");
        MineInfoActivity info = open(main, R.id.rl_mine_info, MineInfoActivity.class);
        Intent camera = pickAvatar(info, 0);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo is written to the file that AddImageUtils names. The result is then delivered
        // with null data, so the app has to take the picture from that file.
        photoAt(AddImageUtils.getPhotoFile());
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);

        // The upload completes later. Its sign is a non-null acUrl on the cached user, which is
        // then compared with the server record and the shown image.
        Host.until(() -> AppContext.getUser().getAcUrl() != null);
        String url = AppContext.getUser().getAcUrl();
        assertEquals(url, server("a1").getString("acUrl"));
        assertEquals(url, shown(info.findViewById(R.id.img_info_head)));

        tap(info, R.id.titlebar_ll_left);
        // After returning to MainActivity, its header must show the same URL, which means the new
        // avatar reached the tab too.
        Host.back(main, info);
        assertEquals(url, shown(main.findViewById(R.id.img_mine_head)));
    }

    @Test
    public void aGalleryPictureBecomesTheAvatar() throws IOException {
        MineInfoActivity info = open(meTab("a2"), R.id.rl_mine_info, MineInfoActivity.class);
        Intent gallery = pickAvatar(info, 1);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picture = new File(App.getInstance().getFilesDir(), "picked.png");
        photoAt(picture);
        // The gallery answer carries the picked file's Uri as its data, unlike the camera answer.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Host.until(() -> AppContext.getUser().getAcUrl() != null);
        assertEquals(AppContext.getUser().getAcUrl(), server("a2").getString("acUrl"));
    }

    @Test
    public void anEmptyEmailOnTheProfileLeadsToBinding() {
        MineInfoActivity info = open(meTab("a2"), R.id.rl_mine_info, MineInfoActivity.class);
        // User a2 has no e-mail, so the profile shows the bind prompt in place of an address.
        assertEquals("去绑定", text(info, R.id.tv_info_email));
        BindingPhoneActivity bind = open(info, R.id.rl_info_email, BindingPhoneActivity.class);
        assertEquals("绑定邮箱", text(bind, R.id.titlebar_tv_title));
        // Opening binding from the profile also finishes the profile screen.
        assertTrue(info.isFinishing());
    }

    @Test
    public void theWorkloadCountsTheOrdersInMyHands() {
        MainActivity main = meTab("a1");
        JSONObject fw = new JSONObject();
        fw.put("fwCurrentCId", "c1");
        // An order held by c1 and added today at 07:00 makes sure that today's count is at least
        // one.
        fw.put("fwAddTime", LocalDate.now() + " 07:00:00");
        Host.BACKEND.store().add("faultWorks", "fwId", fw);
        String today = "" + LocalDate.now(), monday = "" + LocalDate.now().with(DayOfWeek.MONDAY);
        // The expected counts come from the store after that addition. LocalDate prints dates in a
        // fixed-width year-month-day form, so a string compare against the Monday date selects
        // orders added this week.
        java.util.List<JSONObject> mine = Host.BACKEND.store().where("faultWorks", o -> "c1".equals(o.getString("fwCurrentCId")));

        MineWorkActivity work = open(main, R.id.rl_mine_work, MineWorkActivity.class);
        assertEquals("工作量统计", text(work, R.id.titlebar_tv_title));
        // The total is filled in last by the load, so the test waits for it before reading all
        // three counts.
        Host.until(() -> !text(work, R.id.tv_count_work).isEmpty());
        assertEquals("" + mine.stream().filter(o -> o.getString("fwAddTime").startsWith(today)).count(), text(work, R.id.tv_mine_today));
        assertEquals("" + mine.stream().filter(o -> o.getString("fwAddTime").compareTo(monday) >= 0).count(), text(work, R.id.tv_mine_week));
        assertEquals("" + mine.size(), text(work, R.id.tv_count_work));
    }

    /** 账号与安全, reached from the 我的 tab. */
    private static MineSafeActivity safe(String aId) {
        return open(meTab(aId), R.id.rl_mine_safe, MineSafeActivity.class);
    }

    /** Asks for a code for this phone or e-mail and types the code the server issued. */
    private static void typeIssuedCode(BindingPhoneActivity bind, String login, String phoneOrEmail) {
        type(bind, R.id.forget_password_phone, phoneOrEmail);
        tap(bind, R.id.btn_mine_code);
        // Tapping starts the resend countdown, and its label ends with the wait text at once.
        assertTrue(text(bind, R.id.btn_mine_code).endsWith("秒后可重新发送"));
        // The code is looked up by login account, not by phone or e-mail, and the test waits for
        // the backend to have issued one.
        Host.until(() -> Host.BACKEND.lastCode(login) != null);
        type(bind, R.id.forget_password_code, Host.BACKEND.lastCode(login));
    }

    @Test
    public void bindsAPhoneWithTheIssuedCode() {
        MineSafeActivity safe = safe("a1");
        assertEquals("账号与安全", text(safe, R.id.titlebar_tv_title));
        assertEquals("13800000001", text(safe, R.id.tv_safe_binging_phone));
        BindingPhoneActivity bind = open(safe, R.id.rl_safe_binging_phone, BindingPhoneActivity.class);
        assertEquals("绑定手机号", text(bind, R.id.titlebar_tv_title));
        typeIssuedCode(bind, "zhangsan", "13900000009");
        tap(bind, R.id.tv_binging_phone_submit);
        Host.toast("绑定手机号成功");
        assertTrue(bind.isFinishing());
        // The new phone must appear on the server, in the cached user and, after going back, on
        // the security screen.
        assertEquals("13900000009", server("a1").getString("acTel"));
        assertEquals("13900000009", AppContext.getUser().getAcTel());
        Host.back(safe, bind);
        assertEquals("13900000009", text(safe, R.id.tv_safe_binging_phone));
    }

    @Test
    public void bindsAnEmailWithTheIssuedCode() {
        MineSafeActivity safe = safe("a2");
        assertEquals("去绑定", text(safe, R.id.tv_safe_binging_email));
        BindingPhoneActivity bind = open(safe, R.id.rl_safe_binging_email, BindingPhoneActivity.class);
        typeIssuedCode(bind, "lisi", "lisi@example.com");
        tap(bind, R.id.tv_binging_phone_submit);
        Host.toast("绑定邮箱成功");
        assertEquals("lisi@example.com", server("a2").getString("acEmail"));
        assertEquals("lisi@example.com", AppContext.getUser().getAcEmail());
        Host.back(safe, bind);
        assertEquals("lisi@example.com", text(safe, R.id.tv_safe_binging_email));
    }

    @Test
    public void bindingAsksForInputAndRefusesAWrongCode() {
        BindingPhoneActivity bind = open(safe("a1"), R.id.rl_safe_binging_phone, BindingPhoneActivity.class);
        // With both fields empty, requesting a code and submitting each show the same input
        // prompt, and nothing is sent.
        tap(bind, R.id.btn_mine_code);
        assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());
        tap(bind, R.id.tv_binging_phone_submit);
        assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());

        typeIssuedCode(bind, "zhangsan", "13900000009");
        // A code is issued, then replaced with "x", so the server must refuse it and leave the
        // phone unchanged in both places.
        type(bind, R.id.forget_password_code, "x");
        tap(bind, R.id.tv_binging_phone_submit);
        Host.toast("验证码错误");
        assertFalse(bind.isFinishing());
        assertEquals("13800000001", server("a1").getString("acTel"));
        assertEquals("13800000001", AppContext.getUser().getAcTel());
    }

    private static LoginActivity loginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen loads its service URLs first. The test waits for the "serviceUrls"
        // field so that logging in does not race that load.
        Host.until(() -> Host.field(login, "serviceUrls") != null);
        return login;
    }

    private static void logIn(LoginActivity login, String account, String password) {
        type(login, R.id.et_organization, "示例机构");
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        tap(login, R.id.login_btn);
    }

    @Test
    public void aChangedPasswordIsTheOneOfTheNextLogin() {
        BindingPhoneActivity bind = open(safe("a3"), R.id.rl_safe_change_password, BindingPhoneActivity.class);
        assertEquals("修改密码", text(bind, R.id.titlebar_tv_title));
        // Submitting checks the old password first and then the new one, each with its own toast,
        // before anything is sent.
        tap(bind, R.id.tv_binging_phone_submit);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.forget_password_old, "123456");
        tap(bind, R.id.tv_binging_phone_submit);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.forget_password_new, "abc789");
        tap(bind, R.id.tv_binging_phone_submit);
        // The screen finishes only after the server accepted the change, which is then seen in the
        // stored password.
        Host.until(bind::isFinishing);
        assertEquals("abc789", server("a3").getString("password"));

        LoginActivity login = loginScreen();
        // After the change, the old password is refused and the new one opens MainActivity.
        logIn(login, "wangwu", "123456");
        Host.toast("密码错误,请重新输入");
        logIn(login, "wangwu", "abc789");
        Host.next(login, MainActivity.class);
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        BindingPhoneActivity bind = open(safe("a3"), R.id.rl_safe_change_password, BindingPhoneActivity.class);
        type(bind, R.id.forget_password_old, "111111");
        type(bind, R.id.forget_password_new, "abc789");
        tap(bind, R.id.tv_binging_phone_submit);
        Host.toast("原密码错误");
        // A wrong old password leaves the stored password as it was.
        assertEquals("123456", server("a3").getString("password"));
    }

    /** 设置, reached from the 我的 tab. */
    private static MineSettingsActivity settings(String aId) {
        return open(meTab(aId), R.id.rl_mine_settings, MineSettingsActivity.class);
    }

    @Test
    public void theNotificationSwitchStopsAndResumesPush() {
        MineSettingsActivity settings = settings("a1");
        assertEquals("设置", text(settings, R.id.titlebar_tv_title));
        tap(settings, R.id.tb_notification);
        // The first tap stops JPush and clears the app's notification flag.
        assertTrue(JPushInterface.isPushStopped(App.getInstance()));
        assertFalse(AppContext.isNotification());

        // The stored alias is removed before switching back on, so the alias checked below can
        // only have been written by resuming. It is built from the organization and the
        // upper-cased account.
        App.getInstance().getSharedPreferences("jpush", 0).edit().remove("alias").commit();
        tap(settings, R.id.tb_notification);
        assertFalse(JPushInterface.isPushStopped(App.getInstance()));
        assertTrue(AppContext.isNotification());
        assertEquals("示例机构ZHANGSAN", App.getInstance().getSharedPreferences("jpush", 0).getString("alias", null));
    }

    @Test
    public void theVoiceAndVibrateSwitchesAreKeptAndReadByThePushReceiver() {
        MineSettingsActivity settings = settings("a1");
        tap(settings, R.id.tb_voice);
        tap(settings, R.id.tb_vibrate);
        // Both switches start on, so one tap each turns them off, and the kept values read false
        // even with a default of true.
        assertFalse(SharedPref.getInstance(App.getInstance()).getBoolean("is_voice", true));
        assertFalse(SharedPref.getInstance(App.getInstance()).getBoolean("is_vibrate", true));

        // A notification-received broadcast reaches the push receiver. With vibration off, it must
        // leave the vibrator idle.
        App.getInstance().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
        Host.idle();
        assertFalse(shadowOf((Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // A new settings screen reads the kept value, so its vibrate toggle starts unchecked.
        MineSettingsActivity again = Robolectric.buildActivity(MineSettingsActivity.class).setup().get();
        assertFalse(((android.widget.ToggleButton) again.findViewById(R.id.tb_vibrate)).isChecked());
    }

    private static void at(double lat, double lng) {
        // The position is set as the last known GPS location, timed now, which is what the
        // location code reads.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static void allowLocation() {
        // Location and Bluetooth permissions are granted before sharing is switched on.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
    }

    /** Two minutes of the app's time, and a second of real time for what they would send. */
    private static void twoMinutesPass() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        try {
            // Sending may run off the main looper, so real time is allowed for it. An interruption
            // fails the test instead of being ignored.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void whileSharingIsOnThePositionGoesToTheServer() {
        allowLocation();
        at(23.1, 113.3);
        MineSettingsActivity settings = settings("a1");
        // One tap turns sharing on and keeps is_share true. The server's coordinate is then
        // latitude, longitude and an empty address, each followed by a comma.
        tap(settings, R.id.tb_mine_shape);
        assertTrue(SharedPref.getInstance(App.getInstance()).getBoolean("is_share", false));
        // no address is found for the position: none is sent
        Host.until(() -> "23.1,113.3,".equals(server("a1").getString("acCoordinate")));

        tap(settings, R.id.tb_mine_shape);
        assertFalse(SharedPref.getInstance(App.getInstance()).getBoolean("is_share", true));
        // The position moves after sharing is off. The two minutes that follow must not replace
        // the first coordinate on the server.
        at(24.5, 114.5);
        twoMinutesPass();
        assertTrue(server("a1").getString("acCoordinate").startsWith("23.1,113.3,"));
    }

    @Test
    public void sharingStaysOnWhenTheAppStartsAgain() {
        allowLocation();
        at(23.2, 113.4);
        // is_share is kept as true before App.onCreate runs again. Sharing must then resume on its
        // own, without a tap.
        SharedPref.getInstance(App.getInstance()).putBoolean("is_share", true);
        App.getInstance().onCreate();
        MineSettingsActivity settings = settings("a2");
        assertTrue(((android.widget.ToggleButton) settings.findViewById(R.id.tb_mine_shape)).isChecked());
        // One minute of scheduled time passes before the test waits for the new coordinate to
        // reach a2's server record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Host.until(() -> server("a2").getString("acCoordinate").startsWith("23.2,113.4,"));
    }

    @Test
    public void checkingForUpdatesSaysWhenTheBuildIsTheLatestAndOffersANewerOne() {
        MineSettingsActivity settings = settings("a1");
        // Earlier toasts are cleared, so the latest toast is the one from this tap.
        ShadowToast.reset();
        tap(settings, R.id.rl_mine_settings_update);
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());

        // The property offers version 2.0, and the dialog title must include that version name.
        System.setProperty("pgyer.latest", "{\"versionName\":\"2.0\",\"releaseNote\":\"新功能\",\"downloadURL\":\"http://127.0.0.1/d.apk\"}");
        tap(settings, R.id.rl_mine_settings_update);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("有新版本2.0", ((android.widget.TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void aboutOpensItsPage() {
        MineAboutActivity about = open(settings("a1"), R.id.rl_mine_settings_about, MineAboutActivity.class);
        assertEquals("关于我们", text(about, R.id.titlebar_tv_title));
    }

    @Test
    public void loggingOutClearsTheKeptLoginAndOpensTheLoginScreen() {
        allowLocation();
        at(23.1, 113.3);
        MineSettingsActivity settings = settings("a1");
        tap(settings, R.id.tb_mine_shape);
        Host.until(() -> server("a1").getString("acCoordinate").startsWith("23.1,113.3,"));
        HttpMethod.setBaseUrl("http://127.0.0.1:9/api/"); // as if the organization had a server of its own
        // A scan history is kept, so its removal on logout can be checked.
        SharedPref.getInstance(App.getInstance()).putString("scan_asset_history", "[]");
        tap(settings, R.id.btn_mine_settings_unLogin);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗?", ((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Nothing is cleared until the confirmation's positive button is pressed.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();

        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        // The login screen starts with FLAG_ACTIVITY_CLEAR_TASK, so no screen from the session
        // stays behind it.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        SharedPref kept = SharedPref.getInstance(App.getInstance());
        assertFalse(kept.getBoolean("isAuto", false));
        // The organization's base URL set above must be gone, along with auto-login, the kept user
        // and the scan history.
        assertNull(kept.getString("base_url", null));
        assertNull(kept.getString("user", null));
        assertNull(kept.getString("scan_asset_history", null));
        assertNull(AppContext.getUser());
        assertNull(AppContext.getTeamId());
        // location sharing has ended with the logout
        at(24.5, 114.5);
        twoMinutesPass();
        assertTrue(server("a1").getString("acCoordinate").startsWith("23.1,113.3,"));

        // The login screen asks the server of the setting again, and the next start goes to it.
        assertNotNull(loginScreen());
        // With the kept login cleared, starting from the splash screen must lead to the login
        // screen.
        Host.next(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
    }
}
