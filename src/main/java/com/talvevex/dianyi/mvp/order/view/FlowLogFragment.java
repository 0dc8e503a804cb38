/*
 * Shows the flow log records of one fault work order in a pull-to-refresh list. The owner supplies
 * the order with setFaultWork. If that happens before initData, loading starts there; otherwise
 * the owner must call afterGetFaultWork once the views exist. Each load hands the order to the
 * adapter and asks FlowLogPresent for records of type OPERATION_RECORD, and results come back
 * through setFaultWorkRecordList.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.order.adapter.FlowLogAdapter;
import com.talvevex.dianyi.mvp.order.model.FaultWorkRecord;
import com.talvevex.dianyi.mvp.order.present.FlowLogPresent;
import com.talvevex.dianyi.util.XRecyclerViewUtil;

import java.util.List;

public class FlowLogFragment extends XLazyFragment<FlowLogPresent>{
    /**
     * Record-type code sent with every log request.
     */
    public static final String OPERATION_RECORD="1";

    private FlowLogAdapter mAdapter;
    @BindView(R.id.recyclerContentLayout)
    XRecyclerContentLayout recyclerContentLayout;

    private FaultWork mFaultWork;

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
        if (mFaultWork!=null){
            afterGetFaultWork();
        }
    }
    //获取故障单实体后执行的业务
    public void afterGetFaultWork() {
        getFaultWorkRecordList();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_flow_log;
    }

    @Override
    public FlowLogPresent newP() {
        return new FlowLogPresent();
    }

    public static FlowLogFragment newInstance(){
        FlowLogFragment fragment=new FlowLogFragment();
        return fragment;
    }

    //设置日志列表,为空显示空视图
    public void setFaultWorkRecordList(List<FaultWorkRecord> data){
        // An empty list shows the empty view and leaves the adapter's earlier rows in place.
        if (Kits.Empty.check(data)){
            recyclerContentLayout.showEmpty();
        }else {
            mAdapter.setData(data);
        }
    }
    private void initRecyclerView(){
        XRecyclerView recyclerView = recyclerContentLayout.getRecyclerView();
        mAdapter=new FlowLogAdapter(context);
        recyclerView.setAdapter(mAdapter);
        XRecyclerViewUtil.setCommonParams(context,recyclerContentLayout);
        // Tapping the error view retries the same request.
        recyclerContentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFaultWorkRecordList();

            }
        });
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getFaultWorkRecordList();

            }
            @Override
            public void onLoadMore(int page) {
            }
        });
    }
    //获取故障单的流转日志
    private void getFaultWorkRecordList(){
        // With no order set there is nothing to fetch, so only the refresh spinner is stopped.
        if (mFaultWork==null){
            stopRefreshing();
            return;
        }
        // The adapter gets the order before the records arrive, so rows can be bound against it.
        mAdapter.setmFaultWork(mFaultWork);
        getP().getFaultWorkRecordList(mFaultWork.getFwId(),OPERATION_RECORD);
    }

    public void stopRefreshing(){
        recyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
    }
    public void showErrorView(){
        recyclerContentLayout.showError();
    }
    public void setFaultWork(FaultWork faultWork){
        this.mFaultWork=faultWork;
    }
}
