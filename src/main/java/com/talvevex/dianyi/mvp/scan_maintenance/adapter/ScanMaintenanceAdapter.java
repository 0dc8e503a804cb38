/*
 * Shows MTRecord maintenance records as rows of item_maintenance_detail. Each row's texts are
 * filled from the record, and its colors and visibility are picked from three integer flags. The
 * data list and getColor come from SimpleRecAdapter; newViewHolder and getLayoutId give it the
 * holder type and the row layout. Each row's button opens MaintenanceHistoryActivity with the
 * record's id as the "id" extra, started from the Context given to the constructor.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.maintenance.model.MTRecord;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceHistoryActivity;

public class ScanMaintenanceAdapter extends  SimpleRecAdapter<MTRecord, ScanMaintenanceAdapter.ViewHolder> {
    /**
     * Kept so the click listener can build an Intent and start the history screen.
     */
    private Context context;
    public ScanMaintenanceAdapter(Context context) {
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
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Texts copy the record as is: the IP, the state into the precess view, the name into the
        // title and the type into the location view.
        holder.tvDetailIp.setText(data.get(position).getRaIp());
        holder.tvDetailPrecess.setText(data.get(position).getRaState());
        holder.itemMaintenanceTitle.setText(data.get(position).getRaName());
        holder.tvDetailLocation.setText(data.get(position).getRaType());

        // The three flags are read once per bind and drive colors and visibility below.
        int type = data.get(position).getIsEt();//跟踪
        int nomal = data.get(position).getIsNormal();//正常/异常
        int change= data.get(position).getIsChange();//状态修改


        // Only 0 counts as normal: 0 gives "正常" in oriffa, and any other value, such as 1 or -1,
        // gives "异常" in red24a. All three views are recolored on every bind, so a recycled row
        // never keeps the previous record's color.
        if (nomal == 0) {//正常
            holder.tvDetailState.setText("正常");
            holder.tvDetailChange.setTextColor(getColor(R.color.oriffa));
            holder.tvDetailState.setTextColor(getColor(R.color.oriffa));
            holder.tvDetailFollow.setTextColor(getColor(R.color.oriffa));
        } else {//异常
            holder.tvDetailState.setText("异常");
            holder.tvDetailChange.setTextColor(getColor(R.color.red24a));
            holder.tvDetailState.setTextColor(getColor(R.color.red24a));
            holder.tvDetailFollow.setTextColor(getColor(R.color.red24a));
        }

        // Only exactly 1 shows the follow label. Every other value sets it GONE, which also hides
        // a label left over from a recycled row.
        if(type == 1)//跟踪/取消跟踪
        {
            holder.tvDetailFollow.setVisibility(View.VISIBLE);
            holder.tvDetailFollow.setText("异常跟踪");
        }else{
            holder.tvDetailFollow.setVisibility(View.GONE);
        }

        // 0 hides the change label and any nonzero value shows it. The text is set each time so a
        // reused row always reads "状态修改".
        if(change==0)//状态修改
        {
            holder.tvDetailChange.setVisibility(View.GONE);
        }else{
            holder.tvDetailChange.setVisibility(View.VISIBLE);
            holder.tvDetailChange.setText("状态修改");
        }

        //维保详情
        holder.btnItemLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MaintenanceHistoryActivity.class);
                // The position captured at bind time is looked up in data when the button is
                // clicked. The id sent is therefore that of whichever record is at that index at
                // click time.
                intent.putExtra("id",data.get(position).getRId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * The fields are package-visible so the binding class can assign them directly.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {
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

        public ViewHolder(View rootView) {
            super(rootView);
            // Fills every @BindView field from the row view before onBindViewHolder reads them.
            KnifeKit.bind(this, rootView);
        }
    }
}
