/*
 * Binds each PopupWindowItem's text into a drop-down row. A row whose text equals the stored
 * selection text gets a visible check mark and colour C0. Every other row hides the mark and uses
 * colour C3.
 */
package com.talvevex.dianyi.widget.drop_down_popup_window_2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.base.CommonAdapter;
import com.talvevex.dianyi.base.CommonViewHolder;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.List;

public class DropDownAdapter2 extends CommonAdapter<PopupWindowItem> {

    /**
     * Null or empty means no row is marked as selected.
     */
    private String selectTxt;

    public DropDownAdapter2(Context context, List<PopupWindowItem> data) {
        super(context, data, R.layout.item_drop_down);
    }

    @Override
    public void convert(int position, CommonViewHolder helper, PopupWindowItem item) {

        TextView tv_item = helper.getView(R.id.tv_item);
        tv_item.setText(item.getTxt());

        // The empty case is tested first, so equals is never called on a null selection.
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
     * Only stores the text. Rows reflect it the next time convert binds them.
     */
    public void setSelectTxt(String selectTxt) {
        this.selectTxt = selectTxt;
    }
}
