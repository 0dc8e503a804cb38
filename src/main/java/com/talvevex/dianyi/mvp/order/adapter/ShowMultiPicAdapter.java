/*
 * Loads each URL into a thumbnail cell through the framework's image loader and hands taps, with
 * the position and URL, to the item callback. SolutionAdapter builds one of these inside every
 * solution row and launches the full-screen viewer from that callback.
 */
package com.talvevex.dianyi.mvp.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;

/**
 * A thumbnail per picture URL. Tapping one reports its position, so the caller can show the
 * pictures full screen from there.
 */
public class ShowMultiPicAdapter extends SimpleRecAdapter<String, ShowMultiPicAdapter.MultiPicViewHolder> {

    public ShowMultiPicAdapter(Context context) {
        super(context);
    }

    @Override
    public MultiPicViewHolder newViewHolder(View view) {
        return new MultiPicViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_show_multi_pic;
    }

    @Override
    public void onBindViewHolder(final MultiPicViewHolder holder, final int position) {
        // Each bind starts a load of this position's URL into the recycled ImageView, so a reused
        // cell does not keep its old picture.
        ILFactory.getLoader().loadNet(holder.ivPic, data.get(position), null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed here is the picture index, which the caller uses as the
                // starting picture.
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
    }

    public static class MultiPicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        public MultiPicViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
