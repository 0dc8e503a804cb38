/*
 * Binds the scan history list, one AssetOrResourceHistoryItem per row, into a RecyclerView through
 * the framework's SimpleRecAdapter. Each row shows the item's name and type code and forwards taps
 * to the item-click listener registered on the adapter, if any.
 */
package com.talvevex.dianyi.mvp.scan_asset.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.scan_asset.model.AssetOrResourceHistoryItem;

/**
 * One row per scanned asset or resource: its name and type number. Tapping a row reports it.
 */
public class ScanAssetHistoryAdapter extends SimpleRecAdapter<AssetOrResourceHistoryItem, ScanAssetHistoryAdapter.ViewHolder> {

    public ScanAssetHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_scan_asset_history;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvName.setText(data.get(position).getName());
        // The type code is shown as stored; it is not turned into an asset or resource label here.
        holder.tvNum.setText(data.get(position).getTypeNum());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position and item as of this bind, with tag 0; with no listener set
                // the tap does nothing.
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

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds both TextViews once per holder; the holder is then reused across rows.
            KnifeKit.bind(this, itemView);
        }
    }
}
