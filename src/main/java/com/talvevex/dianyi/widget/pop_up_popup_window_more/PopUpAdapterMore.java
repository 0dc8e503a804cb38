/*
 * Binds PopupWindowItem text into multi-select rows. A row whose item is in itemList shows a check
 * mark in colour C0. Every other row hides the mark and uses C3.
 */
package com.talvevex.dianyi.widget.pop_up_popup_window_more;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.base.CommonAdapter;
import com.talvevex.dianyi.base.CommonViewHolder;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.List;

public class PopUpAdapterMore extends CommonAdapter<PopupWindowItem> {

    /**
     * Holds the selected items. Membership is tested with List.contains, so it relies on
     * PopupWindowItem's equals.
     */
    private List<PopupWindowItem> itemList;

    public PopUpAdapterMore(Context context, List<PopupWindowItem> data) {
        super(context, data, R.layout.item_pop_up);
    }

    @Override
    public void convert(int position, CommonViewHolder helper, PopupWindowItem item) {

        TextView tv_item = helper.getView(R.id.tv_item);
        tv_item.setText(item.getTxt());

        // The emptiness check runs first, so contains is never called on an empty selection.
        if (!Kits.Empty.check(itemList) && itemList.contains(item)){
            helper.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
            tv_item.setTextColor(mContext.getResources().getColor(R.color.C0));
        }else{
            helper.getView(R.id.iv_selected).setVisibility(View.GONE);
            tv_item.setTextColor(mContext.getResources().getColor(R.color.C3));
        }

    }

    /**
     * Keeps the given list reference; rows pick it up when next bound.
     */
    public void setItemList(List<PopupWindowItem> itemList) {
        this.itemList = itemList;
    }
}
