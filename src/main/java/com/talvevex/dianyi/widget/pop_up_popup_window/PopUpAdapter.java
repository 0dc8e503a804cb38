/*
 * Binds PopupWindowItem text into bottom-popup rows. A row whose text equals selectTxt shows its
 * check mark in colour C0. Every other row hides the mark and uses C3.
 */
package com.talvevex.dianyi.widget.pop_up_popup_window;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.base.CommonAdapter;
import com.talvevex.dianyi.base.CommonViewHolder;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.List;

public class PopUpAdapter extends CommonAdapter<PopupWindowItem> {

    /**
     * Null or empty means no row is marked.
     */
    private String selectTxt;

    public PopUpAdapter(Context context, List<PopupWindowItem> data) {
        super(context, data, R.layout.item_pop_up);
    }

    @Override
    public void convert(int position, CommonViewHolder helper, PopupWindowItem item) {

        TextView tv_item = helper.getView(R.id.tv_item);
        tv_item.setText(item.getTxt());

        // Tested first so equals is never called on a null selection.
        if (TextUtils.isEmpty(selectTxt)){
            helper.getView(R.id.iv_selected).setVisibility(View.GONE);
            tv_item.setTextColor(mContext.getResources().getColor(R.color.C3));
        }else if (selectTxt.equals(item.getTxt())){
            helper.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
            tv_item.setTextColor(mContext.getResources().getColor(R.color.C0));
        }else{
            helper.getView(R.id.iv_selected).setVisibility(View.GONE);
            tv_item.setTextColor(mContext.getResources().getColor(R.color.C3));
        }

    }

    /**
     * Stored only; rows reflect it when convert next binds them.
     */
    public void setSelectTxt(String selectTxt) {
        this.selectTxt = selectTxt;
    }

    /**
     * Returns the stored text, which is null until a value is set.
     */
    public String getSelectTxt() {
        return selectTxt;
    }
}
