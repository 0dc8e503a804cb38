/*
 * Holds a list and serves it to a ListView or GridView. A new row is inflated from layoutId, a
 * recycled row reuses the CommonViewHolder stored in its tag, and each bind is passed to the
 * subclass's convert.
 */
package com.talvevex.dianyi.base;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView adapter over a list (null counts as empty). Each row inflates layoutId once
 * and is filled by convert through a CommonViewHolder.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData;
    /**
     * The layout resource used for every newly inflated row.
     */
    private int layoutId;

    public CommonAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.layoutId = layoutId;
    }

    /**
     * Replaces the list; callers redraw with notifyDataSetChanged.
     */
    public void setData(List<T> data) {
        this.mData = data;
    }

    public void log(String msg) {
        Log.d(getClass().getSimpleName(), String.valueOf(msg));
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it identifies a row only until the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder;
        // A recycled view already carries its holder in its tag, which keeps the child views it
        // has already found.
        if (convertView == null) {
            // Passing the parent with false gives the row the parent's layout params without
            // attaching it; the list view adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = new CommonViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommonViewHolder) convertView.getTag();
        }
        // convert runs for new and recycled rows alike, so it must set every view it uses, or a
        // recycled row shows the previous item's content.
        convert(position, holder, getItem(position));
        return convertView;
    }

    /**
     * Fills the row views for the item at this position through the holder.
     */
    public abstract void convert(int position, CommonViewHolder helper, T item);
}
