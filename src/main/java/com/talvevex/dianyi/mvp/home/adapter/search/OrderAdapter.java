/*
 * Binds FaultWork items to item_order rows and passes row clicks to the item callback. The
 * location line joins campus, area, building and room in that order.
 */
package com.talvevex.dianyi.mvp.home.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.helper.PrioritySetColorHelper;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.util.DateUtils;
import com.talvevex.dianyi.util.StringUtils;

/**
 * One row per fault work order: number, state, title, priority, location and creation time.
 */
public class OrderAdapter extends SimpleRecAdapter<FaultWork, OrderAdapter.ViewHolder> {

    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        FaultWork faultWork = data.get(position);
        holder.tvOrderNum.setText(faultWork.getFwNum());
        holder.tvOrderState.setText(faultWork.getFwStateName());
        holder.tvOrderTitle.setText(faultWork.getFwTitle());
        holder.tvPriority.setText(faultWork.getFwPriorityName());
        // setColor is called only when the priority name is non-empty.
        if (!TextUtils.isEmpty(faultWork.getFwPriorityName())) {
            PrioritySetColorHelper.setColor(holder.tvPriority, faultWork.getFwPriorityName());
        }
        // The parts are joined with no separator, in the order campus, area, building, room.
        holder.tvAddress.setText(StringUtils.getText(faultWork.getFwCampusName())
                + StringUtils.getText(faultWork.getFwAreaName())
                + StringUtils.getText(faultWork.getFwBuildingName())
                + StringUtils.getText(faultWork.getFwRoom()));
        // Shown in the YYYY_MM_DD_HH_MM style of DateUtils.
        holder.tvTime.setText(DateUtils.DateToString(faultWork.getFwAddTime(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));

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
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;
        @BindView(R.id.tv_order_title)
        TextView tvOrderTitle;
        @BindView(R.id.tv_priority)
        TextView tvPriority;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
