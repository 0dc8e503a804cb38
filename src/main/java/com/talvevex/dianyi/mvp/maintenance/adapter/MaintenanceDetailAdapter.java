/*
 * Shows a list of MTRecord entries as maintenance detail cards and opens a history screen for the
 * tapped entry. getLayoutId supplies item_maintenance_detail, and newViewHolder wraps each
 * inflated view in a ViewHolder whose fields are bound by id. onBindViewHolder reads the inherited
 * data list, copies the record's text fields, and derives the status label, the colors and the
 * visibility of two optional labels from three integer flags. The Context given to the constructor
 * is kept to start MaintenanceHistoryActivity with the record's id under the extra key "id".
 */
package com.talvevex.dianyi.mvp.maintenance.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.maintenance.model.MTRecord;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceHistoryActivity;

public class MaintenanceDetailAdapter extends SimpleRecAdapter<MTRecord, MaintenanceDetailAdapter.ViewHolder> {
    /**
     * Kept only to build and launch the history Intent from the button's click listener.
     */
    private Context context;

    public MaintenanceDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_maintenance_detail;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Four text fields are copied as they are: tvDetailPrecess gets getRaState and
        // tvDetailLocation gets getRaType.
        holder.tvDetailIp.setText(data.get(position).getRaIp());
        holder.tvDetailPrecess.setText(data.get(position).getRaState());
        holder.itemMaintenanceTitle.setText(data.get(position).getRaName());
        holder.tvDetailLocation.setText(data.get(position).getRaType());
        int type = data.get(position).getIsEt();
        int nomal = data.get(position).getIsNormal();
        int change = data.get(position).getIsChange();

        // Forced visible on each bind. Each of the three flag checks below sets both branches, so
        // a recycled holder never keeps the previous row's text, colors or visibility.
        holder.tvDetailState.setVisibility(View.VISIBLE);
        // isNormal 0 gives the label 正常 (normal), and the state, change and follow labels share
        // the oriffa color. Any other value, e.g. 1 or -1, gives 异常 (abnormal) and red24a for all
        // three.
        if (nomal == 0) {

            holder.tvDetailState.setText("正常");
            holder.tvDetailChange.setTextColor(getColor(R.color.oriffa));
            holder.tvDetailState.setTextColor(getColor(R.color.oriffa));
            holder.tvDetailFollow.setTextColor(getColor(R.color.oriffa));
        } else {
            holder.tvDetailState.setText("异常");
            holder.tvDetailChange.setTextColor(getColor(R.color.red24a));
            holder.tvDetailState.setTextColor(getColor(R.color.red24a));
            holder.tvDetailFollow.setTextColor(getColor(R.color.red24a));
        }
        // Only isEt exactly 1 shows the follow-up label. Values such as 0 or 2 hide it with GONE,
        // which also removes its space from the row.
        if (type == 1) {
            holder.tvDetailFollow.setVisibility(View.VISIBLE);
            holder.tvDetailFollow.setText("异常跟踪");
        } else {
            holder.tvDetailFollow.setVisibility(View.GONE);
        }
        // isChange is tested the other way round: only 0 hides the change label, and any non-zero
        // value shows it with the text 状态修改.
        if (change == 0) {
            holder.tvDetailChange.setVisibility(View.GONE);
        } else {
            holder.tvDetailChange.setVisibility(View.VISIBLE);
            holder.tvDetailChange.setText("状态修改");
        }
        // A new listener replaces the previous one on each bind. At click time it reads
        // data.get(position) with the position captured here and puts getRId into the Intent under
        // "id" for MaintenanceHistoryActivity.
        holder.btnItemLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MaintenanceHistoryActivity.class);
                intent.putExtra("id", data.get(position).getRId());
                context.startActivity(intent);
            }
        });


    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_maintenance_title)
        TextView itemMaintenanceTitle;
        @BindView(R.id.tv_detail_precess)
        TextView tvDetailPrecess;
        @BindView(R.id.tv_detail_location)
        TextView tvDetailLocation;
        @BindView(R.id.tv_detail_ip)
        TextView tvDetailIp;
        @BindView(R.id.tv_detail_state)
        TextView tvDetailState;
        @BindView(R.id.tv_detail_change)
        TextView tvDetailChange;
        @BindView(R.id.tv_detail_follow)
        TextView tvDetailFollow;
        @BindView(R.id.btn_item_look)
        Button btnItemLook;
        @BindView(R.id.ll_item_unusual)
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
