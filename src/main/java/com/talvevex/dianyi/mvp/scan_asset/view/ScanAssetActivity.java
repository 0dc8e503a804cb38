/*
 * Activity that shows the scan asset layout and does nothing in initData; its presenter is a
 * LoginPresent.
 */
package com.talvevex.dianyi.mvp.scan_asset.view;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.login.present.LoginPresent;

public class ScanAssetActivity extends XActivity<LoginPresent> {


    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_asset;
    }

    @Override
    public LoginPresent newP() {
        return new LoginPresent();
    }
}
