/*
 * Loads each photo URL into its cell's ImageView through the framework's image loader and forwards
 * taps to the item callback set on the adapter. The holder binds its single ImageView with
 * ButterKnife once, when it is created.
 */
package com.talvevex.dianyi.mvp.maintenance.adapter;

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
 * Grid cells of a maintenance record's photos, each loaded from its URL.
 */
public class LoadImageAdapter extends SimpleRecAdapter<String, LoadImageAdapter.ViewHolder> {

    public LoadImageAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_load_image;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Rebinding a recycled cell starts a new load of this position's URL into the same
        // ImageView, replacing whatever the cell showed before.
        ILFactory.getLoader().loadNet(holder.ivLoadImage, data.get(position), null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a callback is set. The callback receives the position,
                // the URL and tag 0.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_load_image)
        ImageView ivLoadImage;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
