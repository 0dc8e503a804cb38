/*
 * Applies the shared list-screen setup to an XRecyclerContentLayout: state views inflated from the
 * app's layouts and a vertical layout manager.
 */
package com.talvevex.dianyi.util;

import android.content.Context;
import android.view.View;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.talvevex.dianyi.R;

/**
 * The settings every list screen shares: loading, empty and error views, and a vertical list.
 */
public class XRecyclerViewUtil {

    public static void setCommonParams(Context context, XRecyclerContentLayout contentLayout) {
        // Each call inflates new state views, so every content layout gets its own instances and
        // none is shared between screens.
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        contentLayout.emptyView(View.inflate(context, R.layout.view_no_data, null));
        contentLayout.errorView(View.inflate(context, R.layout.view_no_net, null));
        contentLayout.getRecyclerView().verticalLayoutManager(context);
    }
}
