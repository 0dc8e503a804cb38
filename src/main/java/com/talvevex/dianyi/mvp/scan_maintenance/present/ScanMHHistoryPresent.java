/*
 * Presenter that adds no members of its own and only fixes its view type to ScanMHHistoryActivity.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMHHistoryActivity;

public class ScanMHHistoryPresent extends XPresent<ScanMHHistoryActivity> {
}
