package com.talvevex.dianyi.mvp.home.adapter.technologist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.model.AdminUser;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One row per technician: portrait, name, team and state, with the same 空闲/忙碌 rule as
 * TechnologistDetailActivity.
 */
public class TechnologistAdapter extends SimpleRecAdapter<AdminUser, TechnologistAdapter.ViewHolder> {

    public TechnologistAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_technologist;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        AdminUser adminUser = data.get(position);
        ILFactory.getLoader().loadNet(holder.civPortrait, adminUser.getAcUrl(), null);
        holder.tvName.setText(adminUser.getAcName());
        holder.tvGroup.setText(adminUser.getAcTeamName());
        holder.tvState.setText(adminUser.getAState() == 0 ? "空闲" : "忙碌");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_portrait)
        CircleImageView civPortrait;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_group)
        TextView tvGroup;
        @BindView(R.id.tv_state)
        TextView tvState;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
