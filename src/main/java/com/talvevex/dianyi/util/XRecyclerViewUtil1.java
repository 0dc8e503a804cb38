/*
 * Gives list screens a second entry point that forwards to XRecyclerViewUtil.setCommonParams
 * unchanged.
 */
package com.talvevex.dianyi.util;

import android.content.Context;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/**
 * The maintenance lists' twin of XRecyclerViewUtil: the same loading, empty and error views and
 * the same vertical list.
 */
public class XRecyclerViewUtil1 {

    public static void setCommonParams(Context context, XRecyclerContentLayout contentLayout) {
        // Any change to XRecyclerViewUtil's setup applies here too.
        XRecyclerViewUtil.setCommonParams(context, contentLayout);
    }
}
