/*
 * Looks up a row's child views by id and caches each one in a SparseArray, so findViewById runs
 * once per id for each row.
 */
package com.talvevex.dianyi.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of CommonAdapter: finds each child view once and keeps it.
 */
public class CommonViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public CommonViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast to whatever type the caller expects; the wrong type fails with a
        // ClassCastException at the caller.
        return (V) view;
    }

    public void setText(int viewId, String text) {
        // The view with this id must be a TextView.
        TextView textView = getView(viewId);
        textView.setText(text);
    }
}
