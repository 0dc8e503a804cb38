/*
 * Renders each FaultWorkRecord as one log entry: state name, operator name, a time formatted to
 * the minute, the content and an optional reason line. Rows have no click handler. The order can
 * be set on the adapter through setmFaultWork.
 */
package com.talvevex.dianyi.mvp.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.order.model.FaultWorkRecord;
import com.talvevex.dianyi.util.DateUtils;

/**
 * The order's operation records as a flow log: step, operator, time, content and, when given, the
 * reason.
 */
public class FlowLogAdapter extends SimpleRecAdapter<FaultWorkRecord, FlowLogAdapter.ViewHolder> {

    private FaultWork mFaultWork;

    public FlowLogAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_flow_log;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // One record per row, in the order of the data list; nothing is sorted or filtered here.
        FaultWorkRecord item = data.get(position);
        holder.tvState.setText(item.getFwrStateName());
        holder.tvName.setText(item.getFwrCName());
        holder.tvDate.setText(DateUtils.DateToString(item.getFwrTime(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
        holder.tvContent.setText(item.getFwrContent());
        // An empty or null reason hides the line with GONE, so it takes no space; otherwise the
        // line is shown with the 原因 prefix. Both branches set visibility because a recycled row
        // may still be in the other state.
        if (TextUtils.isEmpty(item.getFwrReason())) {
            holder.tvReason.setVisibility(View.GONE);
        } else {
            holder.tvReason.setVisibility(View.VISIBLE);
            holder.tvReason.setText("原因: " + item.getFwrReason());
        }
    }

    /**
     * The order whose records are listed.
     */
    public void setmFaultWork(FaultWork mFaultWork) {
        this.mFaultWork = mFaultWork;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_reason)
        TextView tvReason;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
