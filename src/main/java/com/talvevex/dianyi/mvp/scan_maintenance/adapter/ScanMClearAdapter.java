/*
 * Lists ResourceAsset rows in the item_maintenance_detail layout. Each row's button is marked
 * recorded or not recorded by checking whether the asset id appears in the string given to
 * setRecords. Binding a row also writes flag 1 or 0 back into its data item, so flags only reflect
 * rows that have been bound. Tapping the button starts ScanQHistoryLookActivity for a result,
 * passing the asset as a serializable extra. The context passed in must be an Activity for that
 * launch to work.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.scan_maintenance.model.ResourceAsset;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanQHistoryLookActivity;

import java.io.Serializable;

public class ScanMClearAdapter extends SimpleRecAdapter<ResourceAsset,ScanMClearAdapter.ViewHolder> {

    /**
     * Text that is searched for each asset id with contains. Any substring match counts: for
     * example, the id "12" matches the records text "A123". A null or empty value marks every row
     * as not recorded.
     */
    private String records;

    public ScanMClearAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_maintenance_detail;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvDetailIp.setText(data.get(position).getIp());
        holder.tvDetailPrecess.setText(data.get(position).getStateName());
        holder.itemMaintenanceTitle.setText(data.get(position).getName());
        holder.tvDetailLocation.setText(data.get(position).getType());
        // setRecords takes effect only on rows bound after it is called. Rows that are already on
        // screen keep their old label until they are bound again.
        if (!TextUtils.isEmpty(records)&&records.contains(data.get(position).getId())){
            holder.btnItemLook.setText("已记录");
            holder.btnItemLook.setBackground(getDrawable(R.drawable.shape_green52c));
            // Binding is the only place in this adapter that sets the flag, so items that have
            // never been bound keep whatever flag they already had.
            data.get(position).setFlag(1);
        }else{
            holder.btnItemLook.setText("未记录");
            holder.btnItemLook.setBackground(getDrawable(R.drawable.shape_blue5d9ff5));
            data.get(position).setFlag(0);
        }
        // The "状态修改" label appears only when the old state and the current state differ according
        // to equals. When they are equal, the label is hidden.
        if (data.get(position).getOldState().equals(data.get(position).getState())){
            holder.tvDetailChange.setVisibility(View.GONE);
        }else{
            holder.tvDetailChange.setVisibility(View.VISIBLE);
            holder.tvDetailChange.setText("状态修改");
        }
        // This adapter always hides the state and follow-up labels, even on a recycled holder.
        holder.tvDetailState.setVisibility(View.GONE);
        holder.tvDetailFollow.setVisibility(View.GONE);
        holder.btnItemLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the position used at bind time. The context is cast to
                // Activity and the activity is started with request code 0, which is the code the
                // result arrives under.
                Intent intent = new Intent(context,ScanQHistoryLookActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("resourceAsset",(Serializable) data.get(position));
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent,0);
            }
        });
    }

    public void setRecords(String records) {
        this.records = records;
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
        @BindView(R.id.tv_detail_follow)
        TextView tvDetailFollow;
        @BindView(R.id.btn_item_look)
        Button btnItemLook;
        @BindView(R.id.tv_detail_change)
        TextView tvDetailChange;
        @BindView(R.id.ll_item_unusual)
        LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
