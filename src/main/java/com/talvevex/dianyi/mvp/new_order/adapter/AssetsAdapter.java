/*
 * Fills popup list rows from PopupWindowItem data, showing each item's text. Any row whose text
 * equals selectTxt gets a visible check icon and colour C0; every other row has the icon gone and
 * colour C3. setSelectTxt and setAdapterSelectTxt both only store the text, so rows change only
 * when the adapter next redraws them. The selected-items list is held for callers and is not read
 * by convert.
 */
package com.talvevex.dianyi.mvp.new_order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.base.CommonAdapter;
import com.talvevex.dianyi.base.CommonViewHolder;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.List;

public class AssetsAdapter extends CommonAdapter<PopupWindowItem> {

    /**
     * Text of the chosen row; convert compares every row against it.
     */
    private String selectTxt;
    private List<String> selectList = new ArrayList<>();
    private List<PopupWindowItem> selectItems = new ArrayList<>();
    private AssetsAdapter mAdapter;

    public AssetsAdapter(Context context, List<PopupWindowItem> data) {
        super(context, data, R.layout.item_pop_up);
    }

    @Override
    public void convert(int position, CommonViewHolder helper, final PopupWindowItem item) {
        TextView tv_item = helper.getView(R.id.tv_item);
        tv_item.setText(item.getTxt());

        // Matching is by exact text equality, so every row with that text is marked; for example,
        // two items with identical text would both show the check. A null or empty selectTxt marks
        // no row.
        if (!TextUtils.isEmpty(selectTxt) && selectTxt.equals(item.getTxt())) {
            helper.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
            tv_item.setTextColor(mContext.getResources().getColor(R.color.C0));
        } else {
            helper.getView(R.id.iv_selected).setVisibility(View.GONE);
            tv_item.setTextColor(mContext.getResources().getColor(R.color.C3));
        }
    }

    public List<PopupWindowItem> getSelectItems() {
        return selectItems;
    }

    /**
     * Stores the caller's list reference rather than a copy, so getSelectItems returns that same
     * list.
     */
    public void setSelectItems(List<PopupWindowItem> selectItems) {
        this.selectItems = selectItems;
    }

    public void setSelectTxt(String selectTxt) {
        this.selectTxt = selectTxt;
    }

    public AssetsAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapterSelectTxt(String txt){
        setSelectTxt(txt);
    }
}
