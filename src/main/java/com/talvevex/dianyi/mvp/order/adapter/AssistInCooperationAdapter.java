/*
 * Lists member names as text rows and shows a check mark on each row whose name is in
 * selectedAssist. Names are matched by string equality. The list is held by reference, so a change
 * the caller makes to it shows on the next refresh.
 */
package com.talvevex.dianyi.mvp.order.adapter;

import android.content.Context;
import android.view.View;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.base.CommonAdapter;
import com.talvevex.dianyi.base.CommonViewHolder;

import java.util.List;

public class AssistInCooperationAdapter extends CommonAdapter<String> {

    private List<String> selectedAssist;

    public AssistInCooperationAdapter(Context ctx, List<String> datas) {
        super(ctx, datas, R.layout.item_assist_in_cooperation);
    }

    @Override
    public void convert(int position, CommonViewHolder helper, String item) {
        helper.setText(R.id.tv_assist, item);

		// When the list is reported empty, the contains call is skipped and every row is shown
		// unchecked.
		if (!Kits.Empty.check(selectedAssist) && selectedAssist.contains(item)) {
			helper.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
		} else {
			helper.getView(R.id.iv_selected).setVisibility(View.GONE);
		}
    }

    public void setSelectedAssist(List<String> selectedAssist) {
        this.selectedAssist = selectedAssist;
    }
}
