/*
 * Reuses SchoolZoneAdapter as is, including its single selection and getSelectedStr.
 */
package com.talvevex.dianyi.mvp.home.adapter.search;

import android.content.Context;

/**
 * Single-choice grid of the areas in LocationPopupWindow, the same cells as SchoolZoneAdapter.
 */
public class AreaAdapter extends SchoolZoneAdapter {

    public AreaAdapter(Context context) {
        super(context);
    }
}
