/*
 * Shows a read-only detail page for one resource or asset, filled entirely from Intent extras when
 * the screen initializes. initData sets the title and then calls showData, which copies the four
 * string extras and the integer rType into fields and writes them into the bound TextViews. rType
 * picks a category label for tvAssetMac, and the title-bar left button closes the screen. No
 * presenter is used, since newP returns null.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.R;

public class ScanMLitteActivity extends XActivity {

    private String raName = "";
    private String raState = "";
    private String raType = "";
    private String raIp = "";
    //0 资产1光缆，2出口类型，3管井4设备间或机房
    private int rType = 0;

    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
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
        // rType defaults to 0 when the extra is absent, so the label falls back to the first
        // category.
        rType = getIntent().getIntExtra("rType", 0);
        tvAssetName.setText(raName);
        tvAssetIp.setText(raIp);
        // Views are filled by position, not by matching names: raState goes into tvAssetType and
        // raType into tvAssetNumber.
        tvAssetType.setText(raState);
        tvAssetNumber.setText(raType);
        // Values outside 0 to 4 match no case, so tvAssetMac keeps whatever text the layout gave
        // it.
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
    public Object newP() {
        return null;
    }


    @OnClick({R.id.titlebar_ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_ll_left:
                finish();
                break;
        }
    }
}
