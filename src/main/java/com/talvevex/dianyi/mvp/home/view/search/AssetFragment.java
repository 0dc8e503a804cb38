package com.talvevex.dianyi.mvp.home.view.search;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.talvevex.dianyi.mvp.new_order.model.Asset;
import com.talvevex.dianyi.mvp.order.adapter.OrderAssetAdapter;
import com.talvevex.dianyi.net.PageList;
import com.talvevex.dianyi.util.PageSizeUtil;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Asset search tab. The right filter is the asset category and the left one the asset state; under
 * the category "软件应用" the left filter offers the software states instead.
 */
public class AssetFragment extends SearchBaseFragment {
    private static final String SOFTWARE_APP = "软件应用";

    private OrderAssetAdapter mAdapter;

    /**
     * State options used while the right filter is "软件应用". Filled by setSoftwareAppLeftData.
     */
    private List<PopupWindowItem> softwareAppLeftItems = new ArrayList<>();

    public static AssetFragment newInstance() {
        AssetFragment fragment = new AssetFragment();
        return fragment;
    }

    @Override
    public String getHistoryKey() {
        return "asset";
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new OrderAssetAdapter(context);
        }
        return mAdapter;
    }

    @Override
    public void getDataWithFilter(PopupWindowItem item) {

    }

    @Override
    public void onDataItemClick(int position, Object model, int tag, Object holder) {
        Router.newIntent(context)
                .to(AssetDetailActivity.class)
                .putSerializable("asset", (Asset) model)
                .launch();
    }

    @Override
    public boolean isFilterLeftVisible() {
        return true;
    }

    @Override
    public void getData() {
        // Page size is fixed at 10. The category goes as type and the state as state.
        getP().getAssetList(mPage, 10, user.getAcOrgName(), filterRight, filterLeft, search);
    }

    @Override
    public void setData(int pageIndex, PageList data) {
        // Same merge rules as the other search tabs.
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
        List<PopupWindowItem> items = SOFTWARE_APP.equals(filterRight) ? softwareAppLeftItems : leftItems;
        if (Kits.Empty.check(items)) {
            ToastUtils.show("正在加载数据,请稍后再试");
        } else {
            showOrDismissDropDownPopupWindow(items, view_divider3, tv_filter_left, 0);
        }
    }

    @Override
    public void filterRightClick() {
        if (Kits.Empty.check(rightItems)) {
            ToastUtils.show("正在加载数据,请稍后再试");
        } else {
            showOrDismissDropDownPopupWindow(rightItems, view_divider3, tv_filter_right, 1);
        }
    }

    @Override
    public void getFilterData() {
        getP().getAssetSort();
        getP().getSelectItemLis(user.getAcOrgName(), "aState");
        getP().getSelectItemLis(user.getAcOrgName(), "aSoftwareState");
    }

    @Override
    public void setFilterLeftData(List<PopupWindowItem> data) {
        leftItems = data;
    }

    public void setSoftwareAppLeftData(List<PopupWindowItem> data) {
        softwareAppLeftItems = data;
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
        // An empty value means no state filter in the request.
        filterLeft = "";
    }

    @Override
    public void setDefaultNetRequestFilterRight() {
        // Must match getDefaultFilterRightTxt, as in ResourceFragment.
        filterRight = "机柜";
    }

    @Override
    public String getDefaultFilterLeftTxt() {
        return "状态";
    }

    @Override
    public String getDefaultFilterRightTxt() {
        return "机柜";
    }
}
