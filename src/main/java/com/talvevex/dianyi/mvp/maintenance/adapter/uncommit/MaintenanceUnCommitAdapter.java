/*
 * Lists MaintenanceListTemplate entries in a RecyclerView with the item_un_commit_maintenance row.
 * The constructor captures the current User once. onBindViewHolder checks each template value for
 * emptiness, then fills in the name, work-type label, conclusion and time. It shows the captured
 * user's name as the handler and sends row taps to the optional callback that SimpleRecAdapter
 * holds.
 */
package com.talvevex.dianyi.mvp.maintenance.adapter.uncommit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.scan_maintenance.model.MaintenanceListTemplate;

public class MaintenanceUnCommitAdapter extends SimpleRecAdapter<MaintenanceListTemplate, MaintenanceUnCommitAdapter.ViewHolder> {

    /**
     * This is read from AppContext.getUser() only in the constructor, so every row shows the
     * handler name of that one user.
     */
    private User user;

    public MaintenanceUnCommitAdapter(Context context) {
        super(context);
        user = AppContext.getUser();
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_un_commit_maintenance;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // An empty or null name leaves the name view untouched.
        if (!TextUtils.isEmpty(data.get(position).getMltName())) {
            holder.tvListName.setText(data.get(position).getMltName());
        }
        if (!TextUtils.isEmpty(data.get(position).getMltTypeNum())) {
            // "M1" maps to 巡检 (inspection), "M2" to 保养 (upkeep), and any other non-empty code to
            // 清点 (stocktake).
            if (data.get(position).getMltTypeNum().equals("M1")) {
                holder.tvWorkName.setText("巡检");
            } else if (data.get(position).getMltTypeNum().equals("M2")) {
                holder.tvWorkName.setText("保养");
            } else {
                holder.tvWorkName.setText("清点");
            }
        }
        // An empty or null conclusion shows 暂无 ("none yet") instead of a blank.
        if (!TextUtils.isEmpty(data.get(position).getMltConclusion())) {
            holder.tvListConclusion.setText(data.get(position).getMltConclusion());
        } else {
            holder.tvListConclusion.setText("暂无");
        }
        // The else branch clears the time view explicitly, so an empty time never leaves behind
        // text from a row the view showed earlier.
        if (!TextUtils.isEmpty(data.get(position).getTime())) {
            holder.tvListTime.setText(data.get(position).getTime());
        } else {
            holder.tvListTime.setText("");
        }
        holder.tvListHandleName.setText(user.getAcName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback receives the position captured at bind time, its template, a fixed
                // 0 and the holder. Without a callback the tap is ignored.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
                }
            }
        });

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_list_name)
        TextView tvListName;
        @BindView(R.id.tv_list_conclusion)
        TextView tvListConclusion;
        @BindView(R.id.tv_list_state)
        TextView tvListState;
        @BindView(R.id.tv_list_time)
        TextView tvListTime;
        @BindView(R.id.tv_work_name)
        TextView tvWorkName;
        @BindView(R.id.tv_list_numbering)
        TextView tvListNumbering;
        @BindView(R.id.tv_list_handle_name)
        TextView tvListHandleName;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

}
