/*
 * Binds each FaultWorkRecord to a solution card and gives every card its own ShowMultiPicAdapter
 * for that record's pictures. The picture grid's layout is set up once per holder, while a new
 * picture adapter is created on every bind from the record's URL string via
 * StringUtils.stringToList. A tap on a picture opens ShowMultiPicsActivity with the whole URL list
 * and the tapped index.
 */
package com.talvevex.dianyi.mvp.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.order.model.FaultWorkRecord;
import com.talvevex.dianyi.mvp.order.view.ShowMultiPicsActivity;
import com.talvevex.dianyi.util.DateUtils;
import com.talvevex.dianyi.util.StringUtils;

import java.util.ArrayList;

/**
 * The order's solution records: title, solution text, who and when, assistants, and the uploaded
 * pictures (tap one to view them full screen).
 */
public class SolutionAdapter extends SimpleRecAdapter<FaultWorkRecord, SolutionAdapter.ViewHolder> {

    public SolutionAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_solution;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        FaultWorkRecord item = data.get(position);
        holder.tvTitle.setText(item.getFwrTitle());
        holder.tvSolve.setText(item.getFwrSolve());
        holder.tvName.setText(item.getFwrCName());
        holder.tvDate.setText(DateUtils.DateToString(item.getFwrTime(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
        // With no assistant name the line is hidden. Both branches set visibility because holders
        // are recycled.
        if (TextUtils.isEmpty(item.getFwrCooperationName())) {
            holder.tvCooperation.setVisibility(View.GONE);
        } else {
            holder.tvCooperation.setVisibility(View.VISIBLE);
            holder.tvCooperation.setText("协助人: " + item.getFwrCooperationName());
        }
        // A new adapter per bind keeps each card's pictures apart. It is final so the click
        // callback can read its data source.
        final ShowMultiPicAdapter picAdapter = new ShowMultiPicAdapter(context);
        picAdapter.setRecItemClick(new RecyclerItemCallback<String, ShowMultiPicAdapter.MultiPicViewHolder>() {
            @Override
            public void onItemClick(int position, String model, int tag, ShowMultiPicAdapter.MultiPicViewHolder holder) {
                // The context is cast to Activity, so this adapter needs an Activity context to
                // launch the viewer. putStringArrayList takes an ArrayList, so the data source is
                // cast to one. The inner position is the picture index, not the card's, and is
                // sent as pic_position.
                Router.newIntent((Activity) context).putStringArrayList("multi_pics", (ArrayList<String>) picAdapter.getDataSource())
                        .putInt("pic_position", position)
                        .to(ShowMultiPicsActivity.class)
                        .launch();
            }
        });
        // An empty fwrUrls gives an empty list, so the grid takes no room.
        picAdapter.setData(StringUtils.stringToList(item.getFwrUrls()));
        holder.rvPics.setAdapter(picAdapter);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_solve)
        TextView tvSolve;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_cooperation)
        TextView tvCooperation;
        @BindView(R.id.rv_pics)
        XRecyclerView rvPics;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            // Done in the constructor, so each grid gets its three-column layout manager only
            // once, however often the holder is rebound. Nested scrolling is off so the outer list
            // does the scrolling.
            rvPics.gridLayoutManager(itemView.getContext(), 3);
            rvPics.setNestedScrollingEnabled(false);
        }
    }
}
