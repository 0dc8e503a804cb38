/*
 * Lists PopupWindowItem rows with a text and a check icon. The check comes from a separate
 * selection list held by reference, not from the rows themselves. Each bind compares the row
 * against that list by id, taps go to the item callback, and getSelectItemsCount reports the size
 * of the caller's selection.
 */
package com.talvevex.dianyi.mvp.new_order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.List;

/**
 * Search result rows. A row whose id is in the caller's selection list is marked; rows are new
 * objects after every reload, so the match is by id.
 */
public class NewAssetAdapter extends SimpleRecAdapter<PopupWindowItem, NewAssetAdapter.ViewHolder> {

    /**
     * The caller's selection; null means nothing is selected.
     */
    private List<PopupWindowItem> selectItems;

    public NewAssetAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pop_up;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PopupWindowItem item = data.get(position);
        holder.tvItem.setText(item.getTxt());
        // Both branches set the icon's visibility and the text color, so a recycled row never
        // keeps the previous row's marking.
        if (isSelected(item)) {
            holder.ivSelected.setVisibility(View.VISIBLE);
            holder.tvItem.setTextColor(context.getResources().getColor(R.color.C0));
        } else {
            holder.ivSelected.setVisibility(View.GONE);
            holder.tvItem.setTextColor(context.getResources().getColor(R.color.C3));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
    }

    /**
     * This is a linear scan on every bind, so redrawing m rows against n selected items costs up
     * to n×m id comparisons. A selected entry with a null id never matches. For example, a
     * selection holding id "7" marks the freshly loaded row whose id is "7", even though it is a
     * different object.
     */
    private boolean isSelected(PopupWindowItem item) {
        if (selectItems != null) {
            for (PopupWindowItem selected : selectItems) {
                if (selected.getId() != null && selected.getId().equals(item.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The caller's list itself is kept, so its later changes show at the next bind.
     */
    public void setList(List<PopupWindowItem> selectItems) {
        this.selectItems = selectItems;
    }

    /**
     * Counts the caller's whole list, including items not in the current results. Before setList,
     * or after setList(null), it returns 0.
     */
    public int getSelectItemsCount() {
        return selectItems == null ? 0 : selectItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item)
        TextView tvItem;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
