/*
 * Lists MLRecord maintenance entries as rows with name, number, work type, time, conclusion and
 * handler name. Row taps are forwarded to the item-click callback registered on the base
 * SimpleRecAdapter. onBindViewHolder fills the texts, formats the time with DateUtils and replaces
 * the raw type code with a readable label.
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
import com.talvevex.dianyi.mvp.maintenance.model.MLRecord;
import com.talvevex.dianyi.util.DateUtils;

public class MaintenanceTodayAdapter extends SimpleRecAdapter<MLRecord, MaintenanceTodayAdapter.ViewHolder> {

    public MaintenanceTodayAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_maintenance_list;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvListName.setText(data.get(position).getMrName());
        holder.tvListNumbering.setText(data.get(position).getMrNum());
        // The raw type code is set first and then always overwritten by the label chosen below.
        holder.tvWorkName.setText(data.get(position).getMrTypeNum());
        // The time is formatted with the DateUtils style named YYYY_MM_DD_HH_MM.
        holder.tvListTime.setText(DateUtils.DateToString(data.get(position).getMrTime(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));

        holder.tvListConclusion.setText(data.get(position).getMrConclusionName());
        holder.tvListHandleName.setText(data.get(position).getMrCName());

        // M1 maps to 巡检 (inspection), M2 to 保养 (upkeep), and any other code, e.g. M3, falls back
        // to 清点 (stock count). equals is called on the code itself, so a null type code throws a
        // NullPointerException here.
        if (data.get(position).getMrTypeNum().equals("M1")) {
            holder.tvWorkName.setText("巡检");
        } else if (data.get(position).getMrTypeNum().equals("M2")) {
            holder.tvWorkName.setText("保养");
        } else {
            holder.tvWorkName.setText("清点");
        }

        // A new listener is attached on every bind, and taps do nothing while no callback is set.
        // The callback receives the captured position, that position's record, 0 as the third
        // argument, and the holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });

    }

    /**
     * The views of one list row, bound by id through KnifeKit.bind in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_work_name)
        TextView tvWorkName;
        @BindView(R.id.tv_list_name)
        TextView tvListName;
        @BindView(R.id.tv_list_numbering)
        TextView tvListNumbering;
        @BindView(R.id.tv_list_time)
        TextView tvListTime;
        @BindView(R.id.tv_list_handle)
        TextView tvListHandle;
        @BindView(R.id.tv_list_handle_name)
        TextView tvListHandleName;
        @BindView(R.id.tv_list_conclusion)
        TextView tvListConclusion;

        @BindView(R.id.tv_list_state)
        TextView tvListState;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
