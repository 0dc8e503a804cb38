/*
 * Detail screen for one maintenance resource or asset: initData sets the title, and showData
 * copies intent extras into the bound TextViews. raName fills the name view, raIp the IP view,
 * raState the type view and raType the number view. An extra that is missing or empty leaves the
 * layout's own text in place. The int extra rType chooses the category label written into
 * tvAssetMac.
 */
package com.talvevex.dianyi.mvp.maintenance.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.new_maintenance.present.MaintenancePresent;

/**
 * 维保：资源资产明细
 */

public class MaintenanceLitteActivity extends XActivity<MaintenancePresent> {
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;
    @BindView(R.id.titlebar_ll_right)
    LinearLayout titlebarLlRight;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.tv_asset_name)
    TextView tvAssetName;
    @BindView(R.id.tv_asset_number)
    TextView tvAssetNumber;
    @BindView(R.id.tv_asset_ip)
    TextView tvAssetIp;
    @BindView(R.id.tv_asset_mac)
    TextView tvAssetMac;
    @BindView(R.id.tv_asset_type)
    TextView tvAssetType;

    /**
     * These defaults are overwritten in showData by the intent extras, which are null when an
     * extra is absent.
     */
    private String raName = "";
    private String raState = "";
    private String raType = "";
    private String raIp = "";
    private int rType = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("资源资产明细");
        showData();

    }
    private void showData() {

        raName = getIntent().getStringExtra("raName");
        raState = getIntent().getStringExtra("raState");
        raType = getIntent().getStringExtra("raType");
        raIp = getIntent().getStringExtra("raIp");
        // Without the extra this defaults to 0, so the label shows 资产.
        rType = getIntent().getIntExtra("rType",0);//区分类型

        // TextUtils.isEmpty treats null and an empty string alike, so either one keeps the default
        // text.
        if (!TextUtils.isEmpty(raName)){
            tvAssetName.setText(raName);
        }
        if (!TextUtils.isEmpty(raIp)){
            tvAssetIp.setText(raIp);
        }

        if (!TextUtils.isEmpty(raState)){
            tvAssetType.setText(raState);
        }

        if (!TextUtils.isEmpty(raType)){
            tvAssetNumber.setText(raType);
        }


        // For example, rType 3 writes 管井. A value outside 0 to 4 matches no case and leaves
        // tvAssetMac unchanged.
        switch (rType){
            case 0:
                tvAssetMac.setText("资产");
                break;
            case 1:
                tvAssetMac.setText("光缆");
                break;
            case 2:
                tvAssetMac.setText("出口类型");
                break;
            case 3:
                tvAssetMac.setText("管井");
                break;
            case 4:
                tvAssetMac.setText("设备间/机房");
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_little;
    }

    @Override
    public MaintenancePresent newP() {
        return null;
    }

    @OnClick({R.id.titlebar_ll_left, R.id.titlebar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_ll_left:
                // The left title area closes the screen.
                finish();
                break;
            case R.id.titlebar_tv_right:
                break;
        }
    }
}
