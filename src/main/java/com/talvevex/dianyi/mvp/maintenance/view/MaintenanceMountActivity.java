/*
 * Paged list of the maintenance records finished this month for the logged-in user. initData binds
 * the adapter and, when AppContext has a user, requests the first page. Refresh, load-more and a
 * tap on the error view all go through getList, using the page number kept in pages. getData,
 * showEmptyView, showErrorView and stopRefresh are public entry points that update the list, and
 * tapping a record opens MaintenanceMountItemActivity.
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
import com.talvevex.dianyi.mvp.maintenance.present.MaintenanceMountPresent;
import com.talvevex.dianyi.util.PageSizeUtil;
import com.talvevex.dianyi.util.XRecyclerViewUtil1;

import java.util.List;

/**
 * 本月完成的维保列表
 */

public class MaintenanceMountActivity extends XActivity<MaintenanceMountPresent> {

    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;
    @BindView(R.id.maintenance_list)
    XRecyclerContentLayout maintenanceList;
    private MaintenanceTodayAdapter adapter;
    private User user;
    /**
     * Page number for the next request. It starts at 1 and is reset to 1 on refresh or on a tap on
     * the error view.
     */
    private int pages = 1;
    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("本月完成的维保");
        user = AppContext.getUser();

        initAdapter();
        // Without a stored user the list stays empty and no request is made.
        if (user != null) {
            getList();
        }
    }
    /**
     * 列表初始化
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new MaintenanceTodayAdapter(this);
        }
        final XRecyclerView recyclerView = maintenanceList.getRecyclerView();
        recyclerView.setAdapter(adapter);
        //统一配置
        XRecyclerViewUtil1.setCommonParams(context, maintenanceList);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                pages = 1;
                getList();
                // The spinner is cleared right after the request call returns.
                stopRefresh();
            }

            @Override
            public void onLoadMore(int page) {
                // Stores the page the list asks for, so getList requests it with a page size of
                // 10.
                pages = page;
                getList();
            }
        });
        maintenanceList.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pages = 1;
                getList();
            }
        });
        adapter.setRecItemClick(new RecyclerItemCallback<MLRecord, MaintenanceTodayAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, MLRecord model, int tag, MaintenanceTodayAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The record travels as a JSON string under the key mountModel.
                Router.newIntent(context)
                        .putString("mountModel", JSON.toJSONString(model))
                        .to(MaintenanceMountItemActivity.class)
                        .launch();
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.maintenance_list;
    }

    @Override
    public MaintenanceMountPresent newP() {
        return new MaintenanceMountPresent();
    }

    @OnClick(R.id.titlebar_ll_left)
    public void onViewClicked() {
        finish();
    }


    private void getList() {
        if (user != null) {
            // Requests page number pages with 10 rows, filtered by the user's organisation name
            // and login name; the last two arguments are fixed.
            getP().getMLRecordList(pages, 10, user.getAcOrgName(), user.getALoginName(),2,"");
        }
    }
    public void showEmptyView() {
        maintenanceList.showEmpty();
    }

    public void stopRefresh() {
        maintenanceList.getSwipeRefreshLayout().setRefreshing(false);
    }

    public void showErrorView() {
        maintenanceList.showError();
    }

    public void getData(int pages, List<MLRecord> mlRecordList, int totalRecord) {
        // Page 1 replaces the list. An empty result clears the adapter and shows the empty view;
        // otherwise the rows become the data and the page count is set from totalRecord.
        if (pages == 1) {
            if (Kits.Empty.check(mlRecordList)) {
                adapter.clearData();
                showEmptyView();
            } else {
                adapter.setData(mlRecordList);
                maintenanceList.getRecyclerView().setPage(pages, PageSizeUtil.countMaxPageSize(totalRecord));
            }
        } else {
            // A later page is appended only when it has rows. An empty one leaves both the data
            // and the page state as they were.
            if (!Kits.Empty.check(mlRecordList)) {
                adapter.addData(mlRecordList);
                maintenanceList.getRecyclerView().setPage(pages, PageSizeUtil.countMaxPageSize(totalRecord));
            }
        }
        adapter.notifyDataSetChanged();
    }
}
