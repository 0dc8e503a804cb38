/*
 * Collects what is needed to close a fault work order: a result from three fixed options, a
 * technical difficulty, free text and, for an unsolved result, an optional work group and
 * technologist. initData builds the result list locally and asks the presenter for the difficulty
 * and team lists, which are stored through the public setters. Each selector row opens one shared
 * popup over its list, and the clicked item is written to the row's text and to a matching id
 * field. Submit checks the required values, sends a map through the presenter, disables the button
 * and shows a progress dialog.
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

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.order.present.ClosePresent;
import com.talvevex.dianyi.util.KeyBoardUtils;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.SubmitDialog;
import com.talvevex.dianyi.widget.pop_up_popup_window.PopUpPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloseActivity extends XActivity<ClosePresent> {

    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.titlebar_tv_right)
    TextView tv_right;
    @BindView(R.id.tv_technologist)
    TextView tv_technologist;
    @BindView(R.id.tv_work_group)
    TextView tv_work_group;
    @BindView(R.id.rl_technologist)
    RelativeLayout rl_technologist;
    @BindView(R.id.rl_work_group)
    RelativeLayout rl_work_group;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_technical_difficulty)
    TextView tvTechnicalDifficulty;

    private SubmitDialog dialog;
    private User user;
    private FaultWork mFaultWork;
    private PopUpPopupWindow mPopupWindow;
    private List<PopupWindowItem> resultItems;
    private List<PopupWindowItem> technicalDifficultyItems;
    private List<PopupWindowItem> workGroupItems;
    private List<PopupWindowItem> technologistItems;
    private String technologist, workGroup, result, content, technicalDifficulty;

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("关闭");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提交");
        setResultItems();
        user = AppContext.getUser();
        if (user != null) {
            mFaultWork = (FaultWork) getIntent().getSerializableExtra("order");
            // The lists are requested here and stored later, which is why each row click checks
            // for a missing list.
            initOriginalData();
            getP().getSelectItemList(user.getAcOrgName(), "fwTechnicalDifficulty");
            getP().getTeamList(user.getAcOrgName(), 1);
        }
    }

    private void initOriginalData() {
        // Both the code and its display name must be present; otherwise the difficulty stays unset
        // and checkEmpty makes the user pick one.
        if (!TextUtils.isEmpty(mFaultWork.getFwTechnicalDifficulty())
                && !TextUtils.isEmpty(mFaultWork.getFwTechnicalDifficultyName())) {
            technicalDifficulty = mFaultWork.getFwTechnicalDifficulty();
            tvTechnicalDifficulty.setText(mFaultWork.getFwTechnicalDifficultyName());
        }
    }

    /**
     * One popup instance is shared by all four selectors. Data and the highlighted text are set on
     * every call, then a tap either shows the popup or, if it is already open, closes it. For
     * example, tapping the result row while the popup is open dismisses it and changes no
     * selection.
     */
    private void showOrDismissPopupWindow(List<PopupWindowItem> data, TextView tv) {
        if (mPopupWindow == null) {
            mPopupWindow = new PopUpPopupWindow(this);
        }
        mPopupWindow.setData(data);
        mPopupWindow.setAdapterSelectTxt(tv.getText().toString());
        if (!mPopupWindow.isShowing()) {
            // The selected item is stored in the field that belongs to the clicked text view
            mPopupWindow.setOnListViewItemClickListener((parent, view, position, id) -> {
                mPopupWindow.dismiss();
                PopupWindowItem item = mPopupWindow.getAdapter().getItem(position);
                String txt = item.getTxt();
                String itemId = item.getId();
                tv.setText(txt);
                // tv is one of the four bound text views, so comparing ids picks the field to
                // update. The listener is replaced on every show, so it always refers to the row
                // that opened the popup.
                if (tv.getId() == tvResult.getId()) {
                    result = itemId;
                    // Only the item with text 问题未解决 (id "1") reveals the work group and
                    // technologist rows; picking id "2" or "3" hides them again.
                    if (txt.equals("问题未解决")) {
                        rl_work_group.setVisibility(View.VISIBLE);
                        rl_technologist.setVisibility(View.VISIBLE);
                    } else {
                        rl_work_group.setVisibility(View.GONE);
                        rl_technologist.setVisibility(View.GONE);
                    }
                } else if (tv.getId() == tvTechnicalDifficulty.getId()) {
                    technicalDifficulty = itemId;
                } else if (tv.getId() == tv_work_group.getId()) {
                    workGroup = itemId;
                    // Changing the group clears the old technologist and its list, then requests
                    // the users of the new group; until a new list is set, the technologist row
                    // shows the loading toast.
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

    private void resetTechnologist() {
        // technologistItems is nulled so a list from the previous group cannot be shown for the
        // new one.
        technologist = null;
        technologistItems = null;
        tv_technologist.setText("技术员(非必填)");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_close;
    }

    @OnClick({R.id.titlebar_ll_left, R.id.titlebar_tv_right,
            R.id.rl_result, R.id.rl_technical_difficulty, R.id.rl_work_group, R.id.rl_technologist})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_work_group:
                hideKeyBoard();
                // A null or empty list means the data has not arrived yet, so the user gets a
                // retry toast instead of an empty popup.
                if (Kits.Empty.check(workGroupItems)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                } else {
                    showOrDismissPopupWindow(workGroupItems, tv_work_group);
                }
                break;
            case R.id.rl_technologist:
                hideKeyBoard();
                // The technologist options depend on the chosen group, so a group must be picked
                // first.
                if (TextUtils.isEmpty(workGroup)) {
                    ToastUtils.show("请先选择工作组");
                } else {
                    if (Kits.Empty.check(technologistItems)) {
                        ToastUtils.show("正在加载数据,请稍后再试");
                    } else {
                        showOrDismissPopupWindow(technologistItems, tv_technologist);
                    }
                }
                break;
            case R.id.rl_result:
                hideKeyBoard();
                if (Kits.Empty.check(resultItems)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                } else {
                    showOrDismissPopupWindow(resultItems, tvResult);
                }
                break;
            case R.id.rl_technical_difficulty:
                hideKeyBoard();
                if (Kits.Empty.check(technicalDifficultyItems)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                } else {
                    showOrDismissPopupWindow(technicalDifficultyItems, tvTechnicalDifficulty);
                }
                break;
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
            case R.id.titlebar_tv_right:
                if (!checkEmpty()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("orgName", user.getAcOrgName());
                    map.put("loginName", user.getALoginName());
                    map.put("fwId", mFaultWork.getFwId());
                    map.put("content", content);
                    map.put("flagsuccess", result);
                    map.put("fwLTechnical", technicalDifficulty);
                    // Group and technologist are optional and are sent only when chosen;
                    // checkEmpty has already checked the required values.
                    if (!TextUtils.isEmpty(workGroup)) {
                        map.put("fwCurrentTId", workGroup);
                    }
                    if (!TextUtils.isEmpty(technologist)) {
                        map.put("fwCurrentCId", technologist);
                    }
                    log(map.toString());
                    getP().closeFaultWork(map);
                    // Disabling submit blocks duplicate requests until setCommitEnabled(true) is
                    // called.
                    setCommitEnabled(false);
                    showDialog();
                }
                break;
        }
    }

    private boolean checkEmpty() {
        // Returns true when the result, difficulty or trimmed content is missing, and stores the
        // trimmed content for the request. Example: result "2", difficulty set and content "  ok "
        // passes, and "ok" is sent.
        content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(result) || TextUtils.isEmpty(technicalDifficulty)
                || TextUtils.isEmpty(content)) {
            ToastUtils.show("您还有未填项");
            return true;
        }
        return false;
    }

    public void setResultItems() {
        // The result options are fixed, so the result row never waits on a load; the chosen
        // option's id is sent as flagsuccess.
        List<PopupWindowItem> items = new ArrayList<>();
        items.add(new PopupWindowItem("1", "问题未解决"));
        items.add(new PopupWindowItem("2", "关闭"));
        items.add(new PopupWindowItem("3", "无法解决关闭"));
        resultItems = items;
    }

    public void setTechnicalDifficultyItems(
            List<PopupWindowItem> technicalDifficultyItems) {
        // Setting a non-empty list here enables the difficulty row; while it is null or empty,
        // that row only shows the loading toast.
        this.technicalDifficultyItems = technicalDifficultyItems;
    }

    @Override
    public ClosePresent newP() {
        return new ClosePresent();
    }

    public void toast(String msg) {
        ToastUtils.show(msg);
    }

    public void backAndRefreshOrder() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    private void hideKeyBoard() {
        // Every selector row calls this before opening a popup, so the keyboard from the content
        // field is closed while a list is shown.
        KeyBoardUtils.getInstance().hideKeyboard(context);
    }

    public void setWorkGroupItems(List<PopupWindowItem> workGroupItems) {
        this.workGroupItems = workGroupItems;
    }

    public void setTechnologistItems(List<PopupWindowItem> technologistItems) {
        // resetTechnologist nulls this list again whenever a different work group is picked.
        this.technologistItems = technologistItems;
    }

    public void setCommitEnabled(boolean boo) {
        tv_right.setEnabled(boo);
    }

    private void showDialog() {
        // Created on the first submit and reused; show is skipped when the dialog is already
        // visible.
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
