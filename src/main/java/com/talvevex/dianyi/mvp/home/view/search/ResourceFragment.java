/*
 * A search tab for resources, loading 10 per page, filtered only by a right-hand drop-down whose
 * default request value is "机房". The left filter is hidden, and its hooks do nothing.
 * getFilterData requests the sort options, which setFilterRightData stores for the drop-down, and
 * setData replaces or appends results by page as OrderFragment does.
 */
package com.talvevex.dianyi.mvp.home.view.search;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.talvevex.dianyi.mvp.home.adapter.search.ResourceAdapter;
import com.talvevex.dianyi.mvp.new_order.model.Resource;
import com.talvevex.dianyi.net.PageList;
import com.talvevex.dianyi.util.PageSizeUtil;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.List;

public class ResourceFragment extends SearchBaseFragment {
    private ResourceAdapter mAdapter;

    public static ResourceFragment newInstance() {
        ResourceFragment fragment = new ResourceFragment();
        return fragment;
    }

    @Override
    public String getHistoryKey() {
        // Key handed to the base class for this tab's search history.
        return "resource";
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new ResourceAdapter(context);
        }
        return mAdapter;
    }

    @Override
    public void getDataWithFilter(PopupWindowItem item) {

    }

    @Override
    public void onDataItemClick(int position, Object model, int tag, Object holder) {
        // The clicked model is cast to Resource and sent as "resource", the extra
        // ResourceDetailActivity reads first.
        Router.newIntent(context)
                .to(ResourceDetailActivity.class)
                .putSerializable("resource", (Resource) model)
                .launch();
    }

    @Override
    public boolean isFilterLeftVisible() {
        return false;
    }

    @Override
    public void getData() {
        // filterRight holds "机房" from setDefaultNetRequestFilterRight until the drop-down changes
        // it; the fifth argument is always empty.
        getP().getResourceList(mPage, 10, user.getAcOrgName(), filterRight, "", search);
    }

    @Override
    public void setData(int pageIndex, PageList data) {
        // On page 1, non-empty data replaces the list, while an empty result clears it and shows
        // the empty view.
        if (pageIndex == 1) {//第一次加载或搜索
            if (data != null && data.getList() != null && !Kits.Empty.check(data.getList())) {//有数据
                mAdapter.setData(data.getList());
                recyclerContentLayout.getRecyclerView().setPage(pageIndex, PageSizeUtil.countMaxPageSize(data.getTotalRecord()));
            } else {//无数据
                mAdapter.clearData();
                recyclerContentLayout.showEmpty();
            }
        } else {//不是第一页加载更多
            if (data != null && data.getList() != null && !Kits.Empty.check(data.getList())) {//有数据
                mAdapter.addData(data.getList());
                recyclerContentLayout.getRecyclerView().setPage(pageIndex, PageSizeUtil.countMaxPageSize(data.getTotalRecord()));
            }
        }
        visibleData(true);
    }

    @Override
    public void filterLeftClick() {
        //do nothing
    }

    @Override
    public void filterRightClick() {
        // rightItems stays empty until setFilterRightData stores the sort options, so an early tap
        // only shows a toast.
        if (Kits.Empty.check(rightItems)) {
            ToastUtils.show("正在加载数据,请稍后再试");
        } else {
            // The final 1 marks the right-hand filter.
            showOrDismissDropDownPopupWindow(rightItems, view_divider3, tv_filter_right, 1);
        }
    }

    @Override
    public void getFilterData() {
        // Its result is expected back through setFilterRightData.
        getP().getResourceSort();
    }

    @Override
    public void setFilterLeftData(List<PopupWindowItem> data) {
        //do nothing
    }

    @Override
    public void setFilterRightData(List<PopupWindowItem> data) {
        rightItems = data;
    }

    @Override
    public void initMyWidget() {
        //do nothing
    }

    @Override
    public void setDefaultNetRequestFilterLeft() {
        filterLeft = "";
    }

    @Override
    public void setDefaultNetRequestFilterRight() {
        // Matches getDefaultFilterRightTxt, so the initial label and the initial request agree.
        filterRight = "机房";
    }

    @Override
    public String getDefaultFilterLeftTxt() {
        return "";
    }

    @Override
    public String getDefaultFilterRightTxt() {
        return "机房";
    }
}
