/*
 * Searches knowledge of one type as the user types. initData reads knowledge_type from the intent;
 * only when a user is logged in does it build the adapter and list and add a text watcher. Every
 * non-empty text change restarts the search at page 1. Requests go through getKnowledgeList with
 * the current page and the trimmed search text. Results come in through setKnowledgeList, setPage,
 * stopRefreshing and showErrorView, which handle them the same way the list tab fragment does.
 */
package com.talvevex.dianyi.mvp.home.view.knowledge_lib;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.talvevex.dianyi.mvp.home.adapter.knowledge_lib.KnowledgeLibAdapter;
import com.talvevex.dianyi.mvp.home.model.Knowledge;
import com.talvevex.dianyi.mvp.home.present.SearchKnowledgePresent;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.net.PageList;
import com.talvevex.dianyi.util.PageSizeUtil;
import com.talvevex.dianyi.util.XRecyclerViewUtil;

public class SearchKnowledgeActivity extends XActivity<SearchKnowledgePresent> {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerContentLayout)
    XRecyclerContentLayout recyclerContentLayout;

    private KnowledgeLibAdapter mAdapter;
    private User user;

    private int type;//0：全部，1：我的关注，2：我的
    /**
     * Latest trimmed query. It starts empty, so a refresh before any typing sends an empty search
     * string.
     */
    private String search = "";
    private int mPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_knowledge;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to -1 when the caller passed no type. No header case then matches, so the
        // header label is never set here.
        type = getIntent().getIntExtra("knowledge_type", -1);
        user = AppContext.getUser();
        // With no user, the adapter, listeners and watcher are never set up. That is also why
        // getKnowledgeList can use user without a null check.
        if (user != null) {
            mAdapter = new KnowledgeLibAdapter(context);
            initRecyclerView();
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs on every edit, so each keystroke that leaves text sends a new page-1
                    // request. Emptying the box only switches to the empty view; the adapter keeps
                    // its old rows underneath.
                    search = s.toString().trim();
                    if (TextUtils.isEmpty(search)) {
                        recyclerContentLayout.showEmpty();
                    } else {
                        recyclerContentLayout.showContent();
                        mPage = 1;
                        getKnowledgeList();
                    }
                }
            });
        }
    }

    private void initRecyclerView() {
        XRecyclerView recyclerView = recyclerContentLayout.getRecyclerView();
        recyclerView.setAdapter(mAdapter);
        XRecyclerViewUtil.setCommonParams(context, recyclerContentLayout);
        recyclerContentLayout.showContent();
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
                // Opens details without is_attentioned, so the detail screen starts in the
                // not-followed state. It also passes no request code, so no result comes back
                // here.
                Router.newIntent(context)
                        .to(KnowledgeDetailActivity.class)
                        .putString("knowledge_id", model.getKId())
                        .launch();
            }
        });
        // Header row above the results that names the type being searched; its labels follow the
        // mapping noted on the type field.
        View view1 = View.inflate(context, R.layout.view_knowledge_type, null);
        recyclerView.addHeaderView(view1);
        TextView tv_knowledge_type = (TextView) view1.findViewById(R.id.tv_knowledge_type);
        switch (type) {
            case 0:
                tv_knowledge_type.setText("所有知识");
                break;
            case 1:
                tv_knowledge_type.setText("我关注的知识");
                break;
            case 2:
                tv_knowledge_type.setText("我的知识");
                break;
        }
    }

    private void getKnowledgeList() {
        // Same request as the list tabs, 10 records per page, but with this screen's type and the
        // typed search text.
        getP().getKnowledgeList(mPage, 10, user.getAcOrgName(), user.getAId(), type, search);
    }

    @Override
    public SearchKnowledgePresent newP() {
        return new SearchKnowledgePresent();
    }

    public void setPage(int page) {
        this.mPage = page;
    }

    /**
     * Page 1 replaces the rows, or clears them and shows the empty view when nothing matched.
     * Later pages append only when non-empty, and then update the recycler view's page count from
     * the total record count.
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

    @OnClick({R.id.ll_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_cancel:
                onBackPressed();
                break;
        }
    }

    public void stopRefreshing() {
        recyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
    }


    public void showErrorView() {
        recyclerContentLayout.showError();
    }
}
