/*
 * Lists the MTRecordItem entries of a maintenance history, one checklist line per row, in one of
 * two display modes. Each row shows the item's order and content joined as "order.content". Style
 * 1 shows a pair of buttons and highlights the one whose label matches the stored record. Any
 * other style shows the record in a text field. No click handling is attached, so the rows only
 * display data.
 */
package com.talvevex.dianyi.mvp.maintenance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.maintenance.model.MTRecordItem;

public class MaintenanceHistoryAdapter extends SimpleRecAdapter<MTRecordItem, MaintenanceHistoryAdapter.ViewHolder> {
    public MaintenanceHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_maintenance_history;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // For example, order 3 and content "Check fan" give "3.Check fan".
        holder.tvHistorySay.setText(data.get(position).getRiOrder() + "." + data.get(position).getRiContent());
        // Style 1 is the choice mode: the button group is shown and the edit field hidden. Every
        // other value takes the text branch. Both branches set both visibilities, so a recycled
        // row does not keep the previous row's mode.
        if (data.get(position).getRiStyle() == 1) {
            holder.relativeLayout.setVisibility(View.VISIBLE);
            holder.edtHistoryNum.setVisibility(View.GONE);
            // The stored record is compared with btnHistory's current label text. A match
            // highlights btnHistory (bluee4f background, C0 text) and greys btnHistoryNon.
            // Anything else highlights btnHistoryNon instead, so one of the two buttons always
            // ends up highlighted.
            if (data.get(position).getRiRecord().equals(holder.btnHistory.getText())) {
                holder.btnHistory.setBackground(getDrawable(R.drawable.shape_bluee4f_corners));
                holder.btnHistory.setTextColor(getColor(R.color.C0));
                holder.btnHistoryNon.setBackground(getDrawable(R.drawable.shape_gray_corners));
                holder.btnHistoryNon.setTextColor(getColor(R.color.C3));
            } else {
                holder.btnHistoryNon.setBackground(getDrawable(R.drawable.shape_bluee4f_corners));
                holder.btnHistoryNon.setTextColor(getColor(R.color.C0));
                holder.btnHistory.setBackground(getDrawable(R.drawable.shape_gray_corners));
                holder.btnHistory.setTextColor(getColor(R.color.C3));
            }
        } else {
            holder.relativeLayout.setVisibility(View.GONE);
            holder.edtHistoryNum.setVisibility(View.VISIBLE);
            // Text mode puts the stored record into the EditText. This adapter does not read edits
            // back.
            holder.edtHistoryNum.setText(data.get(position).getRiRecord());


        }


    }

    /**
     * The views of one history row, filled by KnifeKit.bind in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        @BindView(R.id.tv_history_say)
        TextView tvHistorySay;
        @BindView(R.id.btn_history_non)
        Button btnHistoryNon;
        @BindView(R.id.btn_history)
        Button btnHistory;
        @BindView(R.id.edt_history_num)
        EditText edtHistoryNum;
        @BindView(R.id.relativeLayout)
        RelativeLayout relativeLayout;
    }
}
