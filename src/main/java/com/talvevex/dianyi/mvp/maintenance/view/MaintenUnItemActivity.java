/*
 * Shows one exception-tracking record passed in the launching intent under the key "model", then
 * routes taps on its rows to other screens. initData calls showData once. showData reads the
 * record, formats its time and puts its fields into the title and six text views. It also keeps
 * the record in a field, because onViewClicked reads that same object later. Tapping the
 * maintenance row opens MaintenanceUIdActivity. Tapping the asset row opens the asset or the
 * resource detail screen, chosen by how ResourceAssetUtils classifies the record's type number.
 */
package com.talvevex.dianyi.mvp.maintenance.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.view.search.AssetMoreDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.ResourceMoreDetailActivity;
import com.talvevex.dianyi.mvp.maintenance.model.ExceptionTracking;
import com.talvevex.dianyi.mvp.maintenance.present.MaintenanceTodayPresent;
import com.talvevex.dianyi.util.DateUtils;
import com.talvevex.dianyi.util.ResourceAssetUtils;

public class MaintenUnItemActivity extends XActivity<MaintenanceTodayPresent> {
    
    
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;
    @BindView(R.id.titlebar_iv_right)
    ImageView titlebarIvRight;
    @BindView(R.id.titlebar_ll_right)
    LinearLayout titlebarLlRight;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.tv_asset_name)
    TextView tvAssetName;
    @BindView(R.id.tv_asset_type)
    TextView tvAssetType;
    @BindView(R.id.tv_asset_number)
    TextView tvAssetNumber;
    @BindView(R.id.tv_asset_ip)
    TextView tvAssetIp;
    @BindView(R.id.tv_asset_mac)
    TextView tvAssetMac;
    @BindView(R.id.tv_asset)
    TextView tvAsset;
    /**
     * Stays null until showData runs; both row branches of onViewClicked dereference it, so clicks
     * depend on initData having completed.
     */
    private ExceptionTracking exceptionTracking;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unusual;
    }

    @Override
    public MaintenanceTodayPresent newP() {
        return new MaintenanceTodayPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showData();
    }

    private void showData() {
        // getSerializableExtra returns null when the "model" extra is missing, and the getter on
        // the next line would then throw a NullPointerException.
        exceptionTracking = (ExceptionTracking) getIntent().getSerializableExtra("model");

        String name = exceptionTracking.getEtName();
        // The discovery time is rendered with the year-month-day hour-minute style from DateUtils.
        String findTime = DateUtils.DateToString(exceptionTracking.getEtTime(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM);
        String findName = exceptionTracking.getEtCName();
        String content = exceptionTracking.getEtContent();
        String maintenance = exceptionTracking.getEtMlNum();
        String raName = exceptionTracking.getRaName();

        // The view ids do not describe their values: tvAssetType gets the finder's name,
        // tvAssetNumber the time, tvAssetIp the content, tvAssetMac the maintenance number and
        // tvAsset the ra name.
        titlebarTvTitle.setText(name);
        tvAssetName.setText(name);
        tvAssetType.setText(findName);
        tvAssetNumber.setText(findTime);
        tvAssetIp.setText(content);
        tvAssetMac.setText(maintenance);
        tvAsset.setText(raName);
    }

    @OnClick({R.id.titlebar_ll_left, R.id.rl_maintenance, R.id.rl_assets})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_ll_left:
                finish();
                break;
            case R.id.rl_maintenance:
                // The record's ml id travels under the key "mtiStyle", which the target screen
                // must read back by that exact key.
                Router.newIntent(this).putString("mtiStyle", exceptionTracking.getEtMlId()).to(MaintenanceUIdActivity.class).launch();
                break;
            case R.id.rl_assets:
                // 资产跳转
                String typeNum = exceptionTracking.getRaTypeNum();
                // The returned type is compared with equals, so it must be non-null; any value
                // other than "asset" or "resource" makes the tap do nothing.
                String type = ResourceAssetUtils.getTypeIsAssetOrResource(typeNum);
                if (type.equals("asset")) {//资产
                    // Both branches send the same two extras, the type number and the RA id, and
                    // differ only in the destination screen.
                    Router.newIntent(this).to(AssetMoreDetailActivity.class).putString("resource_or_asset_num", typeNum).
                            putString("resource_or_asset_id", exceptionTracking.getEtRAId()).launch();
                } else if (type.equals("resource")) {//设备
                    Router.newIntent(this).to(ResourceMoreDetailActivity.class).putString("resource_or_asset_num", typeNum).
                            putString("resource_or_asset_id", exceptionTracking.getEtRAId()).launch();
                }
                break;
            default:
                break;
        }
    }
}
