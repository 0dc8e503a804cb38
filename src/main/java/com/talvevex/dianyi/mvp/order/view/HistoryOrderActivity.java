/*
 * Lists fault work orders fetched for the order passed in the "order" intent extra and opens any
 * of them in detail. The first load runs only when both a logged-in user and that order exist. The
 * request sends the user's organisation, the order's fwLoginName and its id to
 * HistoryOrderPresent, and results come back through setRequestUserFaultWorkList. Pull-to-refresh
 * and taps on the error view repeat the same request, and stopRefreshing and showErrorView are
 * public so the spinner can be ended or the error view shown.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.home.present.HistoryOrderPresent;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.order.adapter.HistoryOrderAdapter;
import com.talvevex.dianyi.util.XRecyclerViewUtil;

import java.util.List;

public class HistoryOrderActivity extends XActivity<HistoryOrderPresent>{
    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerContentLayout)
    XRecyclerContentLayout recyclerContentLayout;
    private HistoryOrderAdapter mAdapter;

    private FaultWork mFaultWork;
    private User user;
    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("历史订单");
        // The list is set up before any request, because the result handler writes into mAdapter.
        initRecyclerView();
        user= AppContext.getUser();
        if (user!=null){
            mFaultWork= (FaultWork) getIntent().getSerializableExtra("order");
            if (mFaultWork!=null){
                getRequestUserFaultWorkList();
            }
        }
    }
    //设置故障单集合,为空显示空视图
    public void setRequestUserFaultWorkList(List<FaultWork> data){
        // A null or empty list shows the empty view and leaves any rows already in the adapter
        // unchanged.
        if (data==null||Kits.Empty.check(data)){
            recyclerContentLayout.showEmpty();
        }else {
            mAdapter.setData(data);
        }
    }

    private void getRequestUserFaultWorkList(){
        // Without a user or an order no request is made; only the refresh spinner is stopped.
        if (user==null||mFaultWork==null){
            stopRefreshing();
            return;
        }
        getP().getRequestUserFaultWorkList(user.getAcOrgName(),mFaultWork.getFwLoginName(),mFaultWork.getFwId());
    }
    //RecyclerView的相关操作
    private void initRecyclerView(){
        XRecyclerView recyclerView = recyclerContentLayout.getRecyclerView();
        mAdapter=new HistoryOrderAdapter(context);
        mAdapter.setRecItemClick(new RecyclerItemCallback<FaultWork,HistoryOrderAdapter.ViewHolder>() {
            @Override
            public void onItemClick( int position, FaultWork model, int tag,HistoryOrderAdapter.ViewHolder holder) {
                // Only the tapped order's id is passed on, under the "order_id" key.
                Router.newIntent(context).to(OrderDetailActivity.class)
                        .putString("order_id",model.getFwId())
                        .launch();
            }
        });
        recyclerView.setAdapter(mAdapter);
        XRecyclerViewUtil.setCommonParams(context,recyclerContentLayout);
        recyclerContentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRequestUserFaultWorkList();

            }
        });
        // Load-more is left empty, so the whole list comes from the single refresh request.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getRequestUserFaultWorkList();
            }
            @Override
            public void onLoadMore(int page) {
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_history_order;
    }

    /**
     * The title is bound too, but the switch has no case for it, so tapping the title does
     * nothing.
     */
    @OnClick({R.id.titlebar_ll_left,R.id.titlebar_tv_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public HistoryOrderPresent newP() {
        return new HistoryOrderPresent();
    }

    public void stopRefreshing(){
        recyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
    }
    public void showErrorView(){
        recyclerContentLayout.showError();
    }
}
