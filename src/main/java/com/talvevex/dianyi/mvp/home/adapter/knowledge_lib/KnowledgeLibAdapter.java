/*
 * Binds Knowledge items to item_knowledge rows and passes row clicks to the adapter's item
 * callback.
 */
package com.talvevex.dianyi.mvp.home.adapter.knowledge_lib;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.model.Knowledge;
import com.talvevex.dianyi.util.DateUtils;

/**
 * One row per knowledge item: title, category, author, date and how many people follow it.
 */
public class KnowledgeLibAdapter extends SimpleRecAdapter<Knowledge, KnowledgeLibAdapter.ViewHolder> {

    public KnowledgeLibAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_knowledge;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Knowledge knowledge = data.get(position);
        holder.tvTitle.setText(knowledge.getKTitle());
        holder.tvCategory.setText(knowledge.getKCName());
        holder.tvAuthor.setText(knowledge.getKCreatorName());
        // Shown in the YYYY_MM_DD style of DateUtils.
        holder.tvDate.setText(DateUtils.DateToString(knowledge.getKAddTime(), DateUtils.DateStyle.YYYY_MM_DD));
        // Example: a count of 12 shows "12人关注".
        holder.tvCollectNum.setText(knowledge.getkCollectNum() + "人关注");

        // Set again on every bind, replacing the listener the view had for its previous row. The
        // item is read at click time from the captured position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered, a tap does nothing. The tag passed is always 0.
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_collect_num)
        TextView tvCollectNum;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the @BindView fields to the children of itemView.
            KnifeKit.bind(this, itemView);
        }
    }
}
