/*
 * Lets the user enter a reason and submit an un-hang request for the order passed in the "order"
 * intent extra. On submit the reason is checked, and a map of organisation, login name, order id
 * and reason goes to the presenter. The submit button is then disabled and a progress dialog is
 * shown. The public methods at the end show toasts, re-enable submit, close the dialog, or finish
 * with RESULT_OK.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.order.present.CancelHangUpPresent;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.SubmitDialog;

import java.util.HashMap;
import java.util.Map;

public class CancelHangUpActivity extends XActivity<CancelHangUpPresent> {

    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.titlebar_tv_right)
    TextView tv_right;
    @BindView(R.id.et_reason)
    EditText etReason;

    private SubmitDialog dialog;
    private User user;
    private FaultWork mFaultWork;
    private String reason;

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("解挂");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提交");
        user = AppContext.getUser();
        // The order is read only when a user is logged in; otherwise mFaultWork stays null.
        if (user != null) {
            mFaultWork = (FaultWork) getIntent().getSerializableExtra("order");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_hang_up;
    }

    @OnClick({R.id.titlebar_ll_left, R.id.titlebar_tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
            case R.id.titlebar_tv_right:
                // checkEmpty returns true when input is missing, so the request is built only when
                // it returns false.
                if (!checkEmpty()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("orgName", user.getAcOrgName());
                    map.put("loginName", user.getALoginName());
                    map.put("fwId", mFaultWork.getFwId());
                    map.put("fwrReason",reason);
                    log(map.toString());
                    getP().cancelHangFaultWork(map);
                    // Disabling the button right after handing off the request stops a second tap
                    // from sending a duplicate until setCommitEnabled(true) is called.
                    setCommitEnabled(false);
                    showDialog();
                }
                break;
        }
    }

    private boolean checkEmpty() {
        // Trimming makes a reason of only spaces count as empty, and the trimmed text is kept in
        // reason for onClick to send.
        reason = etReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.show("您还有未填项");
            return true;
        }
        return false;
    }

    @Override
    public CancelHangUpPresent newP() {
        return new CancelHangUpPresent();
    }

    public void toast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Returns an empty intent with RESULT_OK, so a caller waiting on a result sees success, then
     * closes this screen.
     */
    public void backAndRefreshOrder() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    public void setCommitEnabled(boolean boo) {
        tv_right.setEnabled(boo);
    }

    /**
     * The dialog is created once and reused; show is skipped when it is already visible.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new SubmitDialog(this, R.style.LoginDialog);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void closeDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
