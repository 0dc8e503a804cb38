/*
 * Binds ARInfo pairs to item_asset_resource_detail rows. No click listener is set, so the rows are
 * display only.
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
import com.talvevex.dianyi.mvp.home.model.ARInfo;

/**
 * One attribute of an asset or resource per row: the label arKey beside its value arValue.
 */
public class AssetAndResourceDetailAdapter extends SimpleRecAdapter<ARInfo, AssetAndResourceDetailAdapter.ViewHolder> {

    public AssetAndResourceDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_asset_resource_detail;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The key text goes in the left view and the value text in the right view.
        holder.tvKey.setText(data.get(position).getArKey());
        holder.tvValue.setText(data.get(position).getArValue());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_key)
        TextView tvKey;
        @BindView(R.id.tv_value)
        TextView tvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the @BindView fields to the children of itemView.
            KnifeKit.bind(this, itemView);
        }
    }
}
