/*
 * Lazily loaded list fragment whose initData configures the RecyclerView inside the bound content
 * layout and attaches a MaintenanceTodayAdapter created from the host activity. The presenter
 * comes from newP and the layout from getLayoutId, and both are supplied to the XLazyFragment
 * base.
 */
package com.talvevex.dianyi.mvp.maintenance.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.maintenance.adapter.MaintenanceTodayAdapter;
import com.talvevex.dianyi.mvp.maintenance.present.MaintenanceListPresent;

/**
 * 维保列表
 */

public class MaintenanceListFragment  extends XLazyFragment<MaintenanceListPresent>{
    @BindView(R.id.maintenance_list_xrecyclerview)
    XRecyclerContentLayout contentLayout;
    private MaintenanceTodayAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    @Override
    public void initData(Bundle savedInstanceState) {
        addAdapter();
    }
    private void showData() {

    }
    private void addAdapter() {
        // Created only once, so a repeated initData keeps the same adapter and whatever data it
        // already holds.
        if (adapter == null) {
            adapter = new MaintenanceTodayAdapter(getActivity());
        }
        // contentLayout is filled by the @BindView binding and must already be bound when initData
        // runs.
        final XRecyclerView recyclerView = contentLayout.getRecyclerView();
        recyclerView.verticalLayoutManager(getActivity());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setAdapter(adapter);
        recyclerView.setVerticalScrollBarEnabled(false);
        // Adds the default footer shown while a further page loads.
        recyclerView.useDefLoadMoreView();

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clears the spinner straight away so a pull gesture does not leave it showing.
                contentLayout.getSwipeRefreshLayout().setRefreshing(false);
            }

            @Override
            public void onLoadMore(int pageNum) {

            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_list;
    }

    @Override
    public MaintenanceListPresent newP() {
        return new MaintenanceListPresent();
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }
}
