/*
 * Shows one inventory record, passed as JSON under the intent extra "model": its state, state name
 * and remark, with both images hidden and relativeLayout1 shown. Tapping rl_new_order_choose0 maps
 * the record's raType to a type number, classifies it as asset or resource and opens the matching
 * detail screen with that number and the record's irRAId. The back button closes the screen, and
 * newP returns null because no presenter is used.
 */
package com.talvevex.dianyi.mvp.maintenance.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.view.search.AssetMoreDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.ResourceMoreDetailActivity;
import com.talvevex.dianyi.mvp.maintenance.model.InventoryRecord;
import com.talvevex.dianyi.util.ResourceAssetStringUtils;
import com.talvevex.dianyi.util.ResourceAssetUtils;

public class MaintenanceQdActivity extends XActivity {

    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;

    @BindView(R.id.tv_detail_state)
    TextView tvDetailState;
    @BindView(R.id.tv_qdetail_state)
    TextView tvQdetailState;
    @BindView(R.id.tv_qhistory_content)
    TextView tvQHistoryContent;

    @BindView(R.id.tv_Qdetail_state)
    TextView tvState;
    @BindView(R.id.image0)
    ImageView image0;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout;

    /**
     * Null when parsing gives no record; onViewClicked checks this before navigating.
     */
    private InventoryRecord inventoryRecord;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("维保记录");

        image0.setVisibility(View.GONE);
        image1.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.VISIBLE);
        // Empty hints keep the state fields blank when the record has no value for them.
        tvDetailState.setHint("");
        tvQdetailState.setHint("");
            String model = getIntent().getStringExtra("model");
            inventoryRecord = JSON.parseObject(model, InventoryRecord.class);
            // The text fields are filled only when a record was parsed, and otherwise keep their
            // cleared hints.
            if (!Kits.Empty.check(inventoryRecord)) {
                tvDetailState.setText(inventoryRecord.getRaState());
                tvQdetailState.setText(inventoryRecord.getIrStateName());
                tvState.setText(inventoryRecord.getIrRemark());
            }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_qlook_history;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.rl_new_order_choose0, R.id.titlebar_ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_new_order_choose0:
                // With no record there is no type to route on, so the tap does nothing.
                if (inventoryRecord == null) {
                    break;
                }
                // The type is mapped in two steps: raType becomes a type number, and that number
                // becomes "asset" or "resource"; any other result opens nothing.
                String typeNum = ResourceAssetStringUtils.getTypeIsAssetOrResource(inventoryRecord.getRaType());
                String s = ResourceAssetUtils.getTypeIsAssetOrResource(typeNum);
                if (s.equals("asset")) {
                    // Both screens receive the same two extras, the type number and the record id.
                    Router.newIntent(this)
                            .to(AssetMoreDetailActivity.class)
                            .putString("resource_or_asset_num", typeNum)
                            .putString("resource_or_asset_id", inventoryRecord.getIrRAId())
                            .launch();
                } else if (s.equals("resource")) {
                    Router.newIntent(this)
                            .to(ResourceMoreDetailActivity.class)
                            .putString("resource_or_asset_num", typeNum)
                            .putString("resource_or_asset_id", inventoryRecord.getIrRAId())
                            .launch();
                }
                break;
            case R.id.titlebar_ll_left:
                finish();
                break;
        }
    }
}
