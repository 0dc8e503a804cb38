/*
 * Presenter bound to MaintenanceTodayActivity, adding nothing beyond what XPresent provides.
 */
package com.talvevex.dianyi.mvp.maintenance.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceTodayActivity;

public class MaintenanceTodayPresent extends XPresent<MaintenanceTodayActivity> {
}
