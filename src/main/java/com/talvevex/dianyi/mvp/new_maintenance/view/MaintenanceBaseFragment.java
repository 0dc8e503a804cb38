/*
 * Shared base for the maintenance fragments: it creates a MaintenancePresent for each fragment.
 * Its layout id of 0 and empty initData are placeholders that subclasses override.
 */
package com.talvevex.dianyi.mvp.new_maintenance.view;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.talvevex.dianyi.mvp.new_maintenance.present.MaintenancePresent;

public class MaintenanceBaseFragment extends XLazyFragment<MaintenancePresent> {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public MaintenancePresent newP() {
        // Each call returns a new presenter, so fragments never share one.
        return new MaintenancePresent();
    }
}
