/*
 * Lists completed maintenance records page by page, using a pull-to-refresh list with load-more.
 * initData sets the title, reads the current user and builds the adapter and listeners. It
 * requests page 1 only when a user is present. Refresh, load-more and the error view all set pages
 * and call getList, which passes the page to the presenter. Results come back through the public
 * getData, which replaces or appends data depending on the page index. The public methods
 * showErrorView and stopRefresh are not called within this class. Tapping a record serializes it
 * to JSON and opens MaintenanceItemActivity.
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
import com.talvevex.dianyi.mvp.maintenance.present.MaintenanceFinishPresent;
import com.talvevex.dianyi.util.PageSizeUtil;
import com.talvevex.dianyi.util.XRecyclerViewUtil1;

import java.util.List;

public class MaintenanceFinishActivity extends XActivity<MaintenanceFinishPresent> {

    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;
    @BindView(R.id.maintenance_list)
    XRecyclerContentLayout maintenanceList;

    private MaintenanceTodayAdapter adapter;
    private User user;

    /**
     * The page to request next, counted from 1. Refresh and the error view reset it to 1;
     * load-more sets it to the page number supplied by the list.
     */
    private int pages = 1;

    @Override
    public int getLayoutId() {
        return R.layout.maintenance_list;
    }

    @Override
    public MaintenanceFinishPresent newP() {
        return new MaintenanceFinishPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("累计完成的维保");
        user = AppContext.getUser();
        initAdapter();
        if (user != null) {
            getList();
        }
    }

    private void initAdapter() {
        // The adapter is created only once, so calling this method again reuses the existing
        // adapter and its data.
        if (adapter == null) {
            adapter = new MaintenanceTodayAdapter(this);
        }

        XRecyclerView recyclerView = maintenanceList.getRecyclerView();
        recyclerView.setAdapter(adapter);
        XRecyclerViewUtil1.setCommonParams(context, maintenanceList);

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                pages = 1;

                getList();
                // The spinner is stopped right after the request is issued, not when its results
                // arrive.
                maintenanceList.getSwipeRefreshLayout().setRefreshing(false);
            }

            @Override
            public void onLoadMore(int page) {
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


        //点击事件
        adapter.setRecItemClick(new RecyclerItemCallback<MLRecord, MaintenanceTodayAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, MLRecord model, int tag, MaintenanceTodayAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The record is sent as a JSON string under "model", so the receiving screen has
                // to parse it from a string.
                Router.newIntent(context)
                        .putString("model", JSON.toJSONString(model))
                        .to(MaintenanceItemActivity.class)
                        .launch();
            }
        });
    }

    @OnClick(R.id.titlebar_ll_left)
    public void onViewClicked() {
        finish();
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

    /**
     * 请求维保记录列表
     */
    private void getList() {
        // Without a logged-in user, refresh, load-more and retry send nothing and the list stays
        // as it is.
        if (user != null) {
            // Asks for page size 10 using the user's organisation name and login name; the last
            // two arguments are always 0 and an empty string here.
            getP().getMLRecordList(pages, 10, user.getAcOrgName(), user.getALoginName(), 0, "");
        }
    }

    /**
     * 数据填充
     *
     * @param list
     */
    public void getData(final int index, List<MLRecord> list, int totalRecord) {
        // Page 1 replaces the contents: an empty result clears the adapter and shows the empty
        // view. A later page with records is appended. A later page with none changes nothing, and
        // the paging state keeps its previous value.
        if (index == 1) {//第一加载填充
            if (Kits.Empty.check(list)) {
                adapter.clearData();
                showEmptyView();
            } else {
                adapter.setData(list);
                // The list receives the current index and the maximum page count that PageSizeUtil
                // derives from totalRecord, so load-more can tell whether more pages remain.
                maintenanceList.getRecyclerView().setPage(index, PageSizeUtil.countMaxPageSize(totalRecord));
            }
        } else {//分页加载
            if (!Kits.Empty.check(list)) {
                adapter.addData(list);
                maintenanceList.getRecyclerView().setPage(index, PageSizeUtil.countMaxPageSize(totalRecord));
            }
        }
        // Runs in every branch, including when a later page is empty.
        adapter.notifyDataSetChanged();
    }
}
