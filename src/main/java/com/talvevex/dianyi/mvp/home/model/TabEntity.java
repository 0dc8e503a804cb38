/*
 * Fixed tab description for the FlycoTabLayout library: the constructor stores a title and two
 * icon values, and the CustomTabEntity getters return them unchanged, one icon for the tab's
 * unselected state and one for its selected state.
 */
package com.talvevex.dianyi.mvp.home.model;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {

    private String tabTitle;
    private int tabUnselectedIcon;
    private int tabSelectedIcon;

    public TabEntity(String tabTitle, int tabUnselectedIcon, int tabSelectedIcon) {
        this.tabTitle = tabTitle;
        this.tabUnselectedIcon = tabUnselectedIcon;
        this.tabSelectedIcon = tabSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return tabTitle;
    }

    @Override
    public int getTabUnselectedIcon() {
        return tabUnselectedIcon;
    }

    @Override
    public int getTabSelectedIcon() {
        return tabSelectedIcon;
    }
}
