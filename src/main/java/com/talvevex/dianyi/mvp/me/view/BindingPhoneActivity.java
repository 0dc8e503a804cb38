/*
 * One screen handles three modes, picked by the "flag" intent extra: binding a phone number,
 * binding an email address, or changing the password. initData loads the cached user from the JSON
 * stored under "user", then showActivity shows the input rows for the current mode. Every click
 * goes through onViewClicked. The code button starts a 60-second lockout and asks the presenter to
 * send a code by email or phone. Submit calls the presenter's bind method or changePassword. The
 * public writePhoneToSp, writeEmailToSp, getCode and closeActivity let other code update the
 * cached user JSON or the code field, or close the screen.
 */
package com.talvevex.dianyi.mvp.me.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.talvevex.dianyi.App;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.me.present.BindingPhonePresent;
import com.talvevex.dianyi.util.AES;
import com.talvevex.dianyi.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindingPhoneActivity extends XActivity<BindingPhonePresent> {
    @BindView(R.id.titlebar_tv_title)
    TextView    titlebarTvTitle;
    @BindView(R.id.titlebar_tv_right)
    TextView    titlebarTvRight;
    @BindView(R.id.tv_binging_phone_submit)
    Button      tvBingingPhoneSubmit;
    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;
    @BindView(R.id.titlebar_iv_right)
    ImageView   titlebarIvRight;
    @BindView(R.id.titlebar_ll_right)
    LinearLayout titlebarLlRight;
    @BindView(R.id.rl_forget_password_phone)
    RelativeLayout rlForgetPasswordPhone;
    @BindView(R.id.rl_forget_password_old)
    RelativeLayout  rlForgetPasswordOld;
    @BindView(R.id.rl_forget_password_new)
    RelativeLayout  rlForgetPasswordNew;
    @BindView(R.id.rl_forget_password_code)
    RelativeLayout  rlForgetPasswordCode;
    @BindView(R.id.forget_password_phone)
    EditText forgetPasswordPhone;
    @BindView(R.id.forget_password_old)
    EditText forgetPasswordOld;
    @BindView(R.id.forget_password_new)
    EditText forgetPasswordNew;
    @BindView(R.id.forget_password_code)
    EditText forgetPasswordCode;
    @BindView(R.id.btn_mine_code)
    Button   btnMineCode;
    /**
     * Created at most once by showCountDownTimer and reused, so later taps restart the same timer
     * instead of stacking new ones.
     */
    private CountDownTimer           timer;
    /**
     * Parsed in initData. Every click path reads it through judgeUserNull, so initData must run
     * before any click is handled.
     */
    private User                     user;
    /**
     * Set to 1, 2 or 3 each time judgeGetIntent runs.
     */
    private int    flag          = 0;
    /**
     * Filled by judgeNull from the text fields just before changePassword encrypts them.
     */
    private String oldPassword   = null;
    private String newPassword   = null;
    private String tel           = null;
    private String email         = null;
    /**
     * Overwritten from the code field on every submit, and also by getCode.
     */
    private String code          = null;
    private int choose=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binging_phone;
    }

    @Override
    public BindingPhonePresent newP() {
        return new BindingPhonePresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the same key that writePhoneToSp and writeEmailToSp later rewrite.
        String json = SharedPref.getInstance(App.getInstance()).
                getString("user", null);
        user = JSON.parseObject(json, User.class);
        showActivity();
    }

    private void showActivity() {
        // judgeGetIntent rereads the extra on each call: "phone" gives 1, "email" gives 2, and any
        // other string gives 3. Modes 1 and 2 share the one phone EditText and change only its
        // hint.
        if (judgeGetIntent() == 1) {
            titlebarTvTitle.setText("绑定手机号");
            rlForgetPasswordPhone.setVisibility(View.VISIBLE);
            forgetPasswordPhone.setHint("请输入要绑定的手机号码");
            rlForgetPasswordNew.setVisibility(View.GONE);
            rlForgetPasswordOld.setVisibility(View.GONE);
        } else if (judgeGetIntent() == 2) {
            titlebarTvTitle.setText("绑定邮箱");
            forgetPasswordPhone.setHint("请输入要绑定的邮箱");
            rlForgetPasswordPhone.setVisibility(View.VISIBLE);
            rlForgetPasswordOld.setVisibility(View.GONE);
            rlForgetPasswordNew.setVisibility(View.GONE);
        }else if (judgeGetIntent() == 3) {
            // Password mode hides the phone and code rows and shows the old and new password rows.
            // The code button's row is left as the layout defines it.
            titlebarTvTitle.setText("修改密码");
            rlForgetPasswordPhone.setVisibility(View.GONE);
            rlForgetPasswordNew.setVisibility(View.VISIBLE);
            rlForgetPasswordOld.setVisibility(View.VISIBLE);
            rlForgetPasswordCode.setVisibility(View.GONE);
        }

    }

    private void changePassword() {
        // judgeNull runs first because it copies the field text into oldPassword and newPassword.
        // Because && short-circuits, judgeUserNull runs only when both passwords are non-empty.
        if (judgeNull()&&judgeUserNull()) {
            try {
                    getP().modifyAdminPassword(user.getAcOrgName(),user.getALoginName(),
                            AES.Encrypt(oldPassword, "YOUR_AES_KEY"), AES.Encrypt(newPassword, "YOUR_AES_KEY"));
            } catch (Exception e) {
                // If encryption throws, the trace is printed and no request is sent. The user sees
                // no message.
                e.printStackTrace();
            }
        }
    }

    public void closeActivity() {
        finish();
    }


    @OnClick({R.id.titlebar_ll_left, R.id.tv_binging_phone_submit, R.id.btn_mine_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_ll_left:
                // updateSp sets result code 0 and finishes the activity.
                updateSp();
                finish();
                break;
            case R.id.btn_mine_code:
                String phoneOrEmail = forgetPasswordPhone.getText().toString();
                if (judgeUserNull()) {
                    if (!TextUtils.isEmpty(phoneOrEmail)) {
                        // The countdown is started before the request is made, so the button stays
                        // locked for the full 60 seconds whatever the request's outcome.
                        showCountDownTimer();
                        timer.start();
                        log(user.getALoginName());
                        if (isEmail(phoneOrEmail)) {
                            log(user.getAcOrgName());
                            getP().getForgetPasswordCode(user.getAcOrgName(),user.getALoginName(), "邮箱", phoneOrEmail);
                        } else {
                            getP().getForgetPasswordCode(user.getAcOrgName(),user.getALoginName(), "手机", phoneOrEmail);
                        }
                    } else {
                        ToastUtils.show("请输入信息");
                    }
                }

                break;
            case R.id.tv_binging_phone_submit:
                // The code is read before the mode is dispatched, but only modes 1 and 2 pass it
                // on.
                code = forgetPasswordCode.getText().toString();
                if (judgeUserNull()) {
                    if (judgeGetIntent() == 1) {
                        tel = forgetPasswordPhone.getText().toString().trim();
                        if (TextUtils.isEmpty(tel) && TextUtils.isEmpty(code)) {
                            ToastUtils.show("请输入信息");
                        }else {
                            log(user.getAId());
                            getP().bindAdminUserPhone(user.getAId(), tel, code);
                        }

                    } else if (judgeGetIntent() == 2) {
                        email = forgetPasswordPhone.getText().toString();
                        if (TextUtils.isEmpty(email)&&TextUtils.isEmpty(code)) {
                            ToastUtils.show("请输入信息");
                        } else {
                            getP().bindAdminUserEmail(user.getAId(), email, code);
                        }
                    }else {
                        // Mode 3 (any flag other than "phone" or "email") ignores the code and the
                        // phone field.
                        changePassword();
                    }
                }

                break;
            default:
                break;
        }
    }

    public void updateSp() {
        setResult(0);
        finish();
    }

    public void writePhoneToSp() {
        SharedPref.getInstance(App.getInstance()).remove("user");
        // The stored phone is taken from the shared EditText at call time, so it mirrors whatever
        // is typed then. The in-memory user is updated as well as the cache.
        user.setAcTel(forgetPasswordPhone.getText().toString().trim());
        SharedPref.getInstance(App.getInstance()).putString("user", JSON.toJSONString(user));
    }

    public void writeEmailToSp() {
        SharedPref.getInstance(App.getInstance()).remove("user");
        // Same remove-then-rewrite as writePhoneToSp, but this sets the email field of the cached
        // user.
        user.setAcEmail(forgetPasswordPhone.getText().toString().trim());
        SharedPref.getInstance(App.getInstance()).putString("user", JSON.toJSONString(user));
    }

    public void getCode(String data) {
        // A value stored here lasts only until the next submit, which overwrites code from the
        // input field.
        code = data;
    }

    /**
     * 是否是邮箱通过正则判断
     */
    private boolean isEmail(String email) {
        boolean flag = false;

        // Null or empty input returns false before the regex is compiled.
        if (email == null || "".equals(email)) {
            return false;
        } else {
            Pattern p = Pattern
                    .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"); // 正则表达式
            Matcher m = p.matcher(email);
            flag = m.matches();
        }
        return flag;
    }


    //校验user是否为空
    private boolean judgeUserNull() {
        // Returns true if any one of org name, id or name is non-empty. Only when all three are
        // empty are clicks dropped, with no message.
        if (!TextUtils.isEmpty(user.getAcOrgName()) || !TextUtils.isEmpty(user.getAcId()) || !TextUtils.isEmpty(user.getAcName())) {
            return true;
        }
        return false;
    }

    //判断原密码，新密码是否为空
    private boolean judgeNull() {
        oldPassword = forgetPasswordOld.getText().toString();
        newPassword = forgetPasswordNew.getText().toString();
        // The old password is checked first, so with both fields empty only the old-password
        // prompt is shown.
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.show("请输入原密码");
        } else {
            if (TextUtils.isEmpty(newPassword)) {
                ToastUtils.show("请输入新密码");
            } else {
                return true;
            }
        }
        return false;
    }


    private int judgeGetIntent() {
        // Compares the extra against the literals "phone" and "email". Any other value falls
        // through to mode 3.
        String strIntent = getIntent().getStringExtra("flag");
        if (strIntent.equals("phone")) {
            flag = 1;
            return flag;
        }else if(strIntent.equals("email")){
            flag = 2;
            return flag;
        }else {
            flag=3;
            return flag;
        }

    }


    /**
     * 获取验证码按钮的60秒倒计时
     */
    private void showCountDownTimer() {
        if (timer == null) {
            // Runs for 60000 ms with a tick every 1000 ms. A tick with 42500 ms left shows 42,
            // because the division is integer.
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    btnMineCode.setBackgroundResource(R.color.C3);
                    // The button is made unclickable on each tick and clickable again only in
                    // onFinish.
                    btnMineCode.setClickable(false);
                    btnMineCode.setText(millisUntilFinished / 1000 + "秒后可重新发送");
                }

                @Override
                public void onFinish() {
                    btnMineCode.setClickable(true);
                    btnMineCode.setBackground(getResources().getDrawable(R.drawable.sel_forget_btn_code));
                    btnMineCode.setText("获取验证码");
                    // This runs after setBackground, so the colour resource replaces the selector
                    // drawable set two lines above.
                    btnMineCode.setBackgroundResource(R.color.C0);
                }
            };
        }
    }
}
