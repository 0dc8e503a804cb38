/*
 * Shows each team as a row with its name and a nested list of its members, backed by a new
 * AssistInCooperationAdapter made on every bind. Every nested adapter gets the same selectedAssist
 * list, so choices are shared across teams and keyed only by member name. setSelectedAssist must
 * be called with a non-null list before any member is tapped, because the click handler calls
 * contains on it directly.
 */
package com.talvevex.dianyi.mvp.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.base.CommonAdapter;
import com.talvevex.dianyi.base.CommonViewHolder;
import com.talvevex.dianyi.mvp.order.model.Cooperation;
import com.talvevex.dianyi.util.ListViewUtils;

import java.util.List;

public class CooperationAdapter extends CommonAdapter<Cooperation> {

    private List<String> selectedAssist;

	public CooperationAdapter(Context ctx, List<Cooperation> datas) {
        super(ctx, datas, R.layout.item_cooperation);
    }

    @Override
    public void convert(int position, CommonViewHolder helper, Cooperation item) {
        helper.setText(R.id.tv_cooperation, item.getTeamName());

        final AssistInCooperationAdapter adapter = new AssistInCooperationAdapter(mContext, item.getUserList());
        adapter.setSelectedAssist(selectedAssist);
        // The nested ListView is taken from the reused row and gets its adapter, height and
        // listener again on every bind.
        final ListView listView = (ListView) helper.getView(R.id.lv_assist);
        listView.setAdapter(adapter);
        // Runs after setAdapter so that the height helper sees this team's member rows.
        ListViewUtils.setListViewHeight(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This item is the tapped member's name. It hides the team item from convert, and
                // position here is the index inside the nested list.
                String item = adapter.getData().get(position);
                if (selectedAssist.contains(item)) {
                    // remove(Object) deletes by equality. A name that appears in two teams is
                    // therefore selected or cleared for both at once.
                    selectedAssist.remove(item);
                } else {
                    selectedAssist.add(item);
                }
                // Only this team's list repaints. Other teams showing the same name update when
                // they are next bound.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setSelectedAssist(List<String> selectedAssist) {
        this.selectedAssist = selectedAssist;
    }
}
