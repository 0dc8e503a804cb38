/*
 * Shows a screen titled "维保列表" whose content is the fragment_maintenance_list layout, backed by a
 * MaintenanceTodayPresent presenter. Tapping the title bar's left area closes it.
 */
package com.talvevex.dianyi.mvp.maintenance.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.maintenance.present.MaintenanceTodayPresent;

public class MaintenanceTodayActivity extends XActivity<MaintenanceTodayPresent> {

    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("维保列表");
    }

    @Override
    public int getLayoutId() {
        // The content comes from a layout named for a fragment, used here as this activity's whole
        // layout.
        return R.layout.fragment_maintenance_list;
    }

    @Override
    public MaintenanceTodayPresent newP() {
        return new MaintenanceTodayPresent();
    }

    @OnClick(R.id.titlebar_ll_left)
    public void onViewClicked() {
        finish();
    }
}
