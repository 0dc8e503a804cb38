/*
 * Displays MLRecord entries in a RecyclerView using the item_maintenance_list row.
 * SimpleRecAdapter supplies the data list and the optional click callback. onBindViewHolder fills
 * in the name, number, formatted time, conclusion name and handler name from the record. It also
 * derives the work-type label from the record's type code and connects a row tap to the callback.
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

public class MaintenanceWeekAdapter extends SimpleRecAdapter<MLRecord, MaintenanceWeekAdapter.ViewHolder> {
    public MaintenanceWeekAdapter(Context context) {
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
        // getMrTime goes through DateUtils with the YYYY_MM_DD_HH_MM style before it is shown.
        holder.tvListTime.setText(DateUtils.DateToString(data.get(position).getMrTime(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
        holder.tvListConclusion.setText(data.get(position).getMrConclusionName());
        holder.tvListHandleName.setText(data.get(position).getMrCName());
        // The type code chooses the work label: "M1" gives 巡检 (inspection), "M2" gives 保养
        // (upkeep), and any other value, including an empty string, falls through to 清点
        // (stocktake).
        if (data.get(position).getMrTypeNum().equals("M1")) {
            holder.tvWorkName.setText("巡检");
        } else if (data.get(position).getMrTypeNum().equals("M2")) {
            holder.tvWorkName.setText("保养");
        } else {
            holder.tvWorkName.setText("清点");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing until a callback is registered. Then the callback gets the
                // position, its record, a fixed 0 and the holder, and the record's string form is
                // passed to the inherited log method.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
                    log(data.get(position) + "");
                }
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_work_name)
        TextView tvWorkName;
        @BindView(R.id.tv_list_name)
        TextView tvListName;
        @BindView(R.id.tv_list_state)
        TextView tvListState;
        @BindView(R.id.tv_list_conclusion)
        TextView tvListConclusion;
        @BindView(R.id.tv_list_numbering)
        TextView tvListNumbering;
        @BindView(R.id.tv_list_time)
        TextView tvListTime;
        @BindView(R.id.tv_list_handle)
        TextView tvListHandle;
        @BindView(R.id.tv_list_handle_name)
        TextView tvListHandleName;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

}
