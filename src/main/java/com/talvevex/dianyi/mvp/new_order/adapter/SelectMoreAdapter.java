/*
 * Shows a grid of PopupWindowItem texts with at most one marked index. A tap moves the mark,
 * redraws and then fires the item callback. getSelectId turns the mark back into the item's id, so
 * the choice can be read later. setData clears the mark before storing new rows.
 */
package com.talvevex.dianyi.mvp.new_order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.List;

/**
 * Grid cells of a team's members. A tap marks that one cell (only one at a time) and then reports
 * it; new data clears the mark.
 */
public class SelectMoreAdapter extends SimpleRecAdapter<PopupWindowItem, SelectMoreAdapter.ViewHolder> {

    private int selectPosition = -1;

    public SelectMoreAdapter(Context context) {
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
    public void setData(List<PopupWindowItem> data) {
        // The mark is cleared before the rows are replaced so an old index never points into the
        // new list. For example, a mark at index 5 kept for a new 3-row list would make
        // getSelectId read past the end.
        selectPosition = -1;
        super.setData(data);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvItem.setText(data.get(position).getTxt());
        holder.tvItem.setTextColor(context.getResources().getColor(position == selectPosition ? R.color.C0 : R.color.C3));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mark is set before the callback runs, so a callback that calls getSelectId
                // already gets this item's id.
                selectPosition = position;
                notifyDataSetChanged();
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
    }

    /**
     * The id of the marked cell, or "" when none is marked.
     */
    public String getSelectId() {
        // -1 is the only "none" value; it is set when the field is created and by setData.
        return selectPosition == -1 ? "" : data.get(selectPosition).getId();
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
