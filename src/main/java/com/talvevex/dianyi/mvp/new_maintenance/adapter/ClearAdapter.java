/*
 * Shows strings as tags and keeps one selected index. A tap only moves the mark and redraws; no
 * listener is called. selectPosition starts at -1, so no tag is marked before the first tap.
 */
package com.talvevex.dianyi.mvp.new_maintenance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;

/**
 * Option tags in a grid; a tap marks the tapped tag (only one at a time).
 */
public class ClearAdapter extends SimpleRecAdapter<String, ClearAdapter.ViewHolder> {

    private int selectPosition = -1;

    public ClearAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_select_more;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvItem.setText(data.get(position));
        // The marked tag gets color C0 and every other tag gets C3, so a recycled cell always has
        // its color reset.
        holder.tvItem.setTextColor(context.getResources().getColor(position == selectPosition ? R.color.C0 : R.color.C3));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is redrawn so the previously marked tag turns back to C3. Tapping
                // the marked tag again leaves it marked.
                selectPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item)
        TextView tvItem;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
