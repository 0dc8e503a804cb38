/*
 * Tests of start-up: splash to login, logging in against the backend, and what a successful login
 * keeps in SharedPref. A kept login (Host.start) skips the login screen and opens the main screen
 * straight away, showing that account's team.
 */
package com.talvevex.dianyi.mvp.login;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.text;
import static com.talvevex.dianyi.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvevex.dianyi.App;
import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.login.view.LoginActivity;
import com.talvevex.dianyi.mvp.login.view.SplashActivity;
import com.talvevex.dianyi.mvp.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.droidlover.xdroidmvp.cache.SharedPref;

public class StartTest extends AppTest {

    private static LoginActivity loginScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = Host.next(splash, LoginActivity.class);
        // The screen is used only once its serviceUrls field has been set, so the typing and the
        // tap come after that has loaded.
        Host.until(() -> Host.field(login, "serviceUrls") != null);
        return login;
    }

    private static void logIn(LoginActivity login, String org, String account, String password) {
        type(login, R.id.et_organization, org);
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        tap(login, R.id.login_btn);
    }

    @Test
    public void logsInFromTheSplashAndKeepsTheLogin() {
        LoginActivity login = loginScreen();
        logIn(login, "示例机构", "zhangsan", "123456");
        MainActivity main = Host.next(login, MainActivity.class);
        // A successful login closes the login screen behind the main screen.
        assertTrue(login.isFinishing());
        assertEquals("网络维护组", text(main, R.id.tv_group));
        assertEquals("首页", text(main, R.id.rbtn_home));
        assertEquals("我的", text(main, R.id.rbtn_me));

        // What is kept: isAuto set, the backend's base URL, and the user loaded into AppContext.
        SharedPref kept = SharedPref.getInstance(App.getInstance());
        assertTrue(kept.getBoolean("isAuto", false));
        assertEquals(Host.BACKEND.baseUrl(), kept.getString("base_url", null));
        assertEquals("a1", AppContext.getUser().getAId());
    }

    @Test
    public void aKeptLoginOpensTheMainScreenFromTheSplash() {
        MainActivity main = Host.start("a3");
        assertEquals("设备运维组", text(main, R.id.tv_group));
    }

    @Test
    public void refusesEmptyFieldsAnUnknownOrganizationAndAWrongPassword() {
        LoginActivity login = loginScreen();
        logIn(login, "示例机构", "", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        logIn(login, "示例机构", "zhangsan", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        logIn(login, "", "zhangsan", "123456");
        assertEquals("请输入组织", ShadowToast.getTextOfLatestToast());
        // The trailing space makes the name unknown, so the organization is matched as typed, not
        // trimmed.
        logIn(login, "示例机构 ", "zhangsan", "123456");
        assertEquals("该组织不存在", ShadowToast.getTextOfLatestToast());

        // The wrong password is refused by the server, so the toast is awaited through Host.toast.
        logIn(login, "示例机构", "zhangsan", "654321");
        Host.toast("密码错误,请重新输入");
        assertFalse(login.isFinishing());
        // The default here is true, so a false result means isAuto was written as false, not
        // merely left unset.
        assertFalse(SharedPref.getInstance(App.getInstance()).getBoolean("isAuto", true));
    }
}
