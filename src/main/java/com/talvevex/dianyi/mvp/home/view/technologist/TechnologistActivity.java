/*
 * Shows a paged, pull-to-refresh list of admin users for the current team and opens a detail
 * screen when one is tapped. initData wires the adapter, the error-view retry and the
 * refresh/load-more callbacks. Each of these sets mPage and then calls getAdminUserListByTeam,
 * which sends the request through TechnologistPresent. The user and team id are read from
 * AppContext once, and no request is sent while either is null. Results come back in through the
 * public methods that render a page, reset the page, stop the spinner or show the error view.
 */
package com.talvevex.dianyi.mvp.home.view.technologist;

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
import com.talvevex.dianyi.mvp.home.adapter.technologist.TechnologistAdapter;
import com.talvevex.dianyi.mvp.home.model.AdminUser;
import com.talvevex.dianyi.mvp.home.present.TechnologistPresent;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.net.PageList;
import com.talvevex.dianyi.util.PageSizeUtil;
import com.talvevex.dianyi.util.XRecyclerViewUtil;

/**
 * @desc 技术员
 */

public class TechnologistActivity extends XActivity<TechnologistPresent> {

    @BindView(R.id.recyclerContentLayout)
    XRecyclerContentLayout recyclerContentLayout;
    private User user;
    private TechnologistAdapter mAdapter;
    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;

    /**
     * Passed as the last argument of every request; nothing in this class assigns it, so it keeps
     * its initial value.
     */
    private String search = "";
    private String teamId;
    /**
     * One-based page index sent with each request. Refresh and error retry reset it to 1, and
     * load-more sets it to the page number XRecyclerView supplies.
     */
    private int mPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_technologist;
    }

    @Override
    public TechnologistPresent newP() {
        return new TechnologistPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("技术员");

        mAdapter = new TechnologistAdapter(context);

        final XRecyclerView recyclerView = recyclerContentLayout.getRecyclerView();
        recyclerView.setAdapter(mAdapter);

        XRecyclerViewUtil.setCommonParams(context, recyclerContentLayout);

        // Tapping the error view retries from the first page instead of the page that failed.
        recyclerContentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPage = 1;
                getAdminUserListByTeam();
            }
        });

        mAdapter.setRecItemClick(new RecyclerItemCallback<AdminUser, TechnologistAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, AdminUser model, int tag, TechnologistAdapter.ViewHolder holder) {

                // Passes the tapped AdminUser as a serializable extra under "admin_user", the key
                // TechnologistDetailActivity reads back.
                Router.newIntent(context)
                        .to(TechnologistDetailActivity.class)
                        .putSerializable("admin_user", model)
                        .launch();
            }
        });

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getAdminUserListByTeam();
            }

            @Override
            public void onLoadMore(int page) {
                mPage = page;
                getAdminUserListByTeam();
            }
        });

        // The listeners are registered before this early return, so a later pull-to-refresh still
        // reaches the guard in getAdminUserListByTeam and stops the spinner.
        user = AppContext.getUser();
        teamId = AppContext.getTeamId();
        if (user == null || teamId == null) {
            return;
        }
        getAdminUserListByTeam();
    }

    @OnClick({R.id.titlebar_ll_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
        }
    }

    private void getAdminUserListByTeam() {
        // Repeats the null check for refresh and retry calls. Stopping the spinner here keeps a
        // pull-to-refresh from spinning forever when no request can be sent.
        if (user == null || teamId == null) {
            stopRefreshing();
            return;
        }
        // Page size is fixed at 10, and the user's org name and the team id scope the query.
        getP().getAdminUserListByTeam(mPage, 10, user.getAcOrgName(), teamId, 0, search);
    }

    public void setPage(int page) {
        mPage = page;
    }

    public void stopRefreshing() {
        recyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
    }

    public void showErrorView() {
        recyclerContentLayout.showError();
    }

    /**
     * Page 1 replaces the adapter data and any later page appends to it. An empty or null first
     * page clears the list and shows the empty view. An empty later page changes nothing and does
     * not update the pager. The page count comes from PageSizeUtil.countMaxPageSize applied to the
     * server's total record count.
     */
    public void setAdminUserListByTeam(int pageIndex, PageList<AdminUser> data) {
        if (pageIndex == 1) {
            if (data == null || data.getList() == null || Kits.Empty.check(data.getList())) {
                mAdapter.clearData();
                recyclerContentLayout.showEmpty();
            } else {
                mAdapter.setData(data.getList());
                recyclerContentLayout.getRecyclerView().setPage(pageIndex,PageSizeUtil.countMaxPageSize(data.getTotalRecord()));
            }
        } else {
            if (data != null) {
                if (data.getList() == null || Kits.Empty.check(data.getList())) {
                } else {
                    mAdapter.addData(data.getList());
                    recyclerContentLayout.getRecyclerView().setPage(pageIndex,PageSizeUtil.countMaxPageSize(data.getTotalRecord()));
                }
            }
        }
    }

}
