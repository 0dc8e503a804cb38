/*
 * Lets a user self-audit a fault work order passed in as the "order" extra, either approving it on
 * a follow-up screen or rejecting it with a reason. initData fills the labels from the order and
 * builds a two-item pass/fail list. Tapping the check row opens a popup to pick an item, which
 * sets pass. Picking the pass item, or submitting while the pass label shows, launches
 * SelfAuditPassActivity with request code 0, whose RESULT_OK closes this screen too. Otherwise
 * submit needs a non-empty reason, builds a parameter map from the logged-in user and the order,
 * hands it to SelfAuditPresent, disables submit and shows a dialog.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.order.present.SelfAuditPresent;
import com.talvevex.dianyi.util.KeyBoardUtils;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.SubmitDialog;
import com.talvevex.dianyi.widget.pop_up_popup_window.PopUpPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wires SelfAuditPresent through newP and inflates activity_self_audit through getLayoutId; view
 * fields are filled by the BindView annotations.
 */
public class SelfAuditActivity extends XActivity<SelfAuditPresent> {


    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.titlebar_tv_right)
    TextView tv_right;


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_order_description)
    TextView tvOrderDescription;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_login_name)
    TextView tvLoginName;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;

    private PopUpPopupWindow mPopupWindow;
    private SubmitDialog dialog;

    private List<PopupWindowItem> passItems;
    /**
     * Id of the item last picked in the popup ("0" for fail, "1" for pass); it is set only in the
     * popup listener.
     */
    private String pass;
    /**
     * Trimmed reason text, refreshed by checkEmpty on each submit before the request map reads it.
     */
    private String reason;
    private FaultWork mFaultWork;
    private User user;

    @Override
    public SelfAuditPresent newP() {
        return new SelfAuditPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setView dereferences this order right after, so the launching screen must supply the
        // "order" extra.
        mFaultWork= (FaultWork) getIntent().getSerializableExtra("order");
        tv_title.setText("自助审核");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提交");
        setView();
        // The list must exist before the check row can be tapped, since the popup is filled from
        // it.
        setPassItems();
        user = AppContext.getUser();
        if (user == null) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the one used to launch SelfAuditPassActivity. When that screen
        // returns RESULT_OK, this screen closes as well and hands RESULT_OK on to its caller.
        if (resultCode == RESULT_OK && requestCode == 0) {
            backAndRefreshOrder();
        }
    }

    private void setView() {
        tvLoginName.setText(mFaultWork.getFwLoginName());
        tvName.setText(mFaultWork.getFwUserName());
        // The three location parts are joined with no separator.
        tvAddress.setText(mFaultWork.getFwCampusName() + mFaultWork.getFwAreaName() + mFaultWork.getFwBuildingName());
        tvContactPhone.setText(mFaultWork.getFwTel());
        tvOrderTitle.setText(mFaultWork.getFwTitle());
        tvOrderDescription.setText(mFaultWork.getFwDescription());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_audit;
    }


    @OnClick({R.id.titlebar_ll_left, R.id.titlebar_tv_right, R.id.rl_check})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_check:
                hideKeyBoard();
                showOrDismissPopupWindow(passItems, tv_check);
                break;

            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
            case R.id.titlebar_tv_right:
                // The choice is read from the label text rather than from pass; any label other
                // than the pass text takes the reject path.
                if (tv_check.getText().toString().equals("通过")) {
                    Router.newIntent(context)
                            .to(SelfAuditPassActivity.class)
                            .putSerializable("order", mFaultWork)
                            .requestCode(0)
                            .launch();
                } else {
                    if (!checkEmpty()) {
                        Map<String, String> map = new HashMap();
                        map.put("orgName", user.getAcOrgName());
                        map.put("loginName", user.getALoginName());
                        map.put("fwId", mFaultWork.getFwId());
                        // "flagresult" carries the picked item id, so a rejection sends "0".
                        map.put("flagresult", pass);
                        map.put("fwrReason", reason);
                        log(map.toString());
                        getP().auditSelfFaultWork(map);
                        // Disabling submit and showing the dialog right after dispatch keeps a
                        // second tap from sending the same audit again; setCommitEnabled(true)
                        // restores the button.
                        setCommitEnabled(false);
                        showDialog();
                    }


                }
                break;
        }
    }


    /**
     * Returns true when something is missing, so callers proceed only on false; an all-space
     * reason counts as empty because it is trimmed first.
     */
    private boolean checkEmpty() {
        reason = etReason.getText().toString().trim();

        boolean isEmpty = false;
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.show("还有未填项");
            isEmpty = true;
        }

        return isEmpty;
    }

    /**
     * One popup is created lazily and reused; calling this while it is showing just dismisses it,
     * so the row acts as a toggle.
     */
    private void showOrDismissPopupWindow(List<PopupWindowItem> data, TextView tv) {
        if (mPopupWindow == null) {
            mPopupWindow = new PopUpPopupWindow(this);

        }
        mPopupWindow.setData(data);
        // Marks the item matching the label's current text as selected in the list.
        mPopupWindow.setAdapterSelectTxt(tv.getText().toString());


        if (!mPopupWindow.isShowing()) {
            // The listener is set before each show and writes the pick into tv and pass.
            mPopupWindow.setOnListViewItemClickListener((parent, view, position, id) -> {
                mPopupWindow.dismiss();
                PopupWindowItem item = mPopupWindow.getAdapter().getItem(position);
                String txt = item.getTxt();
                tv.setText(txt);
                pass = item.getId();
                // Rejecting shows a cleared reason box; picking pass hides it and goes straight to
                // the approval screen, with no separate submit tap.
                if (txt.equals("不通过")) {
                    etReason.setVisibility(View.VISIBLE);
                    etReason.setText("");
                } else {
                    etReason.setVisibility(View.GONE);
                    Router.newIntent(context)
                            .to(SelfAuditPassActivity.class)
                            .putSerializable("order", mFaultWork)
                            .requestCode(0)
                            .launch();
                }

            });

            mPopupWindow.show();

        } else mPopupWindow.dismiss();
    }

    /**
     * Builds the fail item (id "0") first and the pass item (id "1") second, so the popup lists
     * them in that order.
     */
    public void setPassItems() {


        List<PopupWindowItem> items = new ArrayList<>();
        PopupWindowItem item = new PopupWindowItem("0", "不通过");
        PopupWindowItem item1 = new PopupWindowItem("1", "通过");


        items.add(item);
        items.add(item1);
        this.passItems = items;
    }

    public void toast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Returns RESULT_OK with an empty intent, so the caller gets the signal but no data.
     */
    public void backAndRefreshOrder() {
        Intent intent = new Intent();
        this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyBoard() {

        KeyBoardUtils.getInstance().hideKeyboard(context);
    }

    public void setCommitEnabled(boolean boo) {
        tv_right.setEnabled(boo);
    }

    /**
     * The dialog is created once and reused; the isShowing check avoids calling show on an already
     * visible dialog.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new SubmitDialog(this, R.style.LoginDialog);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Dismisses only when visible, so calling it after the dialog has closed has no effect.
     */
    public void closeDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
