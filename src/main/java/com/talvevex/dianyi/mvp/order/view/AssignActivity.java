/*
 * Screen for assigning a fault work order to a work group, and optionally a technician, with a
 * required reason. On start it asks AssignPresent for the team list, which comes back through
 * setWorkGroupItems. Picking a group in the shared PopUpPopupWindow stores its id, clears any
 * technician choice and requests that group's users, which return through setTechnologistItems.
 * Submitting sends orgName, loginName, fwId, fwrReason, tId and, when chosen, cId to
 * appointFaultWork. It then disables the button and shows a SubmitDialog until closeDialog and
 * setCommitEnabled are called.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.order.present.AssignPresent;
import com.talvevex.dianyi.util.KeyBoardUtils;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.SubmitDialog;
import com.talvevex.dianyi.widget.pop_up_popup_window.PopUpPopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssignActivity extends XActivity<AssignPresent> {

    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.titlebar_tv_right)
    TextView tv_right;

    @BindView(R.id.tv_work_group)
    TextView tv_work_group;
    @BindView(R.id.tv_technologist)
    TextView tv_technologist;

    @BindView(R.id.rl_work_group)
    RelativeLayout rl_work_group;
    @BindView(R.id.rl_technologist)
    RelativeLayout rl_technologist;

    @BindView(R.id.et_reason)
    EditText etReason;

    private PopUpPopupWindow mPopupWindow;

    private FaultWork mFaultWork;
    private User user;

    private String workGroup;//工作组
    private String technologist;//技术员
    private String reason;

    private List<PopupWindowItem> workGroupItems;
    private List<PopupWindowItem> technologistItems;

    private SubmitDialog dialog;

    @Override
    public void initData(Bundle savedInstanceState) {

        tv_title.setText("指派");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提交");

        user = AppContext.getUser();
        if (user != null) {
            mFaultWork = (FaultWork) getIntent().getSerializableExtra("order");
            // The team list is requested only when a user is logged in, so without one the work
            // group picker never gets data.
            getP().getTeamList(user.getAcOrgName(), 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_assign;
    }

    @Override
    public AssignPresent newP() {
        return new AssignPresent();
    }

    @OnClick({R.id.rl_work_group, R.id.rl_technologist, R.id.titlebar_tv_right, R.id.titlebar_ll_left})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_work_group:
                hideKeyBoard();
                // Until setWorkGroupItems has supplied a non-empty list, the picker stays closed
                // and the user is told to try again.
                if (Kits.Empty.check(workGroupItems)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                } else {
                    showOrDismissPopupWindow(workGroupItems, tv_work_group);
                }
                break;
            case R.id.rl_technologist:
                hideKeyBoard();
                // Technicians depend on the chosen group, so a group must be picked first; after
                // that, an empty list means that group's users are still loading.
                if (TextUtils.isEmpty(workGroup)) {
                    ToastUtils.show("请先选择工作组");
                } else if (Kits.Empty.check(technologistItems)){
                    ToastUtils.show("正在加载数据,请稍后再试");
                } else {
                    showOrDismissPopupWindow(technologistItems, tv_technologist);
                }
                break;
            case R.id.titlebar_ll_left:

                onBackPressed();

                break;
            case R.id.titlebar_tv_right:

                // The reason and group are required, but the technician is optional: cId is left
                // out of the map entirely when none was chosen.
                if (!checkEmpty()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("orgName", user.getAcOrgName());
                    map.put("loginName", user.getALoginName());
                    map.put("fwId", mFaultWork.getFwId());
                    map.put("fwrReason", reason);
                    map.put("tId", workGroup);
                    if (!TextUtils.isEmpty(technologist)) {
                        map.put("cId", technologist);
                    }
                    log(map.toString());

                    getP().appointFaultWork(map);
                    setCommitEnabled(false);
                    showDialog();
                }

        }

    }

    /**
     * Stores the trimmed reason for the map and returns true when the group id or the reason is
     * empty; the technician is not checked.
     */
    private boolean checkEmpty() {
        reason = etReason.getText().toString().trim();
        boolean isNull = false;

        if (TextUtils.isEmpty(workGroup)
                || TextUtils.isEmpty(reason)) {
            isNull = true;
            ToastUtils.show("您还有未填项");
        }

        return isNull;
    }

    /**
     * A single popup instance serves both pickers. Each call reloads its data, passes the field's
     * current text as the selected entry and, when opening, installs a fresh click listener bound
     * to the given TextView. Calling it while the popup is showing just closes it.
     */
    private void showOrDismissPopupWindow(List<PopupWindowItem> data, TextView tv) {
        if (mPopupWindow == null) {
            mPopupWindow = new PopUpPopupWindow(this);
        }

        mPopupWindow.setData(data);
        mPopupWindow.setAdapterSelectTxt(tv.getText().toString());

        if (!mPopupWindow.isShowing()) {
            mPopupWindow.setOnListViewItemClickListener((parent, view, position, id) -> {
                mPopupWindow.dismiss();
                PopupWindowItem item = mPopupWindow.getAdapter().getItem(position);
                String txt = item.getTxt();
                String itemId = item.getId();
                tv.setText(txt);
                // The tapped field decides which id is stored. Choosing a group also clears the
                // technician and requests the users of that group.
                if (tv.getId() == tv_work_group.getId()) {
                    workGroup = itemId;
                    resetTechnologist();
                    getP().getAdminUserListByTeam(1, 1000, user.getAcOrgName(), workGroup, 0, "");
                } else if (tv.getId() == tv_technologist.getId()) {
                    technologist = itemId;
                }

            });
            mPopupWindow.show();
        } else {
            mPopupWindow.dismiss();
        }

    }

    //重置技术员
    private void resetTechnologist() {
        // Clearing the list as well as the id makes the technician picker report loading until the
        // new group's users arrive, so a technician from the previous group cannot be submitted.
        technologist = null;
        technologistItems = null;
        tv_technologist.setText("技术员(非必填)");
    }

    public void setWorkGroupItems(List<PopupWindowItem> workGroupItems) {
        this.workGroupItems = workGroupItems;
    }

    public void setTechnologistItems(List<PopupWindowItem> technologistItems) {
        this.technologistItems = technologistItems;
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

    private void hideKeyBoard() {
        KeyBoardUtils.getInstance().hideKeyboard(context);
    }

    public void setCommitEnabled(boolean boo) {
        tv_right.setEnabled(boo);
    }

    private void showDialog() {

        if (dialog == null) {
            dialog = new SubmitDialog(this, R.style.LoginDialog);
        }

        // The dialog is created once and reused; show is skipped if it is already visible.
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
