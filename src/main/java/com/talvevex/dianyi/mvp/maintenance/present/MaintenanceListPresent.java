/*
 * Supplies MaintenanceListFragment with a list of strings kept in a field, without any network
 * call.
 */
package com.talvevex.dianyi.mvp.maintenance.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceListFragment;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceListPresent extends XPresent<MaintenanceListFragment> {

    ArrayList<String> strings = new ArrayList<>();

    /**
     * Each call appends the same literal and returns the same list, so n calls yield n entries.
     */
    public List<String> loadData() {
        strings.add("示例机构");
        return strings;
    }
}
