/*
 * Lists the maintenance records completed this week for the logged-in user, paging ten at a time
 * with pull-to-refresh and load-more. The flow is the same as in the exception list: initData
 * reads the user once, initAdapter wires the list, and refresh, load-more and the error view set
 * pages before calling getList. getData applies each page's results. A tapped record is serialized
 * to JSON and handed to the detail activity.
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
import com.talvevex.dianyi.mvp.maintenance.present.MaintenanceWeekPresent;
import com.talvevex.dianyi.util.PageSizeUtil;
import com.talvevex.dianyi.util.XRecyclerViewUtil1;

import java.util.List;

/**
 *  本周完成的维保记录列表
 * */
public class MaintenanceWeekActivity extends XActivity<MaintenanceWeekPresent>{

    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;
    @BindView(R.id.maintenance_list)
    XRecyclerContentLayout maintenanceList;
    private MaintenanceTodayAdapter adapter;
    /**
     * Page that getList requests next. It is reset to 1 on refresh and on an error-view tap, and
     * set to the list's page number on load-more.
     */
    private  int  pages=1;
    private User user;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("本周完成的维保");
        user= AppContext.getUser();
        initAdapter();
        if (user!=null) {
            getList();
        }
    }

    /**
     * The adapter is built only once, so calling this again keeps the current rows. It is attached
     * before the shared list settings and the listeners are applied.
     */
    private void initAdapter(){
        if (adapter==null){
            adapter=new MaintenanceTodayAdapter(this);
        }
        XRecyclerView xRecyclerView=maintenanceList.getRecyclerView();
        xRecyclerView.setAdapter(adapter);
        XRecyclerViewUtil1.setCommonParams(context, maintenanceList);
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                pages=1;
                getList();
                // Stops the spinner right after issuing the request, not when the data arrives.
                stopRefresh();
            }

            @Override
            public void onLoadMore(int pageNum) {
                pages=pageNum;
                getList();
            }
        });
        maintenanceList.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pages=1;
                getList();
            }
        });
        // The record travels as a JSON string under "weekModel", so the detail activity must parse
        // that key back into an MLRecord.
        adapter.setRecItemClick(new RecyclerItemCallback<MLRecord, MaintenanceTodayAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, MLRecord model, int tag, MaintenanceTodayAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                log(String.valueOf(model));
                Router.newIntent(context).putString("weekModel", JSON.toJSONString(model)).to(MaintenanceWeekItemActivity.class).launch();
            }
        });
    }
    /**
     * Only the title-bar left view is bound to this handler, so the default branch is never
     * reached through the binding.
     */
    @OnClick({R.id.titlebar_ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_ll_left:
                finish();
                break;
            default:break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.maintenance_list;
    }

    @Override
    public MaintenanceWeekPresent newP() {
        return new MaintenanceWeekPresent();
    }

    /**
     * Requests page pages, passing 10, the user's organisation and login names, the constant 1 and
     * an empty string. It does nothing when no user is logged in.
     */
    private void getList(){
        if (user!=null) {
            getP().getMLRecordList(pages, 10, user.getAcOrgName(), user.getALoginName(), 1, "");
        }
    }

    /**
     * Page 1 with empty data clears the adapter and shows the empty view; otherwise page 1
     * replaces the rows. Later pages append non-empty data and ignore empty data. Unlike the
     * exception list, there is no separate null test here; emptiness rests on Kits.Empty.check
     * alone. Example: getData(2, ten rows, n) appends ten rows and sets page 2 with the limit
     * countMaxPageSize(n).
     */
    public void getData(int start_page, List<MLRecord> datas, int cossTimes){
        if (start_page==1){
            if (Kits.Empty.check(datas)){
                adapter.clearData();
                showEmptyView();
            }else {
                adapter.setData( datas);
                maintenanceList.getRecyclerView().setPage(start_page,PageSizeUtil.countMaxPageSize(cossTimes));
            }
        }else{
            if (!Kits.Empty.check(datas)){
                adapter.addData(datas);
                maintenanceList.getRecyclerView().setPage(start_page,PageSizeUtil.countMaxPageSize(cossTimes));
            }
        }
        // Runs on every call, including when a later page returned nothing.
        adapter.notifyDataSetChanged();
    }
    public void showEmptyView(){
        maintenanceList.showEmpty();
    }

    public void stopRefresh() {
        maintenanceList.getSwipeRefreshLayout().setRefreshing(false);
    }
    public void showErrorView(){
        maintenanceList.showError();
    }
}
