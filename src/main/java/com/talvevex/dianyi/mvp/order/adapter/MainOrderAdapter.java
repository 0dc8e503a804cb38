/*
 * Fills each tile from a KeyValue, with the value as the count and the key as its label. Taps are
 * forwarded with the tapped KeyValue to the item callback.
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
import com.talvevex.dianyi.mvp.order.model.KeyValue;

/**
 * One statistics tile per KeyValue: the count (value) over its label (key). A value the server
 * left out shows as 0.
 */
public class MainOrderAdapter extends SimpleRecAdapter<KeyValue, MainOrderAdapter.ViewHolder> {

    public MainOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_order;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        KeyValue item = data.get(position);
        holder.tvKey.setText(item.getKey());
        // Only null becomes "0". For example, a key with a null value shows 0, while an
        // empty-string value is shown as is and leaves the count blank.
        holder.tvValue.setText(item.getValue() == null ? "0" : item.getValue());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the position, the KeyValue and tag 0. Without a callback,
                // taps are ignored.
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_key)
        TextView tvKey;
        @BindView(R.id.tv_value)
        TextView tvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
