// Stands in for FlycoTabLayout's com.flyco.tablayout.listener.CustomTabEntity: what a CommonTabLayout tab shows.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
