/*
 * Shows InventoryRecord entries as cards and opens a detail screen for the tapped one.
 * onBindViewHolder copies four text fields and shows the change label only when the record has a
 * remark. The button listener serializes the whole record to JSON with fastjson and passes the
 * string to MaintenanceQdActivity under the extra key "model". The Context kept from the
 * constructor is what starts that activity.
 */
package com.talvevex.dianyi.mvp.maintenance.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.alibaba.fastjson.JSON;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.maintenance.model.InventoryRecord;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceQdActivity;

public class MaintenanceQDetailAdapter extends SimpleRecAdapter<InventoryRecord, MaintenanceQDetailAdapter.ViewHolder> {
    /**
     * Kept to create and start the Intent in the button's click listener.
     */
    private Context context;

    public MaintenanceQDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_maintenance_qdetail;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row container is made visible again on every bind.
        holder.linearLayout.setVisibility(View.VISIBLE);
        holder.tvDetailIp.setText(data.get(position).getRaIp());
        holder.tvDetailPrecess.setText(data.get(position).getRaState());
        holder.itemMaintenanceTitle.setText(data.get(position).getRaName());
        holder.tvDetailLocation.setText(data.get(position).getRaType());


        // TextUtils.isEmpty is true for both null and "", so only a remark with at least one
        // character shows the change label. For example, " " shows it and null hides it.
        if (!TextUtils.isEmpty(data.get(position).getIrRemark())) {
            holder.tvDetailChange.setVisibility(View.VISIBLE);
            holder.tvDetailChange.setTextColor(getColor(R.color.oriffa));

        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the card's layout does not
            // shift between rows with and without a remark.
            holder.tvDetailChange.setVisibility(View.INVISIBLE);
        }
        holder.btnItemLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MaintenanceQdActivity.class);
                // The whole record is sent as JSON text rather than only an id, so the next screen
                // receives the record's fields as they were when the button was tapped.
                intent.putExtra("model", JSON.toJSONString(data.get(position)));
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

        @BindView(R.id.tv_detail_change)
        TextView tvDetailChange;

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
