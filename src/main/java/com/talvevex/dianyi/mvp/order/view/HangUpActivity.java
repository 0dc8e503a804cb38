/*
 * Suspends a fault work order with a required reason. The order is read from the "order" intent
 * extra, but only when a user is logged in. On submit, the user's organisation and login name, the
 * order id and the trimmed reason go to HangUpPresent.hangFaultWork. Submitting disables the
 * button and shows a dialog. The public setCommitEnabled, closeDialog, toast and
 * backAndRefreshOrder methods reverse that state, show messages or finish with RESULT_OK.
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
import com.talvevex.dianyi.mvp.order.present.HangUpPresent;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.SubmitDialog;

import java.util.HashMap;
import java.util.Map;

public class HangUpActivity extends XActivity<HangUpPresent> {
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.titlebar_tv_right)
    TextView tv_right;

    private User user;
    private SubmitDialog dialog;
    /**
     * Trimmed reason text, refreshed by checkEmpty on each submit attempt.
     */
    private String reason;
    private FaultWork mFaultWork;
    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("挂起");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提交");
        user= AppContext.getUser();
        if (user!=null){
            mFaultWork= (FaultWork) getIntent().getSerializableExtra("order");
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_hang_up;
    }

    @OnClick({R.id.titlebar_ll_left,R.id.titlebar_tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
            case R.id.titlebar_tv_right:
                // The map is built from user and mFaultWork directly, so this path relies on a
                // user having been logged in when initData ran.
                if (!checkEmpty()){
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("orgName",user.getAcOrgName());
                    param.put("loginName",user.getALoginName());
                    param.put("fwId",mFaultWork.getFwId());
                    param.put("fwrReason",reason);
                    log(param.toString());
                    getP().hangFaultWork(param);
                    // The button is disabled and the dialog is shown to block duplicate submits;
                    // setCommitEnabled(true) and closeDialog undo both.
                    setCommitEnabled(false);
                    showDialog();
                }
                break;
        }
    }
    //验证输入
    private boolean checkEmpty(){
        // Returns true when the input is invalid, so submission goes ahead only on false;
        // whitespace-only text trims to empty and is rejected.
        boolean sign=false;
        reason=etReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)){
            ToastUtils.show("您还有未填项");
            sign=true;
        }
        return sign;
    }
    @Override
    public HangUpPresent newP() {
        return new HangUpPresent();
    }

    public void toast(String msg){
        ToastUtils.show(msg);
    }
    public void backAndRefreshOrder(){
        // The intent carries no extras; only RESULT_OK matters to the caller.
        Intent intent=new Intent();
        setResult(RESULT_OK,intent);
        finish();
    }

    public void setCommitEnabled(boolean boo){
        tv_right.setEnabled(boo);
    }
    //显示对话框
    private void showDialog() {
        // The dialog is created on the first submit and reused afterwards.
        if (dialog == null) {
            dialog = new SubmitDialog(this, R.style.LoginDialog);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * The dialog is only created inside showDialog, so this should follow a submit.
     */
    public void closeDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
