/*
 * Shows a paged, pull-to-refresh list of exception-tracking records for the logged-in user's
 * organisation, and opens a detail screen when a row is tapped. initData reads the user once,
 * wires the list through initAdapter, then loads page 1. Refresh, load-more and a tap on the error
 * view each set START_PAGE and call getList, which asks the presenter for that page. getData is
 * the public entry for a page's results: it replaces or appends rows and updates the list's
 * paging, or switches to the empty view.
 */
package com.talvevex.dianyi.mvp.maintenance.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.maintenance.adapter.MaintenanceUnusualAdapter;
import com.talvevex.dianyi.mvp.maintenance.model.ExceptionTracking;
import com.talvevex.dianyi.mvp.maintenance.present.MaintenanceUnusuakPresent;
import com.talvevex.dianyi.util.PageSizeUtil;
import com.talvevex.dianyi.util.XRecyclerViewUtil1;

import java.util.List;

/**
 *  异常项记录
 */
public class MaintenanceUnusualActivity extends XActivity<MaintenanceUnusuakPresent>{
    @BindView(R.id.xRecyclerContentLayout)
    XRecyclerContentLayout maintenanceListXrecyclerview;
    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_iv_right)
    ImageView titlebarIvRight;
    @BindView(R.id.titlebar_ll_right)
    LinearLayout titlebarLlRight;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    private MaintenanceUnusualAdapter adapter;
    /**
     * Page that getList requests next. Refresh and the error view reset it to 1; load-more sets it
     * to the page number the list supplies.
     */
    private  int  START_PAGE=1;
    /**
     * Read once in initData. While it is null, getList sends no request, so the list stays in its
     * initial state.
     */
    private User user;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("异常项");
        user=AppContext.getUser();
        initAdapter();
        if (user!=null){
            getList();
        }
    }
    /**
     * Creates the adapter only on the first call, so a repeat call keeps the existing rows. The
     * adapter is attached and the shared list settings applied before the listeners are installed.
     */
    private void initAdapter(){
        if (adapter==null){
            adapter=new MaintenanceUnusualAdapter(this);
        }
        XRecyclerView xRecyclerView=maintenanceListXrecyclerview
                .getRecyclerView();
        xRecyclerView.setAdapter(adapter);
        XRecyclerViewUtil1.setCommonParams(context, maintenanceListXrecyclerview);
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                START_PAGE=1;
                getList();
                // Ends the refresh spinner as soon as the request is issued, without waiting for
                // its result.
                stopRefresh();
            }

            @Override
            public void onLoadMore(int pageNum) {
                START_PAGE=pageNum;
                getList();
            }
        });
        maintenanceListXrecyclerview.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                START_PAGE=1;
                getList();
            }
        });
        // Tapping a row passes the tapped record as a Serializable extra under the key "model";
        // the detail activity must read that same key.
        adapter.setRecItemClick(new RecyclerItemCallback<ExceptionTracking, MaintenanceUnusualAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ExceptionTracking model, int tag, MaintenanceUnusualAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                Intent intent=new Intent(MaintenanceUnusualActivity.this,MaintenUnItemActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("model",model);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_mantenance_unusual;
    }

    @Override
    public MaintenanceUnusuakPresent newP() {
        return new MaintenanceUnusuakPresent();
    }


    @OnClick(R.id.titlebar_ll_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Applies one page of results. On page 1, null or empty data clears the adapter and shows the
     * empty view; otherwise the rows replace the adapter's contents. On later pages, non-empty
     * data is appended, while empty data is ignored and setPage is not called. Example:
     * onLoadMore(3) sets START_PAGE to 3, and getData(3, eight rows, n) then appends eight rows
     * and calls setPage(3, countMaxPageSize(n)).
     */
    public void getData(int start_page, List<ExceptionTracking> datas, int cossTimes){
        if (start_page==1){
            if (datas==null||Kits.Empty.check(datas)){
                adapter.clearData();
                showEmpty();
            }else {
                adapter.setData(datas);
                maintenanceListXrecyclerview.getRecyclerView().setPage(start_page, PageSizeUtil.countMaxPageSize(cossTimes));
            }
        }else {
            if (datas!=null&&!Kits.Empty.check(datas)){
                adapter.addData(datas);
                maintenanceListXrecyclerview.getRecyclerView().setPage(start_page,PageSizeUtil.countMaxPageSize(cossTimes));
            }
        }
    }
    /**
     * Sends nothing without a user. Otherwise it passes START_PAGE, 10, the user's organisation
     * name and two empty strings to the presenter.
     */
    private void getList(){
        if (user!=null)
            getP().getExceptionTrackingList("",START_PAGE,10,user.getAcOrgName(),"");
    }
    public void showEmpty(){
        maintenanceListXrecyclerview.showEmpty();
    }
    public void showError(){
        maintenanceListXrecyclerview.showError();
    }
    public void stopRefresh() {
        maintenanceListXrecyclerview.getSwipeRefreshLayout().setRefreshing(false);
    }
}
