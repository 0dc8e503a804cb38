/*
 * Screen for searching requesters (请求人) and returning the chosen one to the calling screen.
 * initData reads the logged-in user and, only when one exists, sets the title and hint, reads the
 * requester type from the "typeName" extra and builds the list. Search taps, pull-to-refresh,
 * load-more and taps on the error view all call getUserInfoData. That method picks one of two
 * presenter queries by type, using the user's org name and a page size of 10. showData then
 * replaces or appends rows by page index. Tapping a row packs its fields into an Intent and
 * finishes with result code 6.
 */
package com.talvevex.dianyi.mvp.new_order.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.talvevex.dianyi.mvp.new_order.adapter.NewAssetAdapter;
import com.talvevex.dianyi.mvp.new_order.present.NewSearchUserPresent;
import com.talvevex.dianyi.util.PageSizeUtil;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.util.XRecyclerViewUtil;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.pop_up_popup_window.PopUpPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class NewSearchUser extends XActivity<NewSearchUserPresent> {


    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.recyclerContentLayout)
    XRecyclerContentLayout recyclerContentLayout;

    /**
     * Recycler view taken from recyclerContentLayout in initRecyclerView; it carries the refresh
     * and load-more listeners.
     */
    private XRecyclerView listViewPriority;
    private PopUpPopupWindow dropDownPopupWindow;
    private NewAssetAdapter adapter;

    /**
     * Keyword as last read from etKeyword, trimmed; it is sent with every query.
     */
    private String search = "";
    /**
     * Reset to 1 for a new search, a refresh or an error retry; otherwise it takes the page number
     * reported by load-more.
     */
    private int mPage;
    private User user;
    /**
     * Starts empty and is handed to the adapter at setup, so the first display shows the empty
     * view.
     */
    private List<PopupWindowItem> fwUserInfo = new ArrayList<>();

    private String strFwLoginName = null;
    private String strFwUserName = null;
    private String strFwTel = null;
    private String strFwInterimTel = null;
    private String strFwCampusId = null;
    private String strFwAreaId = null;
    private String strFwBuildingId = null;
    private String strFwCampus = "";
    private String strFwArea = "";
    private String strFwBuilding = "";
    private String strFwRoom = null;


    private int pageSize = 1;

    private String type = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The user is read first because every query later dereferences user.getAcOrgName(); with
        // no user the list is never set up.
        initUser();
        if (user != null) {
            titlebarTvTitle.setText("请求人");
            etKeyword.setHint("请输入请求人姓名，手机号，账号");
            // A missing extra leaves type null, and then every query only shows the "choose a
            // type" toast.
            type = getIntent().getStringExtra("typeName");
            initRecyclerView();
        }
    }

    public void initRecyclerView() {
        // Created only once, so a repeated call to this method reuses the same adapter and its
        // rows.
        if (adapter == null) {
            adapter = new NewAssetAdapter(this);
        }
        recyclerContentLayout.setVisibility(View.VISIBLE);
        listViewPriority = recyclerContentLayout.getRecyclerView();
        XRecyclerViewUtil.setCommonParams(context, recyclerContentLayout);
        listViewPriority.setAdapter(adapter);
        adapter.setData(fwUserInfo);
        if (Kits.Empty.check(fwUserInfo)) {
            recyclerContentLayout.showEmpty();
        }
        // Tapping the error view retries from page 1 with the current type and keyword.
        recyclerContentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPage = 1;
                getUserInfoData(type, mPage);
            }
        });

        adapter.setRecItemClick(new RecyclerItemCallback<PopupWindowItem, NewAssetAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, PopupWindowItem model, int tag, NewAssetAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                Intent intent = new Intent();
                intent.putExtra("userLoginName", model.getFwUUserName());
                intent.putExtra("userAccount", model.getFwLoginName());
                intent.putExtra("userTel", model.getFwTel());
                intent.putExtra("userRoom", model.getFwRoom());
                intent.putExtra("userAreaId", model.getFwAreaId());
                intent.putExtra("userBuildingId", model.getFwBuildingId());
                intent.putExtra("userCampusId", model.getFwCampusId());
                // Address is a plain concatenation, e.g. campus "A", area "B", building "C" gives
                // "ABC"; a null part becomes the text "null".
                intent.putExtra("userAdress", model.getFwCampus() + model.getFwArea() + model.getFwBuilding());
                // The caller distinguishes this result by code 6 and reads the extras above.
                setResult(6, intent);
                finish();
            }
        });
        //下拉刷新事件
        listViewPriority.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getUserInfoData(type, mPage);
                // Called right after the request is issued, so the spinner hides without waiting
                // for the data.
                stopRefreshing();
            }

            @Override
            public void onLoadMore(int page) {
                mPage = page;
                getUserInfoData(type, mPage);
            }
        });
    }

    /**
     * Resetting to page 1 makes showData replace the list instead of appending to it.
     */
    private void search() {
        etKeyword.clearFocus();
        search = etKeyword.getText().toString().trim();
        mPage = 1;
        getUserInfoData(type, mPage);
    }

    public void stopRefreshing() {
        recyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
    }

    public void showErrorView() {
        recyclerContentLayout.showError();

    }

    public void showEmptyView() {
        recyclerContentLayout.showEmpty();
    }


    private void initUser() {
        user = AppContext.getUser();
        if (user == null) {

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_user;
    }

    @Override
    public NewSearchUserPresent newP() {
        return new NewSearchUserPresent();
    }


    @OnClick({R.id.titlebar_ll_left, R.id.tv_cancel, R.id.tv_search})
    public void onViewClicked(View view) {
        // Only the search and back ids act; any other id that arrives here does nothing.
        switch (view.getId()) {
            case R.id.tv_search:
                search();
                break;
            case R.id.titlebar_ll_left:
                finish();
                break;
        }
    }


    private void getUserInfoData(String strType, int page) {
        search = etKeyword.getText().toString().trim();
        // An empty type or the placeholder "请求人类别" blocks the query and shows a prompt instead.
        if (TextUtils.isEmpty(strType) || strType.equals("请求人类别")) {
            ToastUtils.show("请先选择请求人类型");
        } else {
            // Only this exact text selects the admin-user query; any other type uses the general
            // user query. The two calls take their arguments in different orders.
            if (strType.equals("5- 运维组员")) {
                log(strType);
                getP().getAdminUserList(page, 10, user.getAcOrgName(), search);
            } else {
                getP().getGetUserInfoList(user.getAcOrgName(), search, page, 10);
            }
        }
    }

    /**
     * Page 1 replaces the rows: an empty result clears the adapter and shows the empty view,
     * otherwise the rows are set and the pager gets the maximum page computed from TotalRecord. A
     * later page appends only when it is non-empty; an empty later page leaves both the rows and
     * the page state as they were.
     */
    public void showData(int index, List<PopupWindowItem> mlist, int TotalRecord) {
        if (index == 1) {
            if (Kits.Empty.check(mlist)) {
                adapter.clearData();
                recyclerContentLayout.showEmpty();
            } else {
                adapter.setData(mlist);
                recyclerContentLayout.getRecyclerView().setPage(index, PageSizeUtil.countMaxPageSize(TotalRecord));
            }
        } else {
            if (!Kits.Empty.check(mlist)) {
                adapter.addData(mlist);
                recyclerContentLayout.getRecyclerView().setPage(index, PageSizeUtil.countMaxPageSize(TotalRecord));
            }
        }
        // Runs on every path, including the ones that change nothing.
        adapter.notifyDataSetChanged();

    }

}
