/*
 * Declares an activity tied to a ScanMaintenancePresent presenter, which newP creates fresh.
 * initData does nothing, and getLayoutId returns 0.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.view;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.mvp.scan_maintenance.present.ScanMaintenancePresent;

public class ScanMaintenanceActivity extends XActivity<ScanMaintenancePresent> {

  @Override public void initData(Bundle savedInstanceState) {

  }


  @Override public int getLayoutId() {
    return 0;
  }

  @Override public ScanMaintenancePresent newP() {
    return new ScanMaintenancePresent();
  }
}
