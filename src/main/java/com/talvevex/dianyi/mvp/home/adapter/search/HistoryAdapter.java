/*
 * List adapter that shows each saved search history string in the item_history row layout.
 */
package com.talvevex.dianyi.mvp.home.adapter.search;

import android.content.Context;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.base.CommonAdapter;
import com.talvevex.dianyi.base.CommonViewHolder;

import java.util.List;

/**
 * Function: 搜索历史记录 <br/>
 */

public class HistoryAdapter extends CommonAdapter<String> {

    public HistoryAdapter(Context context, List<String> mData) {
        super(context, mData, R.layout.item_history);
    }

    @Override
    public void convert(int position, CommonViewHolder helper, String item) {
        // Reads the text from mData by position instead of using the item argument.
        helper.setText(R.id.tv_history, mData.get(position));
    }
}
