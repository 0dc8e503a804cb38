/*
 * Binds a list of plain strings into the item_handing_order_num layout, one row per string, and
 * shows each string unchanged in the row's tv_order_id text view.
 */
package com.talvevex.dianyi.mvp.home.adapter.technologist;

import android.content.Context;
import android.widget.TextView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.base.CommonAdapter;
import com.talvevex.dianyi.base.CommonViewHolder;

import java.util.List;

public class HandlingOrderNumAdapter extends CommonAdapter<String> {
    public HandlingOrderNumAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_handing_order_num);
    }

    @Override
    public void convert(int position, CommonViewHolder helper, String item) {
        // The view is looked up and cast on every bind, so a view at that id that is not a
        // TextView would throw ClassCastException here.
        TextView tv_order_id = (TextView) helper.getView(R.id.tv_order_id);
        tv_order_id.setText(item);
    }
}
