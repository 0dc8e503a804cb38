/*
 * Lists PopupWindowItem rows and marks those contained in a list the caller holds, checking with
 * List.contains on every bind. Taps are only forwarded to the item callback. Adding or removing
 * items from the list and refreshing the rows is left to whoever handles the callback.
 */
package com.talvevex.dianyi.mvp.new_order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.List;

/**
 * Rows of the "selected" popup. A row is marked while its item is in the caller's list, so an
 * item taken out stays listed, unmarked, and can be tapped back in.
 */
public class PopUpNewAdapter extends SimpleRecAdapter<PopupWindowItem, PopUpNewAdapter.ViewHolder> {

    private List<PopupWindowItem> itemList;

    public PopUpNewAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pop_up;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PopupWindowItem item = data.get(position);
        holder.tvItem.setText(item.getTxt());
        // contains compares with equals. Unless PopupWindowItem overrides equals, only the very
        // same instances count as marked. A null list marks nothing.
        if (itemList != null && itemList.contains(item)) {
            holder.ivSelected.setVisibility(View.VISIBLE);
            holder.tvItem.setTextColor(context.getResources().getColor(R.color.C0));
        } else {
            holder.ivSelected.setVisibility(View.GONE);
            holder.tvItem.setTextColor(context.getResources().getColor(R.color.C3));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the tapped item, but the adapter does not redraw here. Any
                // change the caller makes to the list shows only after it refreshes the rows.
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
    }

    /**
     * The caller's list itself is kept, not copied.
     */
    public void setList(List<PopupWindowItem> itemList) {
        this.itemList = itemList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item)
        TextView tvItem;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
