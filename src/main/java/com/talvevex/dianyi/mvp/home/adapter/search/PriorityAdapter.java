/*
 * List adapter for choosing one priority: each row shows its text, and the row at selectedPosition
 * gets a check icon and the C0 text color, while the others hide the icon and use C3.
 */
package com.talvevex.dianyi.mvp.home.adapter.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.base.CommonAdapter;
import com.talvevex.dianyi.base.CommonViewHolder;

import java.util.List;

/**
 * Function: 选择优先级 <br/>
 */

public class PriorityAdapter extends CommonAdapter<String> {

    /**
     * -1 matches no row, so nothing is marked until a position is set.
     */
    private int selectedPosition = -1;

    public PriorityAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_priority);
    }

    @Override
    public void convert(int position, CommonViewHolder helper, String item) {
        helper.setText(R.id.tv_priority, item);
        TextView tv_priority = (TextView) helper.getView(R.id.tv_priority);
        if(selectedPosition == position){
            helper.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
            tv_priority.setTextColor(mContext.getResources().getColor(R.color.C0));
        }else {
            helper.getView(R.id.iv_selected).setVisibility(View.GONE);
            tv_priority.setTextColor(mContext.getResources().getColor(R.color.C3));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; rows show the change the next time convert runs for them.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
