package com.talvevex.dianyi.mvp.home.view.my_order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.adapter.search.OrderAdapter;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.home.present.MyOrderBasePresent;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;
import com.talvevex.dianyi.net.PageList;
import com.talvevex.dianyi.util.PageSizeUtil;
import com.talvevex.dianyi.util.XRecyclerViewUtil;

/**
 * Paged list of the admin's orders of one type. Subclasses supply getType, the order type sent to
 * the server (the codes of MultiOrderTypeCommonActivity).
 */
public abstract class MyOrderBaseFragment extends XFragment<MyOrderBasePresent> {

    @BindView(R.id.recyclerContentLayout)
    XRecyclerContentLayout recyclerContentLayout;

    private OrderAdapter mAdapter;
    private User user;
    private int mPage = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new OrderAdapter(context);
        XRecyclerView recyclerView = recyclerContentLayout.getRecyclerView();
        recyclerView.setAdapter(mAdapter);
        XRecyclerViewUtil.setCommonParams(context, recyclerContentLayout);
        recyclerContentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPage = 1;
                getAdminFaultWorkList();
            }
        });
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getAdminFaultWorkList();
            }

            @Override
            public void onLoadMore(int page) {
                mPage = page;
                getAdminFaultWorkList();
            }
        });
        mAdapter.setRecItemClick(new RecyclerItemCallback<FaultWork, OrderAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, FaultWork model, int tag, OrderAdapter.ViewHolder holder) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order", model);
                // OrderDetailActivity hands the current order back under "order".
                startActivityForResult(intent, 1);
            }
        });
        user = AppContext.getUser();
        if (user != null) {
            getAdminFaultWorkList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            FaultWork faultWork = (FaultWork) data.getSerializableExtra("order");
            if (faultWork != null) {
                refreshItem(faultWork);
            }
        }
    }

    /**
     * Replaces the first row with the same fwId, as MultiOrderTypeCommonActivity does.
     */
    private void refreshItem(FaultWork faultWork) {
        for (int i = 0; i < mAdapter.getDataSource().size(); i++) {
            if (mAdapter.getDataSource().get(i).getFwId().equals(faultWork.getFwId())) {
                mAdapter.getDataSource().set(i, faultWork);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void getAdminFaultWorkList() {
        getP().getAdminFaultWorkList(mPage, 10, user.getAcOrgName(), user.getALoginName(), getType(), "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public MyOrderBasePresent newP() {
        return new MyOrderBasePresent();
    }

    /**
     * Page 1 replaces the list or shows the empty view; later pages append, and an empty later
     * page changes nothing.
     */
    public void setAdminFaultWorkList(int pageIndex, PageList<FaultWork> data) {
        if (pageIndex == 1) {
            if (data != null && data.getList() != null && !Kits.Empty.check(data.getList())) {
                mAdapter.setData(data.getList());
                recyclerContentLayout.getRecyclerView()
                        .setPage(pageIndex, PageSizeUtil.countMaxPageSize(data.getTotalRecord()));
            } else {
                mAdapter.clearData();
                recyclerContentLayout.showEmpty();
            }
        } else {
            if (data != null && data.getList() != null && !Kits.Empty.check(data.getList())) {
                mAdapter.addData(data.getList());
                recyclerContentLayout.getRecyclerView()
                        .setPage(pageIndex, PageSizeUtil.countMaxPageSize(data.getTotalRecord()));
            }
        }
    }

    public void stopRefreshing() {
        recyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
    }

    public void showErrorView() {
        recyclerContentLayout.showError();
    }

    public abstract int getType();
}
