/*
 * Presenter with no members, typed to NewMaintenanceActivity as its view.
 */
package com.talvevex.dianyi.mvp.new_maintenance.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvevex.dianyi.mvp.new_maintenance.view.NewMaintenanceActivity;

public class MaintenancePresent extends XPresent<NewMaintenanceActivity> {

}
