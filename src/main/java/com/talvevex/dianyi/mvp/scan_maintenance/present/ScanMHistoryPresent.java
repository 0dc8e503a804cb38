/*
 * Presenter for ScanMHHistoryActivity that reads a list of stored history strings through
 * SharedPrefHelper and logs it before returning it.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvevex.dianyi.helper.SharedPrefHelper;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMHHistoryActivity;

import java.util.List;

public class ScanMHistoryPresent extends XPresent<ScanMHHistoryActivity> {
    /**
     * Calls the helper up to three times and returns the result of the last call, which may be
     * null, so callers must handle a null list.
     */
    public List<String> getHistoryData(String json) {
        if(SharedPrefHelper.getStrsUsingJson(json)!=null){
            log(SharedPrefHelper.getStrsUsingJson(json).toString());
        }else {
            log("getHistoryData null");
        }
        return SharedPrefHelper.getStrsUsingJson(json);
    }
}
