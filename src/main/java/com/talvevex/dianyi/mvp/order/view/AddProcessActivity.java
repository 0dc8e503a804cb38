/*
 * Screen where the signed-in user adds a processing step, a title and a description, to the fault
 * work order passed in the intent extra "order". Pressing the right-hand title bar text validates
 * the fields with checkEmpty and builds a request map for AddProcessPresent.processFaultWork. It
 * then disables that button and shows a SubmitDialog. The public methods toast, closeDialog,
 * setCommitEnabled and backAndRefreshOrder let the result be reported back into the screen.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.app.Activity;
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
import com.talvevex.dianyi.mvp.order.present.AddProcessPresent;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.SubmitDialog;

import java.util.HashMap;
import java.util.Map;

public class AddProcessActivity extends XActivity<AddProcessPresent> {

    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.titlebar_tv_right)
    TextView tv_right;

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_description)
    EditText etDescription;

    private User user;
    private FaultWork mFaultWork;

    private String title;
    private String description;

    private SubmitDialog dialog;

    @Override
    public void initData(Bundle savedInstanceState) {

        tv_title.setText("加过程");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提交");

        // The order is read only when a user is logged in; with no user, mFaultWork stays null and
        // the submit branch below is skipped too.
        user = AppContext.getUser();
        if (user != null) {
            mFaultWork = (FaultWork) getIntent().getSerializableExtra("order");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_process;
    }

    @Override
    public AddProcessPresent newP() {
        return new AddProcessPresent();
    }

    @OnClick({R.id.titlebar_tv_right,R.id.titlebar_ll_left})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.titlebar_ll_left:

                onBackPressed();

                break;
            case R.id.titlebar_tv_right:

                // checkEmpty runs only when a user exists, and it also stores the trimmed title
                // and description in the fields the map reads, so it must run before the map is
                // built.
                if (user != null && !checkEmpty()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("orgName", user.getAcOrgName());
                    map.put("loginName", user.getALoginName());
                    map.put("fwId", mFaultWork.getFwId());
                    map.put("fwrTitle", title);
                    map.put("fwrSolve", description);
                    log(map.toString());

                    // Disabling the button and showing the dialog right after the request starts
                    // blocks a second submission until setCommitEnabled(true) is called.
                    getP().processFaultWork(map);
                    setCommitEnabled(false);
                    showDialog();
                }

                break;
        }
    }

    /**
     * Returns true when either trimmed field is empty and shows a single toast in that case. For
     * example, a title of "  " trims to "" and counts as missing.
     */
    private boolean checkEmpty() {
        boolean isNull = false;

        title = etTitle.getText().toString().trim();
        description = etDescription.getText().toString().trim();

        if (TextUtils.isEmpty(title)
                || TextUtils.isEmpty(description)) {
            isNull = true;
        }

        if (isNull) {
            ToastUtils.show("您还有未填项");
        }
        return isNull;
    }

    public void toast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Returns RESULT_OK with an empty intent to the launching screen, then closes this one.
     */
    public void backAndRefreshOrder() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void setCommitEnabled(boolean boo) {
        tv_right.setEnabled(boo);
    }

    private void showDialog() {

        // The dialog is created once and reused; show is skipped if it is already visible.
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
