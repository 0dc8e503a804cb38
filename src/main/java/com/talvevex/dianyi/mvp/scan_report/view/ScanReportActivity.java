/*
 * Shows the scan report screen: it inflates activity_scan_report, creates a LoginPresent as its
 * presenter through newP, and loads no data in initData.
 */
package com.talvevex.dianyi.mvp.scan_report.view;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.login.present.LoginPresent;

/**
 * 扫码上报界面
 */
public class ScanReportActivity extends XActivity<LoginPresent>{

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_report;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public LoginPresent newP() {
        return new LoginPresent();
    }
}
