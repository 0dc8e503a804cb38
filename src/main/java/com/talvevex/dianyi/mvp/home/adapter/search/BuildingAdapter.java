/*
 * Reuses SchoolZoneAdapter as is, including its single selection and getSelectedStr.
 */
package com.talvevex.dianyi.mvp.home.adapter.search;

import android.content.Context;

/**
 * Single-choice grid of the buildings in LocationPopupWindow, the same cells as SchoolZoneAdapter.
 */
public class BuildingAdapter extends SchoolZoneAdapter {

    public BuildingAdapter(Context context) {
        super(context);
    }
}
