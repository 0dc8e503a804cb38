/*
 * Binds each Resource to name, type number and state texts in item_order_resource, the same row
 * layout OrderAssetAdapter uses. Taps are handed with the Resource to the item callback, which
 * decides what to open.
 */
package com.talvevex.dianyi.mvp.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.new_order.model.Resource;

/**
 * The resources linked to an order: name, type number and state. Tapping a row opens its detail.
 */
public class OrderResourceAdapter extends SimpleRecAdapter<Resource, OrderResourceAdapter.ViewHolder> {

    public OrderResourceAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_resource;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Resource item = data.get(position);
        holder.tvName.setText(item.getRName());
        // Unlike the asset rows, the middle field here is the resource's type number, set directly
        // as text without conversion.
        holder.tvNum.setText(item.getRTypeNum());
        holder.tvState.setText(item.getRStateName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the position, the Resource and tag 0. Without one, a tap
                // does nothing.
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_state)
        TextView tvState;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
