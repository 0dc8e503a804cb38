/*
 * Lists service organisations in a RecyclerView and keeps a single chosen row. Each row shows the
 * organisation from getSuOrg. A tap records its position, marks the row and refreshes the list so
 * the old mark clears, then reports the item to the registered click listener. The caller can read
 * the choice back through getPosition.
 */
package com.talvevex.dianyi.mvp.login.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.login.model.ServiceUrl;

public class ChooseOrganizationAdapter extends SimpleRecAdapter<ServiceUrl, ChooseOrganizationAdapter.ViewHolder> {
    /**
     * -1 means nothing has been chosen yet, since no row index matches it.
     */
    private int selectPosition = -1;

    public ChooseOrganizationAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.viewOrganizationItem2.setText(data.get(position).getSuOrg());
        // A holder may have shown another row, so the mark follows selectPosition on every bind.
        boolean chosen = position == selectPosition;
        holder.imgChoose.setVisibility(chosen ? View.VISIBLE : View.GONE);
        holder.viewOrganizationItem2.setTextColor(context.getResources().getColor(chosen ? R.color.C0 : R.color.C2));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a tap changes nothing, not even the selection.
                if (getRecItemClick() != null) {
                    selectPosition = position;
                    // The check icon and colour C0 are set on the clicked holder; the row chosen
                    // before is cleared when the list binds again.
                    holder.imgChoose.setVisibility(View.VISIBLE);
                    holder.viewOrganizationItem2.setTextColor(context.getResources().getColor(R.color.C0));
                    notifyDataSetChanged();
                    // The listener receives the position, the item, a fixed tag of 0 and the
                    // holder.
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
                }
            }
        });
    }

    /**
     * Returns -1 until a row has been tapped.
     */
    public int getPosition() {
        return selectPosition;
    }


    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.organization_list_item;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_organization_item)
        RelativeLayout rlOrganizationItem;
        @BindView(R.id.view_organization_item2)
        TextView viewOrganizationItem2;
        @BindView(R.id.img_choose)
        ImageView imgChoose;

        /**
         * ButterKnife fills the three annotated fields here through the generated binding class,
         * so the ids and field types must match the row layout.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
