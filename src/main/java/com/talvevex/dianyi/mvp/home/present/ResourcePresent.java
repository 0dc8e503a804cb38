/*
 * Presenter for the main home fragment; loadData has an empty body and does nothing.
 */
package com.talvevex.dianyi.mvp.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvevex.dianyi.mvp.home.view.MainHomeFragment;

public class ResourcePresent extends XPresent<MainHomeFragment> {

    public void loadData() {
    }
}
