/*
 * Lists the solution records of one fault work order in a pull-to-refresh list. The order must be
 * set with setFaultWork. If that happens before initData, the list loads right away; otherwise
 * afterGetFaultWork starts the load once the order is known. Refreshing and tapping the error view
 * repeat the same request. The presenter passes results back through setFaultWorkRecordList,
 * stopRefreshing and showErrorView.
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
import com.talvevex.dianyi.mvp.order.adapter.SolutionAdapter;
import com.talvevex.dianyi.mvp.order.model.FaultWorkRecord;
import com.talvevex.dianyi.mvp.order.present.SolutionPresent;
import com.talvevex.dianyi.util.XRecyclerViewUtil;

import java.util.List;

public class SolutionFragment extends XLazyFragment<SolutionPresent> {
    @BindView(R.id.recyclerContentLayout)
    XRecyclerContentLayout recyclerContentLayout;

    private SolutionAdapter mAdapter; //解决办法

    /**
     * Sent as the second argument of every record request from this fragment.
     */
    public static final String SOLUTION_PROCESS = "2";

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
        if (mFaultWork != null) {  //假如故障单不为空,直接去自动抓取数据
            afterGetFaultWork();
        }
    }

    /**
     * Public entry point for loading records once the order has been supplied after the view was
     * set up.
     */
    public void afterGetFaultWork() {
        getFaultWorkRecordList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_solution;
    }

    @Override
    public SolutionPresent newP() {
        return new SolutionPresent();
    }

    public static SolutionFragment newInstance() {
        return new SolutionFragment();
    }

    /**
     * An empty or missing result switches to the empty view; otherwise the records become the
     * adapter's data.
     */
    public void setFaultWorkRecordList(List<FaultWorkRecord> data) {
        if (Kits.Empty.check(data)) {
            recyclerContentLayout.showEmpty();
        } else {
            mAdapter.setData(data);
        }
    }

    private void initRecyclerView() {
        XRecyclerView recyclerView = recyclerContentLayout.getRecyclerView();
        mAdapter = new SolutionAdapter(context);
        recyclerView.setAdapter(mAdapter);
        XRecyclerViewUtil.setCommonParams(context, recyclerContentLayout);

        recyclerContentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFaultWorkRecordList();
            }
        });

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getFaultWorkRecordList();
            }

            // Left empty, so the list is loaded in one request and scrolling to the end requests
            // nothing more.
            @Override
            public void onLoadMore(int pageIndex) {
            }
        });
    }

    /**
     * Uses the current order's id, so it needs setFaultWork to have been called first.
     */
    private void getFaultWorkRecordList() {
        getP().getFaultWorkRecordList(mFaultWork.getFwId(), SOLUTION_PROCESS);
    }


    /**
     * Ends the pull-to-refresh spinner once a request finishes.
     */
    public void stopRefreshing() {
        recyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
    }

    /**
     * Shows the error view, whose tap reloads the records.
     */
    public void showErrorView() {
        recyclerContentLayout.showError();
    }

    private FaultWork mFaultWork;

    public void setFaultWork(FaultWork faultWork) {
        mFaultWork = faultWork;
    }
}
