/*
 * Shared paged knowledge list for the tabs. Subclasses supply only the type sent with each request
 * and whether opened entries count as followed. initData wires the adapter, the error-retry,
 * pull-to-refresh and load-more listeners and the item click, then loads page 1 if a user is
 * logged in. Every request goes through getKnowledgeList using the page held in mPage.
 * setKnowledgeList, setPage, stopRefreshing and showErrorView are the public entry points for
 * delivering results back to the list.
 */
package com.talvevex.dianyi.mvp.home.view.knowledge_lib;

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
import com.talvevex.dianyi.mvp.home.adapter.knowledge_lib.KnowledgeLibAdapter;
import com.talvevex.dianyi.mvp.home.model.Knowledge;
import com.talvevex.dianyi.mvp.home.present.KnowledgeLibBasePresent;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.net.PageList;
import com.talvevex.dianyi.util.PageSizeUtil;
import com.talvevex.dianyi.util.XRecyclerViewUtil;

public abstract class KnowledgeLibBaseFragment extends XFragment<KnowledgeLibBasePresent> {

    @BindView(R.id.recyclerContentLayout)
    XRecyclerContentLayout recyclerContentLayout;

    protected KnowledgeLibAdapter mAdapter;

    private User user;
    /**
     * Page to request next. Refresh and error retry reset it to 1; load-more sets it from the page
     * the recycler view passes in.
     */
    private int mPage = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new KnowledgeLibAdapter(context);
        XRecyclerView recyclerView = recyclerContentLayout.getRecyclerView();
        recyclerView.setAdapter(mAdapter);
        XRecyclerViewUtil.setCommonParams(context, recyclerContentLayout);
        recyclerContentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPage = 1;
                getKnowledgeList();
            }
        });
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getKnowledgeList();
            }

            @Override
            public void onLoadMore(int page) {
                mPage = page;
                getKnowledgeList();
            }
        });
        mAdapter.setRecItemClick(new RecyclerItemCallback<Knowledge, KnowledgeLibAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, Knowledge model, int tag, KnowledgeLibAdapter.ViewHolder holder) {
                Intent intent = new Intent(context, KnowledgeDetailActivity.class);
                intent.putExtra("knowledge_id", model.getKId());
                intent.putExtra("is_attentioned", isAttentioned());
                // Request code 3 is what MyAttentionFragment checks in onActivityResult to remove
                // an entry that was unfollowed on the detail screen.
                startActivityForResult(intent, 3);
            }
        });
        // The user is read once here. With no user, nothing loads now, and later refreshes only
        // stop the spinner.
        user = AppContext.getUser();
        if (user != null) {
            getKnowledgeList();
        }
    }

    private void getKnowledgeList() {
        if (user == null) {
            stopRefreshing();
            return;
        }
        // Asks for 10 records per page, sending the user's org name and id, this tab's type and an
        // empty search string.
        getP().getKnowledgeList(mPage, 10,
                user.getAcOrgName(),
                user.getAId(), getType(), "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_knowledge_lib;
    }

    @Override
    public KnowledgeLibBasePresent newP() {
        return new KnowledgeLibBasePresent();
    }

    /**
     * Page 1 replaces the list, or clears it and shows the empty view when nothing came back.
     * Later pages only append, and an empty later page changes nothing, so the recycler view keeps
     * its earlier page count. Each non-empty page passes on the page count computed from the total
     * record count.
     */
    public void setKnowledgeList(int pageIndex, PageList<Knowledge> data) {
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

    public void setPage(int page) {
        this.mPage = page;
    }

    public void stopRefreshing() {
        recyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
    }

    public void showErrorView() {
        recyclerContentLayout.showError();
    }

    /**
     * Value sent as the type parameter of every list request.
     */
    public abstract int getType();

    /**
     * Passed to the detail screen as is_attentioned, which sets its initial follow state.
     */
    public abstract boolean isAttentioned();
}
