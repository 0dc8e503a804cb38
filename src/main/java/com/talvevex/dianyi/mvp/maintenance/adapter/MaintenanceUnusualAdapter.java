/*
 * Displays ExceptionTracking records in a RecyclerView, one item_unusual row per record.
 * SimpleRecAdapter holds the data list and the optional item-click callback. getLayoutId names the
 * row layout, and newViewHolder wraps each row view in a ViewHolder whose fields are bound from
 * it. onBindViewHolder copies four record values into those fields and sends row taps to the
 * callback.
 */
package com.talvevex.dianyi.mvp.maintenance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.maintenance.model.ExceptionTracking;
import com.talvevex.dianyi.util.DateUtils;

public class MaintenanceUnusualAdapter extends SimpleRecAdapter<ExceptionTracking, MaintenanceUnusualAdapter.ViewHolder> {
    public MaintenanceUnusualAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_unusual;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Values go by layout slot rather than by view name: the detail-id view gets getEtName,
        // the state view gets the formatted time, and the follow view gets the state name.
        holder.tvUnusualName.setText(data.get(position).getRaName());
        holder.tvDetailId.setText(data.get(position).getEtName());
        holder.tvUnusualState.setText(DateUtils.DateToString(data.get(position).getEtTime(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
        holder.tvUnusualFollow.setText(data.get(position).getEtStateName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback registered a tap does nothing. Otherwise the callback receives
                // the position, its record, a fixed 0 and the holder.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
                }
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_unusual_name)
        TextView tvUnusualName;
        @BindView(R.id.tv_detail_id)
        TextView tvDetailId;
        @BindView(R.id.tv_unusual_state)
        TextView tvUnusualState;
        @BindView(R.id.tv_unusual_follow)
        TextView tvUnusualFollow;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

}
