/*
 * Shows PopupWindowItem text in item_location cells and keeps at most one cell selected. The
 * selection is stored as an index, highlighted when cells are bound, reset by setData and read
 * back as text through getSelectedStr.
 */
package com.talvevex.dianyi.mvp.home.adapter.search;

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
 * Single-choice grid of campuses in LocationPopupWindow; AreaAdapter and BuildingAdapter are the
 * same grid for the other two columns. A click selects the cell, then reaches the item callback.
 */
public class SchoolZoneAdapter extends SimpleRecAdapter<PopupWindowItem, SchoolZoneAdapter.ViewHolder> {

    /**
     * -1 means nothing is selected. New data clears the selection.
     */
    private int selectedPosition = -1;

    public SchoolZoneAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_location;
    }

    @Override
    public void setData(List<PopupWindowItem> data) {
        // Reset before the new list is set, so an index from the old list is never applied to the
        // new one.
        selectedPosition = -1;
        super.setData(data);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvLocation.setText(data.get(position).getTxt());
        // The selected cell uses color C0 and the others C3. The color is set on every bind, so a
        // recycled cell drops an old highlight.
        holder.tvLocation.setTextColor(context.getResources().getColor(
                selectedPosition == position ? R.color.C0 : R.color.C3));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Record the selection, then redraw every cell so the previously selected one goes
                // back to C3. The callback runs after the redraw is requested.
                selectedPosition = position;
                notifyDataSetChanged();
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
    }

    /**
     * Text of the selected cell, or "" when nothing is selected.
     */
    public String getSelectedStr() {
        // Guards against an index outside the current list. Example: with three items and an index
        // of 5, the method returns "".
        if (selectedPosition < 0 || selectedPosition >= data.size()) {
            return "";
        }
        return data.get(selectedPosition).getTxt();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_location)
        TextView tvLocation;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
