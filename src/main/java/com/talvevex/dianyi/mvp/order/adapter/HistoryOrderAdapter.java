/*
 * Binds one FaultWork per row into five text fields, with the creation time formatted to the
 * minute through DateUtils. Row taps are forwarded with the order to the item callback. No state
 * is kept beyond the data list.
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
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.util.DateUtils;

/**
 * One row per earlier order of the requester: number, title, state, priority and creation time.
 */
public class HistoryOrderAdapter extends SimpleRecAdapter<FaultWork, HistoryOrderAdapter.ViewHolder> {

    public HistoryOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_order;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        FaultWork item = data.get(position);
        // Every text is set on every bind, so a recycled row never shows an earlier order's
        // values.
        holder.tvOrderNum.setText(item.getFwNum());
        holder.tvOrderTitle.setText(item.getFwTitle());
        holder.tvOrderState.setText(item.getFwStateName());
        holder.tvPriority.setText(item.getFwPriorityName());
        // The date shown is the order's add time, not its last change.
        holder.tvDate.setText(DateUtils.DateToString(item.getFwAddTime(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the position, the FaultWork and tag 0. Without a callback,
                // taps do nothing.
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_title)
        TextView tvOrderTitle;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;
        @BindView(R.id.tv_priority)
        TextView tvPriority;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
