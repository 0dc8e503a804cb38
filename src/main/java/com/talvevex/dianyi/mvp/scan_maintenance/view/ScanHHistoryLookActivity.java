/*
 * Shows one maintenance record for the object passed in the "resourceAsset" intent extra, lets the
 * user edit its state, normal/abnormal result, follow-up toggle, remark and content, and hands the
 * edited object back with result code 3. initData fills the check-item list, either from items
 * already stored on the object or by asking the presenter by mtId, then showInitData fills the
 * fields and asks the presenter for state choices keyed by the asset's type number. setMTItemList
 * and setTypeList receive those lists. The fields flag and isFollow together hold the follow-up
 * toggle, and isNomol mirrors the result text. Both drop-downs share one popup, and saving runs
 * judgeNull and the adapter's check before anything is written back.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.view.search.AssetMoreDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.ResourceMoreDetailActivity;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.scan_maintenance.adapter.ScanMHistoryAdapter;
import com.talvevex.dianyi.mvp.scan_maintenance.adapter.ScanMaintenanceAdapter;
import com.talvevex.dianyi.mvp.scan_maintenance.model.MTItem;
import com.talvevex.dianyi.mvp.scan_maintenance.model.MaintenanceListTemplate;
import com.talvevex.dianyi.mvp.scan_maintenance.model.ResourceAsset;
import com.talvevex.dianyi.mvp.scan_maintenance.present.ScanHHistoryLookPresent;
import com.talvevex.dianyi.util.ResourceAssetUtils;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.pop_up_popup_window.PopUpPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 维保记录查看
 */

public class ScanHHistoryLookActivity extends XActivity<ScanHHistoryLookPresent> {


    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_ll_right)
    LinearLayout titlebarLlRight;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.tv_history_name1)
    TextView tvHistoryName1;
    @BindView(R.id.tv_history_name)
    TextView tvHistoryName;
    @BindView(R.id.tv_history_look)
    TextView tvHistoryLook;
    @BindView(R.id.tv_history_content)
    TextView tvHistoryContent;
    @BindView(R.id.tv_detail_state)
    TextView tvState;
    @BindView(R.id.rl_new_order_choose0)
    RelativeLayout rlNewOrderChoose0;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.tv_history_result1)
    TextView tvHistoryResult1;
    @BindView(R.id.tv_history_result)
    TextView tvHistoryResult;
    @BindView(R.id.tv_history_explanation1)
    TextView tvHistoryExplanation1;
    @BindView(R.id.tv_history_explanation)
    EditText tvHistoryExplanation;
    @BindView(R.id.tv_history_pic)
    TextView tvHistoryPic;
    @BindView(R.id.tv_history_con)
    EditText tvHistoryCon;
    @BindView(R.id.btn_history_follow)
    Button btnHistoryFollow;
    @BindView(R.id.ll_new_feedback)
    RelativeLayout llNewFeedback;

    /**
     * Holds the item list last passed to setMTItemList, and the adapter is given that same list.
     */
    private List<MTItem> list = new ArrayList<>();
    private ScanMHistoryAdapter adapter;
    private ScanMaintenanceAdapter maintenanceAdapter;
    private ResourceAsset resourceAsset;
    private User user;
    private PopUpPopupWindow dropDownPopupWindow;
    /**
     * Choices for the result drop-down, ids "0" (正常) and "1" (异常); showInitData appends them on
     * each call.
     */
    private List<PopupWindowItem> popupWindowItems = new ArrayList<>();
    /**
     * State choices for the state drop-down; empty until setTypeList replaces it, so opening that
     * drop-down earlier shows no rows.
     */
    private List<PopupWindowItem> items = new ArrayList<>();
    private PopupWindowItem item1;
    private PopupWindowItem item2;
    /**
     * flag and isFollow are always set together, with flag true meaning isFollow 0 (follow-up off)
     * and flag false meaning isFollow 1.
     */
    private boolean flag = true;
    private int isFollow = 1;
    /**
     * 1 when the result is 异常 (abnormal) and 0 when it is 正常 (normal).
     */
    private int isNomol = 0;
    /**
     * Key of the state list sent to the presenter; it stays "" when the type number matches no
     * branch in showInitData.
     */
    private String state = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_look_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("维保记录");
        titlebarTvRight.setVisibility(View.VISIBLE);
        titlebarTvRight.setText("保存");
        initAdapter();
        initMainAdapter();
        user = AppContext.getUser();
        if (user != null) {
            resourceAsset = (ResourceAsset) getIntent().getSerializableExtra("resourceAsset");
            log(resourceAsset.toString());
            // An empty item list on the object means it has not been filled yet, so the items are
            // fetched by mtId. Otherwise the items saved on an earlier visit are shown.
            if (Kits.Empty.check(resourceAsset.getMtiMTItem())) {
                getP().getMTItemList(resourceAsset.getMtId());
            } else {
                adapter.setData(resourceAsset.getMtiMTItem());
            }
            showInitData();
        }
    }

    /**
     * 展示初始数据
     */
    private void showInitData() {
        tvHistoryName.setText(resourceAsset.getName());
        if (!TextUtils.isEmpty(resourceAsset.getMltRemark())) {
            tvHistoryExplanation.setText(resourceAsset.getMltRemark());
        }
        if (!TextUtils.isEmpty(resourceAsset.getMltContent())) {
            tvHistoryCon.setText(resourceAsset.getMltContent());
        }
        // A stored follow-up state of 1 shows the button blue with isFollow 1 and flag false. Any
        // other value shows it grey with isFollow 0 and flag true.
        if (resourceAsset.getMltIsNormalState() == 1) {
            btnHistoryFollow.setBackground(getResources().getDrawable(R.drawable.shape_bluee4f_corners));
            btnHistoryFollow.setTextColor(getResources().getColor(R.color.C0));
            isFollow = 1;
            flag = false;
        } else {
            btnHistoryFollow.setBackground(getResources().getDrawable(R.drawable.shape_gray_corners));
            btnHistoryFollow.setTextColor(getResources().getColor(R.color.C3));
            isFollow = 0;
            flag = true;
        }
        tvState.setText(resourceAsset.getStateName());
        // For example, getMltisNormal() of 1 shows 异常 and sets isNomol 1. Any other value shows
        // 正常.
        if (resourceAsset.getMltisNormal() == 1) {
            isNomol = 1;
            tvHistoryResult.setText("异常");
        } else {
            isNomol = 0;
            tvHistoryResult.setText("正常");
        }
        // The type number picks the state key, for example "0304" gives "roomState" and "09" gives
        // "aSoftwareState". An unmatched number leaves the key from the field's last value, "" on
        // first call, and that is still sent.
        String typeNum = resourceAsset.getRaTypeNum();
        item1 = new PopupWindowItem("0", "正常");
        item2 = new PopupWindowItem("1", "异常");
        popupWindowItems.add(item1);
        popupWindowItems.add(item2);
        //根据类型编号 获取状态列表
        if (typeNum.equals("0306") || typeNum.equals("0307") || typeNum.equals("04") || typeNum.equals("05") || typeNum.equals("06") || typeNum.equals("07") || typeNum.equals("08") || typeNum.equals("10")) {
            state = "aState";
        } else if (typeNum.equals("0304") || typeNum.equals("0305")) {
            state = "roomState";
        } else if (typeNum.equals("0301")) {
            state = "cState";

        } else if (typeNum.equals("0302")) {
            state = "exportBandWidthState";

        } else if (typeNum.equals("0303")) {
            state = "tubeWellState";
        } else if (typeNum.equals("09")) {
            state = "aSoftwareState";
        }
        getP().getSelectStateItemList(user.getAcOrgName(), state);
    }

    /**
     * 初始化 适配器
     */
    private void initMainAdapter() {
        if (maintenanceAdapter == null) {
            maintenanceAdapter = new ScanMaintenanceAdapter(this);
        }
    }

    /**
     * 初始化 适配器
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new ScanMHistoryAdapter(this);
        }
        // Turns off the list's nested scrolling so it scrolls with its parent layout.
        xRecyclerView.verticalLayoutManager(this);
        xRecyclerView.setNestedScrollingEnabled(false);
        xRecyclerView.setAdapter(adapter);
    }

    @Override
    public ScanHHistoryLookPresent newP() {
        return new ScanHHistoryLookPresent();
    }

    public void setMTItemList(List<MTItem> mtItemList) {
        list = mtItemList;
        adapter.setData(list);
    }

    public void setMaintenanceListTemplate(MaintenanceListTemplate maintenanceListTemplate) {

    }

    /**
     * Every click wired in the binding class arrives here and is dispatched by view id.
     */
    @OnClick({R.id.titlebar_ll_left, R.id.rl_new_order_choose0, R.id.relativeLayout, R.id.titlebar_tv_right, R.id.rl_detail_normal, R.id.btn_history_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_ll_left:
                finish();
                break;
            // The state drop-down uses mode 0, so a pick writes the state id and name into
            // resourceAsset at once, before save.
            case R.id.relativeLayout://状态
                showDropDownWindowsPop(items, tvState, 0);
                break;
            case R.id.rl_new_order_choose0:
                // The type number decides which detail screen opens. A type that is neither
                // "asset" nor "resource" opens nothing.
                String type = ResourceAssetUtils.getTypeIsAssetOrResource(resourceAsset.getRaTypeNum());
                if (type.equals("asset")) {
                    Router.newIntent(this)
                            .to(AssetMoreDetailActivity.class)
                            .putString("resource_or_asset_num", resourceAsset.getRaTypeNum())
                            .putString("resource_or_asset_id", resourceAsset.getId())
                            .launch();
                } else if (type.equals("resource")) {
                    Router.newIntent(this)
                            .to(ResourceMoreDetailActivity.class)
                            .putString("resource_or_asset_num", resourceAsset.getRaTypeNum())
                            .putString("resource_or_asset_id", resourceAsset.getId())
                            .launch();
                }
                break;
            case R.id.titlebar_tv_right://保存
                // This local variable hides the state field. It holds the text shown for the
                // state, not the key.
                String state = tvState.getText().toString();
                String txtRemark = tvHistoryExplanation.getText().toString();
                String txtContent = tvHistoryCon.getText().toString();
                // isNomol is recomputed from the shown text, so a pick in the result drop-down
                // counts even though the popup listener never sets isNomol.
                if (tvHistoryResult.getText().toString().equals("正常")) {
                    isNomol = 0;
                } else {
                    isNomol = 1;
                }
                if (judgeNull(state, txtRemark, txtContent)) {
                    // Any unanswered item reported by the adapter blocks the save with a toast,
                    // and nothing is written back.
                    if (!adapter.getABoolean()) {
                        ToastUtils.show("您还有选择未填");
                        return;
                    }
                    // The record is only modified here, after every check has passed. flag 1 and
                    // the text 已记录 mark it as recorded for the caller.
                    resourceAsset.setMltIsNormalState(isFollow);
                    resourceAsset.setMltisNormal(isNomol);
                    resourceAsset.setMltRemark(txtRemark);
                    resourceAsset.setMltContent(txtContent);
                    resourceAsset.setMtiRecord("已记录");
                    resourceAsset.setFlag(1);
                    resourceAsset.setMtiMTItem(adapter.getDataSource());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The object goes back under the same "resourceAsset" key it was received
                    // with, and result code 3 tells the caller it was saved.
                    bundle.putSerializable("resourceAsset", resourceAsset);
                    intent.putExtras(bundle);
                    setResult(3, intent);
                    finish();
                }
                break;
            case R.id.rl_detail_normal:
                showDropDownWindowsPop(popupWindowItems, tvHistoryResult, 1);
                break;
            case R.id.btn_history_follow:
                // Each press flips the toggle. For example, flag true becomes blue with isFollow 1
                // and flag false.
                if (flag) {
                    btnHistoryFollow.setBackground(getResources().getDrawable(R.drawable.shape_bluee4f_corners));
                    btnHistoryFollow.setTextColor(getResources().getColor(R.color.C0));
                    isFollow = 1;
                    flag = false;
                } else {
                    btnHistoryFollow.setBackground(getResources().getDrawable(R.drawable.shape_gray_corners));
                    btnHistoryFollow.setTextColor(getResources().getColor(R.color.C3));
                    isFollow = 0;
                    flag = true;
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The state text must be
     * non-empty, a 异常 result needs a remark, and follow-up on (flag false) needs content. For
     * example, a 异常 result with an empty remark shows 请填写备注 and returns false.
     */
    private Boolean judgeNull(String state, String txtRemark, String txtContent) {
        if (TextUtils.isEmpty(state)) {
            ToastUtils.show("请选择状态");
            return false;
        }
        if (tvHistoryResult.getText().toString().equals("异常")) {
            if (TextUtils.isEmpty(txtRemark)) {
                ToastUtils.show("请填写备注");
                return false;
            }
        }
        if (!flag) {
            if (TextUtils.isEmpty(txtContent)) {
                ToastUtils.show("请填写异常内容");
                return false;
            }
        }
        return true;
    }


    /**
     * 展开列表
     */
    private void showDropDownWindowsPop(List<PopupWindowItem> stringList, final TextView textView, final int mode) {
        if (dropDownPopupWindow == null) {
            dropDownPopupWindow = new PopUpPopupWindow(context);
        }
        dropDownPopupWindow.setData(stringList);
        dropDownPopupWindow.setAdapterSelectTxt(textView.getText().toString());
        if (!dropDownPopupWindow.isShowing()) {
            // The listener is replaced on each show, so it captures this call's target view and
            // mode. Mode 0 also updates resourceAsset, and any other mode only changes the text.
            dropDownPopupWindow.setOnListViewItemClickListener(new PopUpPopupWindow.OnListViewItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PopupWindowItem item = dropDownPopupWindow.getAdapter().getItem(position);
                    if (mode == 0) {
                        // Empty items are skipped, leaving the text and the record unchanged.
                        if (!Kits.Empty.check(item)) {
                            textView.setTextColor(getResources().getColor(R.color.C2));
                            textView.setText(item.getTxt());
                            resourceAsset.setState(item.getId());
                            resourceAsset.setStateName(item.getTxt());
                        }
                    } else {
                        if (!Kits.Empty.check(item)) {
                            textView.setTextColor(getResources().getColor(R.color.C2));
                            textView.setText(item.getTxt());
                        }
                    }
                }
            });
            dropDownPopupWindow.show();
        } else {
            dropDownPopupWindow.dismiss();
        }
    }

    /**
     * Replaces the state choices that the state drop-down shows from then on.
     */
    public void setTypeList(List<PopupWindowItem> popupWindowItems) {
        items=popupWindowItems;
    }
}
