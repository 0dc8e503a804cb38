/*
 * Shows the account-and-security screen, where the stored user JSON under "user" supplies the
 * bound phone and email, with "去绑定" shown for either when empty. Tapping the phone, email or
 * change-password row opens BindingPhoneActivity with flag "phone", "email" or "changePassword"
 * under request codes 0, 1 and 2. When a child returns result code 0, the stored user is read
 * again and both labels are redrawn. onDestroy unregisters PgyUpdateManager.
 */
package com.talvevex.dianyi.mvp.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.talvevex.dianyi.App;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.me.present.MineSafePresent;
import com.pgyersdk.update.PgyUpdateManager;

public class MineSafeActivity extends XActivity<MineSafePresent> {
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.img_mine_today)
    ImageView imgMineToday;
    @BindView(R.id.tv_safe_binging_phone)
    TextView tvSafeBingingPhone;
    @BindView(R.id.tv_safe_binging_email)
    TextView tvSafeBingingEmail;
    /**
     * These hold the values read by the latest showSafeInfo call and are overwritten on each
     * refresh.
     */
    private String phone = null;
    private String email = null;
    private User user;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("账号与安全");
        showSafeInfo();
    }

    /**
     * 展示用户安全信息
     */
    private void showSafeInfo() {
        // Without a stored "user" entry the labels keep their layout text.
        String json = SharedPref.getInstance(App.getInstance()).getString("user", null);
        if (json != null) {
            user = JSON.parseObject(json, User.class);
            // acTel is cast to String; the emptiness checks below treat null and "" alike, and
            // both show "去绑定".
            phone = (String) user.getAcTel();
            email = user.getAcEmail();
            if (!TextUtils.isEmpty(phone)) {
                tvSafeBingingPhone.setText(phone);
            } else {
                tvSafeBingingPhone.setText("去绑定");
            }
            if (!TextUtils.isEmpty(email)) {
                tvSafeBingingEmail.setText(email);
            } else {
                tvSafeBingingEmail.setText("去绑定");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_safe;
    }

    @Override
    public MineSafePresent newP() {
        return new MineSafePresent();
    }

    @OnClick({R.id.titlebar_ll_left, R.id.rl_safe_binging_phone, R.id.rl_safe_binging_email, R.id.rl_safe_change_password, R.id.rl_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_ll_left:
                finish();
                break;
            case R.id.rl_safe_binging_phone:
                Intent intent = new Intent(this, BindingPhoneActivity.class);
                intent.putExtra("flag", "phone");
                // Each row uses its own request code, but onActivityResult looks only at the
                // result code.
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_safe_binging_email:
                Intent intent1 = new Intent(this, BindingPhoneActivity.class);
                intent1.putExtra("flag", "email");
                startActivityForResult(intent1, 1);
                break;
            case R.id.rl_safe_change_password:
                Intent intent2 = new Intent(this, BindingPhoneActivity.class);
                intent2.putExtra("flag", "changePassword");
                startActivityForResult(intent2, 2);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code qualifies; a child finishing with result code 0, the value of
        // RESULT_CANCELED, triggers a fresh read so newly bound values appear.
        if (resultCode == 0) {
            showSafeInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the update manager after the superclass teardown has run.
        PgyUpdateManager.unregister();
    }
}
