/*
 * Fixes a ListView's height to the measured height of its rows, so it can sit inside a scrolling
 * parent. Both public methods fetch the adapter, choose how many rows to count and pass that count
 * to setHeight. setHeight measures each row, adds the dividers and padding, and writes the sum
 * into the view's layout params.
 */
package com.talvevex.dianyi.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

    /**
     * Sets the ListView's height to that of its rows and dividers, but of at most maxItems rows.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int maxItems) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // A maxItems of 0 or less measures no rows, which leaves only the padding.
        int count = Math.min(adapter.getCount(), maxItems);
        setHeight(listView, adapter, count);
    }

    /**
     * Sets the ListView's height to that of all its rows and dividers (for a list inside a
     * scrolling view).
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        setHeight(listView, adapter, adapter.getCount());
    }

    /**
     * The ListView must already have layout params, for example from being inflated into a parent,
     * or the height assignment fails.
     */
    private static void setHeight(ListView listView, ListAdapter adapter, int count) {
        // Before layout the width is 0, so rows are measured with no width limit instead of being
        // squeezed to nothing.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < count; i++) {
            // Each row view is built fresh, without recycling, only to be measured.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 100 px, a 2 px divider and 10 px padding top and bottom give 300 +
        // 2·2 + 20 = 324 px; with 0 rows, Math.max keeps the divider part at 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(count - 1, 0)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }
}
