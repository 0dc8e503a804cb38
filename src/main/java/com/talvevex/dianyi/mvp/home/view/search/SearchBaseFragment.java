/*
 * Shared base for search screens: a keyword box with a saved-history list, two drop-down filters,
 * and a paged result list filled by subclasses. initData loads history and then, only when a user
 * is logged in, wires the list, applies the subclass's default filter parameters, asks for filter
 * options and runs a first search. Searching, picking a filter option, pull-to-refresh, load-more
 * and tapping the error view all set mPage and then call the subclass's getData(). The keyword,
 * filter ids and page are kept in fields the subclass can read. Focus on the keyword box swaps the
 * history list and the result list.
 */
package com.talvevex.dianyi.mvp.home.view.search;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.adapter.search.HistoryAdapter;
import com.talvevex.dianyi.mvp.home.present.SearchBasePresent;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.net.PageList;
import com.talvevex.dianyi.util.ListViewUtils;
import com.talvevex.dianyi.util.XRecyclerViewUtil;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.drop_down_popup_window_2.DropDownPopupWindow2;

import java.util.ArrayList;
import java.util.List;

abstract public class SearchBaseFragment extends XLazyFragment<SearchBasePresent> {

    /**
     * Passed as filterLocation to showOrDismissDropDownPopupWindow to choose whether a pick
     * updates filterLeft or filterRight.
     */
    public static final int FILTER_LEFT = 0;
    public static final int FILTER_RIGHT = 1;

    @BindView(R.id.et_keyword)
    EditText et_keyword;
    @BindView(R.id.tv_filter_left)
    TextView tv_filter_left;
    @BindView(R.id.tv_filter_right)
    TextView tv_filter_right;
    @BindView(R.id.recyclerContentLayout)
    XRecyclerContentLayout recyclerContentLayout;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.lv_history)
    ListView historyListView;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.ll_filter_left)
    LinearLayout ll_filter_left;
    @BindView(R.id.ll_filter_right)
    LinearLayout ll_filter_right;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.view_divider3)
    View view_divider3;

    /**
     * Page for the next getData() call: search, filter picks, refresh and error retry reset it to
     * 1, and load-more sets it to the page XRecyclerView reports.
     */
    protected int mPage;
    protected User user;

    /**
     * Created on first use and shared by both filters, so its data and selected text are reset on
     * every call.
     */
    private DropDownPopupWindow2 mDropDownPopupWindow;
    private HistoryAdapter mHistoryAdapter;

    /**
     * Option lists held for subclasses; the setters replace the list reference rather than copying
     * into it.
     */
    List<PopupWindowItem> leftItems = new ArrayList<>();
    List<PopupWindowItem> rightItems = new ArrayList<>();
    List<PopupWindowItem> campusItems = new ArrayList<>();
    List<PopupWindowItem> areaItems = new ArrayList<>();
    List<PopupWindowItem> buildingItems = new ArrayList<>();

    /**
     * Trimmed keyword captured by the last search(); the filter ids below stay empty until the
     * default setters or a drop-down pick assign them.
     */
    String search = "";
    String filterLeft = "";
    String filterRight = "";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_base;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // History is loaded whether or not a user is logged in.
        setHistoryData(getP().getHistoryData(getHistoryKey()));

        visibleData(true);
        visibleFilter(true);


        if(isFilterLeftVisible()){
            ll_filter_left.setVisibility(View.VISIBLE);
        }else{
            ll_filter_left.setVisibility(View.GONE);
        }


        // Everything below needs a logged-in user; with a null user there is no adapter, no
        // request and no focus listener, so only the filter bar and an empty list show.
        user = AppContext.getUser();
        if (user != null) {
            tv_filter_left.setText(getDefaultFilterLeftTxt());
            tv_filter_right.setText(getDefaultFilterRightTxt());
            initRecyclerView();
            // Default filter parameters are applied before search() so that the first request
            // already uses them.
            setDefaultNetRequestFilterLeft();
            setDefaultNetRequestFilterRight();
            initMyWidget();
            getFilterData();
            search();

            // edittext焦点变化时切换历史记录和数据列表
            et_keyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    visibleHistory(hasFocus);
                    visibleData(!hasFocus);
                }
            });

        }

    }

    //搜索历史的存储键
    public abstract String getHistoryKey();
    //各界面独有
    public abstract String getDefaultFilterLeftTxt();
    public abstract String getDefaultFilterRightTxt();
    //请求搜索数据
    public abstract void getData();
    //请求筛选数据
    public abstract void getDataWithFilter(PopupWindowItem item);
    public abstract void filterLeftClick();
    public abstract void filterRightClick();
    public abstract SimpleRecAdapter getAdapter();
    //获取筛选条目数据
    public abstract void getFilterData();
    //设置默认网络请求的左筛选参数
    public abstract void setDefaultNetRequestFilterLeft();
    //设置默认网络请求的右筛选参数
    public abstract void setDefaultNetRequestFilterRight();
    public abstract void setData(int page,PageList  pageList);
    //item监听回调，各自处理
    public abstract void onDataItemClick(int position, Object model, int tag, Object holder);
    public abstract boolean isFilterLeftVisible();
    public abstract void initMyWidget();
    public abstract void setFilterLeftData(List<PopupWindowItem> items);
    public abstract void setFilterRightData(List<PopupWindowItem> items);


    @OnClick({R.id.tv_search,R.id.ll_filter_left, R.id.ll_filter_right,R.id.ll_clear_history})
    public void onClick(View view) {
        switch (view.getId()) {
            // Search button; the two filter cases hand off to the subclass, which is expected to
            // call showOrDismissDropDownPopupWindow.
            case R.id.tv_search://点击搜索
                search();
                break;
            case R.id.ll_filter_left:
                filterLeftClick();
                break;
            case R.id.ll_filter_right:
                filterRightClick();
                break;
            case R.id.ll_clear_history:
                // The adapter is emptied too: visibleHistory(true) ignores the null list of a
                // cleared key.
                getP().clearHistoryData(getHistoryKey());
                setHistoryData(new ArrayList<String>());
                visibleHistory(false);
                break;
        }
    }

    //点击搜索更新数据
    private void search(){
        // Hide history, drop focus, save the trimmed keyword to history, store it in search, then
        // request page 1.
        visibleHistory(false);
        et_keyword.clearFocus();
        getP().saveHistoryData(getHistoryKey(),et_keyword.getText().toString().trim());
        search = et_keyword.getText().toString().trim();
        mPage = 1;
        getData();
    }

    //设置两个下拉框的逻辑一样，所以统一用这个函数
    void showOrDismissDropDownPopupWindow(final List<PopupWindowItem> data,
                                          View view, final TextView tv, final int filterLocation){
        if (mDropDownPopupWindow == null) {
            mDropDownPopupWindow = new DropDownPopupWindow2(context);
        }
        // Data and the highlighted text are set on every call because one popup serves both
        // filters; the text shown in tv marks the current choice.
        mDropDownPopupWindow.setData(data);
        mDropDownPopupWindow.setAdapterSelectTxt(tv.getText().toString());
        // Acts as a toggle: a tap while the popup is showing only dismisses it, with no new
        // request.
        if (!mDropDownPopupWindow.isShowing()) {
            mDropDownPopupWindow.setOnListViewItemClickListener((parent1, view1, position, id) -> {
                mDropDownPopupWindow.dismiss();
                PopupWindowItem item = mDropDownPopupWindow.getAdapter().getItem(position);
                // Re-picking the current text works as a deselect only for the left filter. For
                // example, if the left filter shows "A" and "A" is picked, it reverts to
                // getDefaultFilterLeftTxt() and the default parameters. On the right, the text and
                // id are just set again, so the right filter cannot be cleared this way.
                if (tv.getText().toString().equals(item.getTxt())) {
                    if (filterLocation == FILTER_LEFT) {
                        tv.setText(getDefaultFilterLeftTxt());
                        setDefaultNetRequestFilterLeft();
                    } else if (filterLocation == FILTER_RIGHT) {
                        tv.setText(item.getTxt());
                        filterRight = item.getId();
                    }
                } else {
                    tv.setText(item.getTxt());
                    if (filterLocation == FILTER_LEFT) {
                        filterLeft = item.getId();
                    } else if (filterLocation == FILTER_RIGHT) {
                        filterRight = item.getId();
                    }
                }
                // Every pick reloads from page 1, even when nothing changed.
                mPage = 1;
                getData();
            });
            mDropDownPopupWindow.showAsDropDown(view);
        } else {
            mDropDownPopupWindow.dismiss();
        }
    }

    //设置搜索历史数据
    public void setHistoryData(List<String> data){
        // A null list is ignored and the old entries stay, which is why clearing passes an empty
        // list.
        if(data != null){
            // The first non-null call builds the adapter and its click listener; later calls only
            // swap the data.
            if(mHistoryAdapter == null){
                mHistoryAdapter = new HistoryAdapter(context, data);
                historyListView.setAdapter(mHistoryAdapter);
                historyListView.setOnItemClickListener((parent, view, position, id) -> {
                    // A tapped entry fills the box with the cursor at its end, and search() then
                    // saves it to history again.
                    et_keyword.setText(mHistoryAdapter.getItem(position));
                    et_keyword.setSelection(et_keyword.getText().toString().length());
                    search();
                });
            }else{
                mHistoryAdapter.setData(data);
                mHistoryAdapter.notifyDataSetChanged();
            }
            // 根据子项设置ListView高度
            ListViewUtils.setListViewHeightBasedOnChildren(historyListView, 6);
        }
    }

    /**
     * getAdapter() is called twice here, so it must return the same instance each time or item
     * clicks will not reach onDataItemClick.
     */
    public void initRecyclerView() {
        XRecyclerView recyclerView = recyclerContentLayout.getRecyclerView();
        recyclerView.setAdapter(getAdapter());
        XRecyclerViewUtil.setCommonParams(context,recyclerContentLayout);
        // Tapping the error view retries from page 1.
        recyclerContentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPage = 1;
                getData();
            }
        });
        getAdapter().setRecItemClick(new RecyclerItemCallback() {
            @Override
            public void onItemClick(int position, Object model, int tag, Object holder) {
                onDataItemClick(position, model, tag, holder);
            }
        });
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getData();
            }
            @Override
            public void onLoadMore(int page) {
                // XRecyclerView supplies the page to load; getData() reads it through mPage.
                mPage = page;
                getData();
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so history can take the freed space.
     */
    protected void visibleData(boolean boo){
        if(boo){
            recyclerContentLayout.setVisibility(View.VISIBLE);
        }else{
            recyclerContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The divider under the filter bar is shown and hidden with it.
     */
    public void visibleFilter(boolean boo){
        if(boo){
            ll_filter.setVisibility(View.VISIBLE);
            view_divider3.setVisibility(View.VISIBLE);
        }else{
            ll_filter.setVisibility(View.GONE);
            view_divider3.setVisibility(View.GONE);
        }
    }

    /**
     * History is re-read from the presenter each time it is shown, so keywords saved since the
     * last showing appear.
     */
    public void visibleHistory(boolean boo){
        if(boo){
            setHistoryData(getP().getHistoryData(getHistoryKey()));
            ll_history.setVisibility(View.VISIBLE);
            historyListView.setVisibility(View.VISIBLE);
        }else{
            ll_history.setVisibility(View.GONE);
            historyListView.setVisibility(View.GONE);
        }
    }

    public List<PopupWindowItem> getLeftItems() {
        return leftItems;
    }

    public void setLeftItems(List<PopupWindowItem> leftItems) {
        this.leftItems = leftItems;
    }

    public List<PopupWindowItem> getRightItems() {
        return rightItems;
    }

    public void setRightItems(List<PopupWindowItem> rightItems) {
        this.rightItems = rightItems;
    }

    public List<PopupWindowItem> getAreaItems() {
        return areaItems;
    }

    public List<PopupWindowItem> getBuildingItems() {
        return buildingItems;
    }

    public List<PopupWindowItem> getCampusItems() {
        return campusItems;
    }

    public void setCampusItems(List<PopupWindowItem> campusItems) {
        this.campusItems = campusItems;
    }

    public void setAreaItems(List<PopupWindowItem> areaItems) {
        this.areaItems = areaItems;
    }

    public void setBuildingItems(List<PopupWindowItem> buildingItems) {
        this.buildingItems = buildingItems;
    }

    /**
     * Lets the subclass or presenter correct the page, for example after a failed load.
     */
    public void setPage(int page){
        this.mPage = page;
    }
    /**
     * Stops the pull-to-refresh spinner once a request finishes.
     */
    public void stopRefreshing(){
        recyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
    }

    /**
     * Shows the list's error layout, whose click handler from initRecyclerView retries page 1.
     */
    public void showErrorView(){
        recyclerContentLayout.showError();
    }

    /**
     * The presenter behind getP(), which stores and clears history per key.
     */
    @Override
    public SearchBasePresent newP() {
        return new SearchBasePresent();
    }
}
