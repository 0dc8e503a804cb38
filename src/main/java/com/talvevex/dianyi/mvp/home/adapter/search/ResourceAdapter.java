/*
 * Binds Resource items to item_resource rows and passes row clicks to the item callback. Each row
 * shows the resource's name, type, state name and address.
 */
package com.talvevex.dianyi.mvp.home.adapter.search;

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
 * One row per resource: name, category, state and address.
 */
public class ResourceAdapter extends SimpleRecAdapter<Resource, ResourceAdapter.ViewHolder> {

    public ResourceAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_resource;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvName.setText(data.get(position).getRName());
        // The category text comes from getRType.
        holder.tvType.setText(data.get(position).getRType());
        holder.tvState.setText(data.get(position).getRStateName());
        holder.tvAddress.setText(data.get(position).getRAddress());

        // Set again on every bind; the item is read at click time from the captured position, with
        // tag 0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the @BindView fields to the children of itemView.
            KnifeKit.bind(this, itemView);
        }
    }
}
