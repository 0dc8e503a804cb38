/*
 * Drives the password-recovery screen. On start it asks the presenter for the organization list,
 * and the list arrives through showData into an adapter that a bottom popup shows when the
 * organization field is tapped. The code button checks account, organization and contact, starts a
 * 60-second countdown that locks the button, and asks the presenter to send a code. The title-bar
 * right action reads the fields again, adds the code, and asks the presenter to reset the
 * password. Contact text that matches the email pattern is sent with the email label, and anything
 * else is sent with the phone label.
 */
package com.talvevex.dianyi.mvp.login.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.login.adapter.ChooseOrganizationAdapter;
import com.talvevex.dianyi.mvp.login.model.ServiceUrl;
import com.talvevex.dianyi.mvp.login.present.ForgetPasswordPresent;
import com.talvevex.dianyi.widget.ChoosePopWin;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswordActivity extends XActivity<ForgetPasswordPresent> {

    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;
    @BindView(R.id.ed_forget_password_phone)
    EditText forgetPasswordPhone;
    @BindView(R.id.ed_forget_password_code)
    EditText forgetPasswordCode;
    @BindView(R.id.ed_forget_account)
    EditText forgetAccount;
    @BindView(R.id.ed_forget_organization)
    EditText forgetOrganization;
    @BindView(R.id.btn_forget_password_code)
    Button btnForgetPasswordCode;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    /**
     * Created once in initData and attached to every popup, so organizations loaded earlier stay
     * available each time the popup opens.
     */
    private ChooseOrganizationAdapter adapter;
    private String phoneOrEmail = null;
    private String code = null;
    private String account = null;
    private String organization = null;

    /**
     * Replaced by a new timer each time showCountDownTimer runs.
     */
    private CountDownTimer timer;

    @Override
    public void initData(Bundle bundle) {
        titlebarTvTitle.setText("忘记密码");
        titlebarTvRight.setVisibility(View.VISIBLE);
        titlebarTvRight.setText("完成");
        adapter = new ChooseOrganizationAdapter(this);
        // The adapter must already exist here, because the list result is written into it by
        // showData.
        getP().loadOrgList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public ForgetPasswordPresent newP() {
        return new ForgetPasswordPresent();
    }

    /**
     * Public callback for the loaded organization list; it relies on initData having created the
     * adapter first.
     */
    public void showData(List<ServiceUrl> result) {
        adapter.addData(result);
    }

    public String showCodeData(String result) {
        return result;
    }

    @OnClick({R.id.titlebar_ll_left, R.id.btn_forget_password_code, R.id.ed_forget_organization, R.id.titlebar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_ll_left:
                finish();
                break;
            case R.id.btn_forget_password_code:
                phoneOrEmail = forgetPasswordPhone.getText().toString();
                account = forgetAccount.getText().toString();
                organization = forgetOrganization.getText().toString();
                // judgeNUll stops at the first empty field and shows one toast for it, checking
                // account, then organization, then contact.
                if (judgeNUll(account, organization, phoneOrEmail)) {
                    if (isEmail(phoneOrEmail)) {
                        // The countdown starts before the request is made, so the button is locked
                        // whatever the request's outcome.
                        showCountDownTimer();
                        getP().getForgetPasswordCode(organization, account, "邮箱", phoneOrEmail);
                    } else {
                        showCountDownTimer();
                        getP().getForgetPasswordCode(organization, account, "手机", phoneOrEmail);
                    }
                }
                break;
            case R.id.ed_forget_organization:
                // A new popup is built on each tap, but the same adapter is reused; the item
                // callback is set again so that it captures this popup and dismisses the one now
                // showing.
                ChoosePopWin choosePopWin = new ChoosePopWin(this);
                choosePopWin.showAtLocation((View) findViewById(R.id.ll_forget), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                choosePopWin.returnXRecyclerView().verticalLayoutManager(context).setAdapter(adapter);
                adapter.setRecItemClick(new RecyclerItemCallback<ServiceUrl, ChooseOrganizationAdapter.ViewHolder>() {
                    @Override
                    public void onItemClick(int position, ServiceUrl model, int tag, ChooseOrganizationAdapter.ViewHolder holder) {
                        super.onItemClick(position, model, tag, holder);
                        // The chosen organization name becomes the field text, which both other
                        // click paths later read.
                        forgetOrganization.setText(model.getSuOrg());
                        if (choosePopWin.isShowing()) {
                            choosePopWin.dismiss();
                        }
                    }
                });
                break;
            case R.id.titlebar_tv_right:
                code = forgetPasswordCode.getText().toString();
                phoneOrEmail = forgetPasswordPhone.getText().toString();
                account = forgetAccount.getText().toString();
                organization = forgetOrganization.getText().toString();
                // Because of short-circuit &&, the code is checked only after the other three
                // fields pass, so at most one toast is shown.
                if (judgeNUll(account, organization, phoneOrEmail) && judgeCodeOrNewNull(code)) {
                    if (isEmail(phoneOrEmail)) {
                        getP().resetUserPassword(organization, account, "邮箱", phoneOrEmail, code);
                    } else {
                        getP().resetUserPassword(organization, account, "手机", phoneOrEmail, code);
                    }
                }
                break;
        }
    }

    /**
     * Returns a boxed Boolean and checks the fields in a fixed order, so only the first empty
     * field is reported.
     */
    private Boolean judgeNUll(String account, String organization, String phoneOrEmail) {
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(organization)) {
            Toast.makeText(this, "请选择组织", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(phoneOrEmail)) {
            Toast.makeText(this, "请输入绑定的手机或者邮箱", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private Boolean judgeCodeOrNewNull(String code) {
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;

        }
        return true;
    }

    public static boolean isEmail(String string) {
        if (string == null)
            return false;
        String regEx1 = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p;
        Matcher m;
        p = Pattern.compile(regEx1);
        m = p.matcher(string);
        // matches() tests the whole string, so leading or trailing spaces make an email address
        // fall back to the phone label.
        if (m.matches())
            return true;
        else
            return false;
    }

    public void startTimer() {

    }
    /**
     * 倒计时
     */
    public void showCountDownTimer() {
        // Runs for 60,000 ms with a tick every 1,000 ms; integer division shows whole seconds, so
        // 59,400 ms left displays as 59. The first tick arrives right after start, which locks the
        // button at once.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnForgetPasswordCode.setBackgroundResource(R.color.C3);
                btnForgetPasswordCode.setClickable(false);
                btnForgetPasswordCode.setText(millisUntilFinished / 1000 + "秒后可重新发送");
            }
            @Override
            public void onFinish() {
                // Unlocks the button and restores its label once the full minute has passed.
                btnForgetPasswordCode.setClickable(true);
                btnForgetPasswordCode.setBackground(getResources().getDrawable(R.drawable.sel_forget_btn_code));
                btnForgetPasswordCode.setText("获取验证码");
                btnForgetPasswordCode.setBackgroundResource(R.color.C0);
            }
        };
        timer.start();
    }
}
