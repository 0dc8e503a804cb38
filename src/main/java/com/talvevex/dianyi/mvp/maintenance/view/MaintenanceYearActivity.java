/*
 * Lists maintenance records fetched page by page through MaintenanceYearPresent for the logged-in
 * user, with pull-to-refresh, load-more and a retry from the error view. Every fetch goes through
 * getList, which does nothing without a user. Results reach the screen through the public methods
 * getData, showEmptyView, stopRefresh and showErrorView. Tapping a record opens
 * MaintenanceYearItemActivity with the record serialized as JSON under "yearModel".
 */
package com.talvevex.dianyi.mvp.maintenance.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.alibaba.fastjson.JSON;
import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.maintenance.adapter.MaintenanceTodayAdapter;
import com.talvevex.dianyi.mvp.maintenance.model.MLRecord;
import com.talvevex.dianyi.mvp.maintenance.present.MaintenanceYearPresent;
import com.talvevex.dianyi.util.PageSizeUtil;
import com.talvevex.dianyi.util.XRecyclerViewUtil1;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceYearActivity extends XActivity<MaintenanceYearPresent> {

    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;
    @BindView(R.id.maintenance_list)
    XRecyclerContentLayout maintenanceList;

    private MaintenanceTodayAdapter adapter;
    /**
     * Page number sent with the next request. Refresh and error retry reset it to 1; load-more
     * sets it from the page the view passes in.
     */
    private int pages = 1;
    private User user;
    private List<MLRecord> list=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.maintenance_list;
    }

    @Override
    public MaintenanceYearPresent newP() {
        return new MaintenanceYearPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("本季度完成的维保");
        // Read once here; if it is null, getList never sends a request.
        user= AppContext.getUser();
        // The request is sent before initAdapter creates the adapter that getData fills.
        getList();
        initAdapter();
    }

    private void initAdapter() {
        if(adapter==null){
            adapter=new MaintenanceTodayAdapter(this);
        }
        XRecyclerView xRecyclerView=maintenanceList.getRecyclerView();
        xRecyclerView.setAdapter(adapter);
        XRecyclerViewUtil1.setCommonParams(context, maintenanceList);
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                pages = 1;
                getList();
                // The refresh spinner is stopped right after the request is sent, not when data
                // arrives.
                maintenanceList.getSwipeRefreshLayout().setRefreshing(false);
            }

            @Override
            public void onLoadMore(int page) {
                pages = page;
                getList();
            }
        });

        // Tapping the error view retries from the first page.
        maintenanceList.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pages=1;
                getList();
            }
        });

        adapter.setRecItemClick(new RecyclerItemCallback<MLRecord, MaintenanceTodayAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, MLRecord model, int tag, MaintenanceTodayAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                Router.newIntent(context)
                        .putString("yearModel", JSON.toJSONString(model))
                        .to(MaintenanceYearItemActivity.class)
                        .launch();

            }
        });
    }


    @OnClick(R.id.titlebar_ll_left)
    public void onViewClicked() {
        finish();
    }

    private void getList() {
        if(user!=null){
            // Sends the current page number, fixed arguments, and the user's organisation and
            // login names.
            getP().getMLRecordList(pages,10,user.getAcOrgName(),user.getALoginName(),3,"");
        }
    }

    public void showEmptyView(){
        maintenanceList.showEmpty();
    }

    public void stopRefresh(){
        maintenanceList.getSwipeRefreshLayout().setRefreshing(false);
    }

    public void showErrorView() {
        maintenanceList.showError();
    }
    /**
     * Page 1 replaces the list, or clears it and shows the empty view when nothing came back.
     * Later pages append, and an empty later page adds nothing. setPage gets the page count that
     * PageSizeUtil.countMaxPageSize derives from total. This method needs the adapter that
     * initAdapter creates.
     */
    public void getData(int page, List<MLRecord> list, int total){
        if(page==1){
            if(Kits.Empty.check(list)){
                adapter.clearData();
                showEmptyView();
            } else {
                adapter.setData(list);
                maintenanceList.getRecyclerView().setPage(page, PageSizeUtil.countMaxPageSize(total));
            }
        } else {
            if(!Kits.Empty.check(list)){
                adapter.addData(list);
                maintenanceList.getRecyclerView().setPage(page, PageSizeUtil.countMaxPageSize(total));
            }
        }
        adapter.notifyDataSetChanged();

    }
}
