/*
 * Drives the forgot-password screen as a person would and checks it against Host.BACKEND, reading
 * back the codes and reset passwords it issued. The open helper builds a fresh screen, picks the
 * first organization in the picker popup, and fills in the account and the phone or e-mail. The
 * tests then tap the code and submit buttons.
 */
package com.talvevex.dianyi.mvp.login;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.text;
import static com.talvevex.dianyi.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.mvp.login.view.ForgetPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgetPasswordTest extends AppTest {

    /**
     * The organization is chosen through its popup, not typed: tapping the field opens the picker,
     * and tapRow waits for the picker's list before tapping row 0.
     */
    private ForgetPasswordActivity open(String account, String phoneOrEmail) {
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        tap(screen, R.id.ed_forget_organization);
        Screens.tapRow(Screens.popup(), R.id.login_choose_xRecyclerView, 0);
        type(screen, R.id.ed_forget_account, account);
        type(screen, R.id.ed_forget_password_phone, phoneOrEmail);
        return screen;
    }

    @Test
    public void requestsACodeFromTheServerAndCountsDown() {
        ForgetPasswordActivity screen = open("wangwu", "wangwu@example.com");
        assertEquals("示例机构", text(screen, R.id.ed_forget_organization));
        tap(screen, R.id.btn_forget_password_code);
        assertTrue(text(screen, R.id.btn_forget_password_code).endsWith("秒后可重新发送"));
        Host.until(() -> Host.BACKEND.lastCode("wangwu") != null);
    }

    @Test
    public void resetsThePasswordWithTheIssuedCode() {
        ForgetPasswordActivity screen = open("lisi", "13800000002");
        tap(screen, R.id.btn_forget_password_code);
        Host.until(() -> Host.BACKEND.lastCode("lisi") != null);

        // The prefix "x" makes a code that cannot equal the issued one, so the screen must show
        // the refusal and stay open.
        type(screen, R.id.ed_forget_password_code, "x" + Host.BACKEND.lastCode("lisi"));
        tap(screen, R.id.titlebar_tv_right);
        Host.toast("验证码错误");
        assertFalse(screen.isFinishing());

        // The right code finishes the screen, and the backend then holds a reset password for this
        // login.
        type(screen, R.id.ed_forget_password_code, Host.BACKEND.lastCode("lisi"));
        tap(screen, R.id.titlebar_tv_right);
        Host.toast("重置密码成功");
        assertTrue(screen.isFinishing());
        assertNotNull(Host.BACKEND.lastPassword("lisi"));
    }

    @Test
    public void marksOnlyTheLastChosenOrganizationWhenThePickerOpensAgain() {
        ForgetPasswordActivity screen = open("lisi", "13800000002");
        tap(screen, R.id.ed_forget_organization);
        Screens.tapRow(Screens.popup(), R.id.login_choose_xRecyclerView, 1);
        assertEquals("测试学院", text(screen, R.id.ed_forget_organization));

        tap(screen, R.id.ed_forget_organization);
        View picker = Screens.popup();
        // Row 0 was marked by the first choice in open(). After row 1 is chosen, only that row
        // keeps its check mark.
        assertEquals(View.GONE, Screens.row(picker, R.id.login_choose_xRecyclerView, 0).findViewById(R.id.img_choose).getVisibility());
        assertEquals(View.VISIBLE, Screens.row(picker, R.id.login_choose_xRecyclerView, 1).findViewById(R.id.img_choose).getVisibility());
    }

    @Test
    public void checksTheFieldsInOrderAndShowsTheServersRefusal() {
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // Each tap clears older toasts, so the latest toast is this tap's. Empty fields are
        // reported one at a time: account, then organization, then phone or e-mail.
        tap(screen, R.id.btn_forget_password_code);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.ed_forget_account, "nobody");
        tap(screen, R.id.btn_forget_password_code);
        assertEquals("请选择组织", ShadowToast.getTextOfLatestToast());
        // Typing the organization name, without using the picker, is enough to get past the local
        // check.
        type(screen, R.id.ed_forget_organization, "示例机构");
        tap(screen, R.id.btn_forget_password_code);
        assertEquals("请输入绑定的手机或者邮箱", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.ed_forget_password_phone, "13800000009");
        tap(screen, R.id.btn_forget_password_code);
        // With all fields filled, the request reaches the server, and its refusal of the unknown
        // account shows as a toast.
        Host.toast("该账号不存在");
    }
}
