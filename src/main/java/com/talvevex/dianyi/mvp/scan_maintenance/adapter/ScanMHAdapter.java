/*
 * Binds SaveTemplate objects to rows showing the template name and a work label derived from its
 * type code, and passes row taps to the adapter's item-click listener when one is set. Data and
 * the listener come from SimpleRecAdapter.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.scan_maintenance.model.SaveTemplate;

/**
 * Rows of the scanned maintenance templates: name and type (M1 巡检, M2 保养, other 清点).
 */
public class ScanMHAdapter extends SimpleRecAdapter<SaveTemplate, ScanMHAdapter.ViewHolder> {

    public ScanMHAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_scan_maintenance_history;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvListName.setText(data.get(position).getMltName());
        // Constant-first equals, so a null type counts as neither M1 nor M2. Example: "M2" shows
        // 保养, while null or "M3" both fall to 清点.
        if ("M1".equals(data.get(position).getMltType())) {
            holder.tvWorkName.setText("巡检");
        } else if ("M2".equals(data.get(position).getMltType())) {
            holder.tvWorkName.setText("保养");
        } else {
            holder.tvWorkName.setText("清点");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    // Passes the position captured at bind time and tag 0; without a listener the
                    // tap is ignored.
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_list_name)
        TextView tvListName;
        @BindView(R.id.tv_work_name)
        TextView tvWorkName;

        public ViewHolder(View view) {
            super(view);
            // Binds the two TextViews once, when the holder is created.
            KnifeKit.bind(this, view);
        }
    }
}
