/*
 * Presenter for ScanMaintenanceActivity that adds nothing beyond what XPresent itself provides.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMaintenanceActivity;

public class ScanMaintenancePresent extends XPresent<ScanMaintenanceActivity>{

}
