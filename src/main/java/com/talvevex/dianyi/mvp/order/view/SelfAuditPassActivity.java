/*
 * Shows a fault work order passed in the "order" intent extra and lets the user complete and
 * submit a self-audit approval for it. After filling the read-only fields, initData asks the
 * presenter for eight option lists keyed by the user's org name, and the presenter delivers them
 * through the public set...Items methods. Each option row opens one shared popup over its list;
 * picking an entry puts its text in the row and its id in the matching String field. Picking a
 * service type clears the catalogue and loads the catalogue entries for that type, so a catalogue
 * can only be chosen after a type. Submit needs all eight ids, then sends them in one map,
 * disables the button and shows a progress dialog.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.order.adapter.ShowMultiPicAdapter;
import com.talvevex.dianyi.mvp.order.present.SelfAuditPassPresent;
import com.talvevex.dianyi.util.KeyBoardUtils;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.SubmitDialog;
import com.talvevex.dianyi.widget.pop_up_popup_window.PopUpPopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfAuditPassActivity extends XActivity<SelfAuditPassPresent> {
    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.titlebar_tv_right)
    TextView tv_right;

    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_applicant_type)
    TextView tvApplicantType;
    @BindView(R.id.tv_login_name)
    TextView tvLoginName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_temporary_phone)
    TextView tvTemporaryPhone;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    /**
     * Order read from the intent; when it is null nothing is displayed or loaded, so every option
     * row only shows the loading toast.
     */
    private FaultWork mFaultWork;

    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.ll_hour)
    LinearLayout ll_hour;

    private ShowMultiPicAdapter mAdapter;

    @BindView(R.id.tv_work_group)
    TextView tvWorkGroup;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_service_catalogue)
    TextView tvServiceCatalogue;
    @BindView(R.id.tv_sla)
    TextView tvSla;
    @BindView(R.id.tv_priority)
    TextView tvPriority;
    @BindView(R.id.tv_urgency)
    TextView tvUrgency;
    @BindView(R.id.tv_influence_level)
    TextView tvInfluenceLevel;
    @BindView(R.id.tv_technical_difficulty)
    TextView tvTechnicalDifficulty;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_hour)
    TextView tv_hour;

    /**
     * One popup instance is reused by every option row and is created on first use.
     */
    private PopUpPopupWindow mPopupWindow;
    /**
     * Logged-in user captured in initData. Its org name keys every list request and the submit
     * map, and its login name goes into the submit map.
     */
    private User user;

    /**
     * Category keys passed to getSelectItemList; the same four strings are used as the map keys
     * for the chosen ids on submit.
     */
    public static final String PRIORITY_STR = "fwPriority";
    public static final String URGENCY_STR = "fwUrgency";
    public static final String INFLUENCE_LEVEL_STR = "fwAffectingLevel";
    public static final String TECHNICAL_DIFFICULTY_STR = "fwTechnicalDifficulty";

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("自助审核通过");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提交");
        mFaultWork = (FaultWork) this.getIntent().getSerializableExtra("order");
        if (mFaultWork != null) {
            setView();
            user = AppContext.getUser();
            if (user != null) {
                String orgName = user.getAcOrgName();
                getP().getSLAList(orgName);
                getP().getSelectItemList(orgName, PRIORITY_STR);
                getP().getSelectItemList(orgName, URGENCY_STR);
                getP().getSelectItemList(orgName, INFLUENCE_LEVEL_STR);
                getP().getSelectItemList(orgName, TECHNICAL_DIFFICULTY_STR);

                getP().getServiceTypeList(orgName);

                // Teams are loaded here and later arrive through setWorkGroupItems.
                getP().getTeamList(orgName, 1);
            }
        }
    }

    /**
     * Copies order fields into the display rows; the address row is campus, area and building
     * names joined without separators.
     */
    private void setView() {
        tvSource.setText(mFaultWork.getFwRequestSourceName());
        tvApplicantType.setText(mFaultWork.getFwTypeName());
        tvLoginName.setText(mFaultWork.getFwLoginName());
        tvName.setText(mFaultWork.getFwUserName());
        tvAddress.setText(mFaultWork.getFwCampusName() + mFaultWork.getFwAreaName() + mFaultWork.getFwBuildingName());
        tvPhone.setText(mFaultWork.getFwTel());
        tvTemporaryPhone.setText(mFaultWork.getFwInterimTel());
        tvOrderTitle.setText(mFaultWork.getFwTitle());
        tvDescription.setText(mFaultWork.getFwDescription());
    }

    /**
     * Toggles the popup for one row: if it is already open, a tap closes it, otherwise it opens
     * over the given list. The data and highlighted text are set even when the call only closes
     * it.
     */
    private void showOrDismissPopupWindow(List<PopupWindowItem> data, TextView tv) {
        if (mPopupWindow == null) {
            mPopupWindow = new PopUpPopupWindow(this);
        }
        mPopupWindow.setData(data);
        // Highlights the entry whose text equals the row's current text, so the previous choice
        // shows as selected.
        mPopupWindow.setAdapterSelectTxt(tv.getText().toString());
        if (!mPopupWindow.isShowing()) {
            // The listener is replaced on every opening, so the lambda always writes to the row
            // that opened the popup.
            mPopupWindow.setOnListViewItemClickListener((parent, view, position, id) -> {
                mPopupWindow.dismiss();
                PopupWindowItem item = mPopupWindow.getAdapter().getItem(position);
                String itemId = item.getId();
                String txt = item.getTxt();
                tv.setText(txt);
                // The row is identified by comparing view ids, and the entry id goes into that
                // row's field; a row not in this chain only gets its text updated.
                if (tv.getId() == tvSla.getId()) { //服务等级协议
                    sla = itemId;
                } else if (tv.getId() == tvPriority.getId()) { //优先度
                    priority = itemId;
                } else if (tv.getId() == tvUrgency.getId()) { //紧急度
                    urgency = itemId;
                } else if (tv.getId() == tvInfluenceLevel.getId()) { //影响程度
                    influenceLevel = itemId;
                } else if (tv.getId() == tvTechnicalDifficulty.getId()) { //技术难度
                    technicalDifficulty = itemId;
                } else if (tv.getId() == tvServiceType.getId()) { //服务类别
                    serviceType = itemId;
                    // The old catalogue id and list are dropped before the new request. Without
                    // this, a catalogue from the previous type could be submitted, and the old
                    // entries would stay selectable until the new list arrives.
                    resetServiceCatalogue();
                    getP().getServiceEntryList(user.getAcOrgName(), serviceType);
                } else if (tv.getId() == tvServiceCatalogue.getId()) { //服务目录
                    serviceCatalogue = itemId;
                } else if (tv.getId() == tvWorkGroup.getId()) {
                    workGroup = itemId;
                }
            });
            mPopupWindow.show();
        } else {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_audit_pass;
    }

    @Override
    public SelfAuditPassPresent newP() {
        return new SelfAuditPassPresent();
    }

    /**
     * Option rows hide the keyboard and refuse to open while their list has not yet arrived. The
     * title bar left area goes back, and the right text submits.
     */
    @OnClick({R.id.rl_work_group, R.id.rl_technical_difficulty, R.id.rl_sla, R.id.rl_priority, R.id.rl_urgency, R.id.rl_influence_level, R.id.rl_service_type, R.id.rl_service_catalogue, R.id.titlebar_ll_left, R.id.titlebar_tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_work_group:
                hideKeyBoard();
                if (Kits.Empty.check(workGroupItems)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                    return;
                }
                showOrDismissPopupWindow(workGroupItems, tvWorkGroup);
                break;
            case R.id.rl_technical_difficulty:
                hideKeyBoard();
                if (Kits.Empty.check(technicalDifficultyItems)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                    return;
                }
                showOrDismissPopupWindow(technicalDifficultyItems, tvTechnicalDifficulty);
                break;
            case R.id.rl_sla:
                hideKeyBoard();
                if (Kits.Empty.check(slaItems)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                    return;
                }
                showOrDismissPopupWindow(slaItems, tvSla);
                break;
            case R.id.rl_priority:
                hideKeyBoard();
                if (Kits.Empty.check(priorityItems)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                    return;
                }
                showOrDismissPopupWindow(priorityItems, tvPriority);
                break;
            case R.id.rl_urgency:
                hideKeyBoard();
                if (Kits.Empty.check(urgencyItems)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                    return;
                }
                showOrDismissPopupWindow(urgencyItems, tvUrgency);
                break;
            case R.id.rl_influence_level:
                hideKeyBoard();
                if (Kits.Empty.check(influenceLevelItems)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                    return;
                }
                showOrDismissPopupWindow(influenceLevelItems, tvInfluenceLevel);
                break;
            case R.id.rl_service_type:
                hideKeyBoard();
                if (Kits.Empty.check(serviceTypeItems)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                    return;
                }
                showOrDismissPopupWindow(serviceTypeItems, tvServiceType);
                break;
            case R.id.rl_service_catalogue:
                hideKeyBoard();
                // The catalogue list is fetched per service type, so without a type there is
                // nothing to show.
                if (TextUtils.isEmpty(serviceType)) {
                    ToastUtils.show("请先选择服务类别");
                    return;
                }

                if (Kits.Empty.check(serviceCatalogueItems)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                    return;
                }

                showOrDismissPopupWindow(serviceCatalogueItems, tvServiceCatalogue);
                break;
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
            case R.id.titlebar_tv_right:
                // checkEmpty returns true when something is missing, so the request is built only
                // when all eight ids are set.
                if (!checkEmpty()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("orgName", user.getAcOrgName());
                    map.put("loginName", user.getALoginName());
                    map.put("fwId", mFaultWork.getFwId());
                    map.put("flagresult", "1");
                    map.put("fwStId", serviceType);
                    map.put("fwSeId", serviceCatalogue);
                    map.put("fwSlaId", sla);
                    map.put("fwPriority", priority);
                    map.put("fwUrgency", urgency);
                    map.put("fwAffectingLevel", influenceLevel);
                    map.put("fwTechnicalDifficulty", technicalDifficulty);
                    map.put("fwCurrentTId", workGroup);
                    map.put("fwType", mFaultWork.getFwType());
                    // These two keys are sent explicitly with null values; HashMap accepts null
                    // values.
                    map.put("fwTeId", null);
                    map.put("fwTtId", null);

                    log(map.toString());
                    getP().auditSelfFaultWork(map);
                    // The button is disabled at the moment of sending, so a second tap cannot send
                    // the same audit again while the dialog is up; setCommitEnabled is public so
                    // it can be turned back on.
                    setCommitEnabled(false);
                    showDialog();
                }
                break;
        }
    }

    /**
     * Returns true and shows a toast when any of the eight chosen ids is null or empty; false
     * means the form is complete.
     */
    private boolean checkEmpty() {
        if (TextUtils.isEmpty(sla) || TextUtils.isEmpty(priority) || TextUtils.isEmpty(urgency) || TextUtils.isEmpty(influenceLevel)
                || TextUtils.isEmpty(technicalDifficulty) || TextUtils.isEmpty(serviceCatalogue) || TextUtils.isEmpty(serviceType)
                 || TextUtils.isEmpty(workGroup)) {
            ToastUtils.show("您还有未选项");
            return true;
        }
        return false;
    }

    /**
     * Nulling the list makes the catalogue row show the loading toast until
     * setServiceCatalogueItems supplies the entries for the new type.
     */
    private void resetServiceCatalogue() {
        serviceCatalogue = null;
        serviceCatalogueItems = null;
        tvServiceCatalogue.setText("选择服务目录");
    }

    /**
     * Option lists stay null until their setter is called; an empty or missing list blocks opening
     * that row's popup.
     */
    private List<PopupWindowItem> technicalDifficultyItems; //技术难度
    private List<PopupWindowItem> serviceCatalogueItems; //服务目录
    private List<PopupWindowItem> serviceTypeItems; //服务类别
    private List<PopupWindowItem> slaItems; //SLA
    private List<PopupWindowItem> priorityItems; //优先度
    private List<PopupWindowItem> urgencyItems; //紧急度
    private List<PopupWindowItem> influenceLevelItems; //影响程度

    private List<PopupWindowItem> workGroupItems; //工作组

    /**
     * Each setter only stores the list; the popup reads it on the next click, so no redraw is
     * needed.
     */
    public void setSlaItems(List<PopupWindowItem> slaItems) {
        this.slaItems = slaItems;
    }

    public void setPriorityItems(List<PopupWindowItem> priorityItems) {
        this.priorityItems = priorityItems;
    }

    public void setUrgencyItems(List<PopupWindowItem> urgencyItems) {
        this.urgencyItems = urgencyItems;
    }

    public void setInfluenceLevelItems(List<PopupWindowItem> influenceLevelItems) {
        this.influenceLevelItems = influenceLevelItems;
    }

    public void setTechnicalDifficultyItems(List<PopupWindowItem> technicalDifficultyItems) {
        this.technicalDifficultyItems = technicalDifficultyItems;
    }

    public void setServiceCatalogueItems(List<PopupWindowItem> serviceCatalogueItems) {
        this.serviceCatalogueItems = serviceCatalogueItems;
    }

    public void setServiceTypeItems(List<PopupWindowItem> serviceTypeItems) {
        this.serviceTypeItems = serviceTypeItems;
    }

    public void setWorkGroupItems(List<PopupWindowItem> workGroupItems) {
        this.workGroupItems = workGroupItems;
    }

    public void toast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Returns RESULT_OK with an empty intent and closes, so the calling screen can react to a
     * successful submit.
     */
    public void backAndRefreshOrder() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    private void hideKeyBoard() {
        KeyBoardUtils.getInstance().hideKeyboard(context);
    }

    public void setCommitEnabled(boolean boo) {
        tv_right.setEnabled(boo);
    }

    /**
     * Progress dialog created on the first submit and reused afterwards.
     */
    private SubmitDialog dialog;

    private void showDialog() {
        if (dialog == null) {
            dialog = new SubmitDialog(this, R.style.LoginDialog);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Dismisses the progress dialog only if it is currently showing.
     */
    public void closeDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Ids of the chosen entries, null until picked. serviceCatalogue is reset to null whenever a
     * new service type is picked.
     */
    private String serviceType;
    private String serviceCatalogue;
    private String sla;
    private String priority;
    private String urgency;
    private String influenceLevel;
    private String technicalDifficulty;

    private String workGroup; //选择的工作处理组
}
