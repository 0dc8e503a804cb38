/*
 * Lets the user review a scanned resource or asset passed in as a serialized ResourceAsset. The
 * user picks its state and its inventory state from two drop-down lists and saves the choices back
 * to the caller. initData loads the asset only when a logged-in user exists, and showInitData then
 * fills the views and asks the presenter for both option lists. Picks from the shared popup write
 * straight into resourceAsset, and once an inventory state is set, the title-bar save button
 * returns that object with result code 3. Another row opens a detail screen chosen by the asset's
 * type number.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.view.search.AssetMoreDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.ResourceMoreDetailActivity;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.scan_maintenance.model.ResourceAsset;
import com.talvevex.dianyi.mvp.scan_maintenance.present.ScanQHistoryLookPresent;
import com.talvevex.dianyi.util.ResourceAssetUtils;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.pop_up_popup_window.PopUpPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ScanQHistoryLookActivity extends XActivity<ScanQHistoryLookPresent> {
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_ll_right)
    LinearLayout titlebarLlRight;
    @BindView(R.id.tv_detail_state)
    TextView tvState;
    @BindView(R.id.tv_qdetail_state)
    TextView tvQState;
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
    private User user;

    private ResourceAsset resourceAsset;
    /**
     * Option lists for the two drop-downs. Both start empty and are replaced whole by setTypeList
     * and setQTypeList.
     */
    private List<PopupWindowItem> items = new ArrayList<>();
    private List<PopupWindowItem> stateItems = new ArrayList<>();
    private PopUpPopupWindow dropDownPopupWindow;
    /**
     * Dictionary key for the state list, set by chooseType from raType. It stays empty if raType
     * is not 0 to 4.
     */
    private String state = "";
    /**
     * Fixed key passed for the second list, the one shown under tvQState.
     */
    private String irStateRemark = "irState";

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("维保记录");
        titlebarTvRight.setVisibility(View.VISIBLE);
        titlebarTvRight.setText("保存");
        user = AppContext.getUser();
        // Without a user, resourceAsset stays null and nothing is filled in. Saving then only
        // shows the toast, because checkEmpty fails.
        if (user != null) {
            resourceAsset = (ResourceAsset) getIntent().getSerializableExtra("resourceAsset");
            showInitData();
        }
    }

  private void showInitData() {
        if (resourceAsset != null) {
            tvHistoryName.setText(resourceAsset.getName());
            log(resourceAsset.toString());
            tvState.setText(resourceAsset.getStateName());
            // tvQState keeps its layout text unless the asset already carries an inventory state.
            if (!TextUtils.isEmpty(resourceAsset.getMltState())) {
                tvQState.setText(resourceAsset.getMltStateTxt());
            }
            int typeNum = resourceAsset.getRaType();
            // chooseType must run before the first request so that state holds the key for this
            // type. For raType 3, the request uses "tubeWellState".
            chooseType(typeNum);
            // The two requests differ only in the key and the last argument: 0 goes with the state
            // key and 1 with irStateRemark.
            getP().getSelectStateItemList(user.getAcOrgName(), state, 0);
            getP().getSelectStateItemList(user.getAcOrgName(), irStateRemark, 1);
        }
    }

    private void chooseType(int typeIndex) {
        switch (typeIndex) {
            case 0:
                state = "aState";
                break;
            case 1:
                state = "cState";
                break;
            case 2:
                state = "exportBandWidthState";
                break;
            case 3:
                state = "tubeWellState";
                break;
            case 4:
                state = "roomState";
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_qlook_history;
    }

    @Override
    public ScanQHistoryLookPresent newP() {
        return new ScanQHistoryLookPresent();
    }


    @OnClick({R.id.titlebar_ll_left, R.id.relativeLayout, R.id.qrelativeLayout, R.id.rl_new_order_choose0, R.id.titlebar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_ll_left:
                finish();
                break;
            case R.id.relativeLayout:
                showDropDownWindowsPop(items, tvState, 0);
                break;
            case R.id.qrelativeLayout:
                showDropDownWindowsPop(stateItems, tvQState, 1);
                break;
            case R.id.rl_new_order_choose0:

                if (resourceAsset == null) {
                    break;
                }
                // Only the exact strings "asset" and "resource" open a screen, and any other type
                // string leaves the click with no effect. Both targets get the same type number
                // and id extras.
                String type = ResourceAssetUtils.getTypeIsAssetOrResource(resourceAsset.getRaTypeNum());
                if (type.equals("asset")) {
                    Router.newIntent(this).to(AssetMoreDetailActivity.class)
                            .putString("resource_or_asset_num", resourceAsset.getRaTypeNum())
                            .putString("resource_or_asset_id", resourceAsset.getId())
                            .launch();
                } else if (type.equals("resource")) {
                    Router.newIntent(this).to(ResourceMoreDetailActivity.class)
                            .putString("resource_or_asset_num", resourceAsset.getRaTypeNum())
                            .putString("resource_or_asset_id", resourceAsset.getId())
                            .launch();
                }
                break;
            case R.id.titlebar_tv_right:
                if (checkEmpty()) {
                    resourceAsset.setMtiRecord("已记录");
                    resourceAsset.setFlag(1);

                    // Joins type, id, inventory state and state with commas. For raType 2, id
                    // "A7", mltState "1" and state "3", the record id is "2,A7,1,3".
                    String records = resourceAsset.getRaType()+","+resourceAsset.getId()+","+resourceAsset.getMltState()+","+resourceAsset.getState();
                    resourceAsset.setMtiRecordId(records);
                    log(resourceAsset.toString());

                    //把修改后的资源资产通过setResult回传给上一个页面，然后finish()
                    Intent intent = new Intent();
                    Bundle args = new Bundle();
                    args.putSerializable("resourceAsset", resourceAsset);
                    intent.putExtras(args);
                    setResult(3, intent); //返回状态码3和携带有值的Intent
                    finish();

                } else {
                    ToastUtils.show("请选择清点状态");
                }

                break;
        }
    }

    /**
     * Saving is allowed only when an asset is loaded and its inventory state is non-empty. The
     * plain state is not checked.
     */
    public boolean checkEmpty() {
        return resourceAsset != null && !TextUtils.isEmpty(resourceAsset.getMltState());
    }

    public void setTypeList(List<PopupWindowItem> popupWindowItems) {
        items = popupWindowItems;
    }

    public void setQTypeList(List<PopupWindowItem> popupWindowItems) {
        stateItems = popupWindowItems;
    }

    private void showDropDownWindowsPop(List<PopupWindowItem> popupWindowItems, final TextView textView, final int stateType) {
        // One popup is created lazily and shared by both drop-downs, so each call first reloads it
        // with the list for the tapped row.
        if (dropDownPopupWindow == null) {
            dropDownPopupWindow = new PopUpPopupWindow(context);
        }
        dropDownPopupWindow.setData(popupWindowItems);
        dropDownPopupWindow.setAdapterSelectTxt(textView.getText().toString());
        // Tapping a row while the popup is open closes it instead of reopening it. The listener is
        // replaced on every open, so it writes to the row just tapped.
        if (!dropDownPopupWindow.isShowing()) {
            dropDownPopupWindow.setOnListViewItemClickListener(new PopUpPopupWindow.OnListViewItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is read from the popup's adapter at the clicked position, after
                    // setData gave it this row's list.
                    PopupWindowItem item = dropDownPopupWindow.getAdapter().getItem(position);
                    textView.setTextColor(getResources().getColor(R.color.C2));
                    textView.setText(item.getTxt());
                    // stateType 0 updates state and stateName. Any other value updates mltState
                    // and its text, the pair that checkEmpty relies on.
                    if (stateType == 0) {
                        resourceAsset.setState(item.getId());
                        resourceAsset.setStateName(item.getTxt());
                    } else {
                        resourceAsset.setMltState(item.getId());
                        resourceAsset.setMltStateTxt(item.getTxt());
                    }
                }
            });

            dropDownPopupWindow.show();
        } else {
            dropDownPopupWindow.dismiss();
        }
    }


}
