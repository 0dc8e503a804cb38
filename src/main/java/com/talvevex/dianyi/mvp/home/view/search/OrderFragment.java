/*
 * A search tab that lists fault work orders page by page, narrowed by a priority drop-down on the
 * left and a campus, area and building picker on the right. getData sends the current page, a
 * fixed page size of 10, the organisation name, the search text, the left filter and the three
 * location ids to the presenter. setData takes the result, replacing the list on page 1 and
 * appending on later pages. getFilterData asks for the priority options, which setFilterLeftData
 * stores, and for the campus list. The location picker is built in initMyWidget, so
 * filterRightClick and getAddressCheckerPopupWindow depend on that having run first.
 */
package com.talvevex.dianyi.mvp.home.view.search;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.talvevex.dianyi.mvp.home.adapter.search.OrderAdapter;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;
import com.talvevex.dianyi.net.PageList;
import com.talvevex.dianyi.util.PageSizeUtil;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.address_checked_popup_window.AddressCheckerPopupWindow;

import java.util.List;
import java.util.Map;

public class OrderFragment extends SearchBaseFragment {
    /**
     * Created lazily by getAdapter and then reused; setData uses it directly, so getAdapter must
     * have been called before any data arrives.
     */
    private OrderAdapter mAdapter;

    /**
     * Null until initMyWidget creates it.
     */
    private AddressCheckerPopupWindow mAddressCheckerPopupWindow;//位置筛选弹窗

    public static OrderFragment newInstance() {
        OrderFragment fragment = new OrderFragment();
        return fragment;
    }

    @Override
    public String getHistoryKey() {
        // Key handed to the base class for this tab's search history.
        return "order_history";
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new OrderAdapter(context);
        }
        return mAdapter;
    }

    @Override
    public void getDataWithFilter(PopupWindowItem item) {

    }

    @Override
    public void onDataItemClick(int position, Object model, int tag, Object holder) {
        // The clicked model is cast to FaultWork and passed whole, as a serializable extra under
        // "order".
        Router.newIntent(context)
                .to(OrderDetailActivity.class)
                .putSerializable("order", (FaultWork) model)
                .launch();
    }

    @Override
    public boolean isFilterLeftVisible() {
        return true;
    }

    @Override
    public void getData() {
        // The three location ids stay empty strings until a location is committed in the picker.
        getP().getFaultWorkList(mPage, 10, user.getAcOrgName(), search, filterLeft, campusId, areaId, buildingId);
    }

    @Override
    public void setData(int pageIndex, PageList data) {
        if (pageIndex == 1) {//第一次加载或搜索
            if (data != null && data.getList() != null && !Kits.Empty.check(data.getList())) {//有数据
                mAdapter.setData(data.getList());
                // The total page count comes from the total record count, which tells the list
                // when load-more has reached the last page.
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
        // Runs on every branch, including the empty first page.
        visibleData(true);
    }

    @Override
    public void filterLeftClick() {
        // leftItems stays empty until setFilterLeftData stores the priority options, so an early
        // tap only shows a toast.
        if (Kits.Empty.check(leftItems)) {
            ToastUtils.show("正在加载数据,请稍后再试");
        } else {
            // The final 0 marks the left-hand filter; ResourceFragment passes 1 for its right-hand
            // one.
            showOrDismissDropDownPopupWindow(leftItems, view_divider3, tv_filter_left, 0);
        }
    }

    @Override
    public void filterRightClick() {
        // The popup's campus items are empty until the campus list has loaded; after that each tap
        // toggles the popup open or shut.
        if (Kits.Empty.check(mAddressCheckerPopupWindow.getCampusItems())) {
            ToastUtils.show("正在加载数据");
        } else {
            if (!mAddressCheckerPopupWindow.isShowing()) {
                mAddressCheckerPopupWindow.show();
            } else {
                mAddressCheckerPopupWindow.dismiss();
            }
        }
    }

    @Override
    public void getFilterData() {
        // Requests the priority options for the left drop-down and the campus list for the picker;
        // the two requests are independent of each other.
        getP().getSelectItemLis(user.getAcOrgName(), "fwPriority");
        getP().getCampusList(user.getAcOrgName());
    }

    @Override
    public void setFilterLeftData(List<PopupWindowItem> data) {
        leftItems = data;
    }

    @Override
    public void setFilterRightData(List<PopupWindowItem> data) {
    }

    /**
     * Start as empty strings; onEmptySelection puts them back to empty.
     */
    private String campusId = "";
    private String areaId = "";
    private String buildingId = "";

    @Override
    public void initMyWidget() {
        mAddressCheckerPopupWindow = new AddressCheckerPopupWindow(context);
        // The popup is given this fragment's presenter and user.
        mAddressCheckerPopupWindow.setP(getP());
        mAddressCheckerPopupWindow.setUser(user);
        mAddressCheckerPopupWindow.setOnCommitListener(new AddressCheckerPopupWindow.OnCommitListener() {
            @Override
            public void onCommit(Map<String, String> map, String info) {
                // A key missing from the map yields null, which getData then passes on as it is.
                campusId = map.get("campus");
                areaId = map.get("area");
                buildingId = map.get("building");
                tv_filter_right.setText(info);
                // Resetting to page 1 makes setData replace the list rather than append to it.
                mPage = 1;
                getData();
            }
        });
        mAddressCheckerPopupWindow.setOnEmptySelectionListener(new AddressCheckerPopupWindow.OnEmptySelectionListener() {
            @Override
            public void onEmptySelection() {
                campusId = "";
                areaId = "";
                buildingId = "";
                // The label goes back to its default text, "位置".
                tv_filter_right.setText(getDefaultFilterRightTxt());
                mPage = 1;
                getData();
            }
        });
    }

    @Override
    public void setDefaultNetRequestFilterLeft() {
        // The priority filter sent with requests starts out empty.
        filterLeft="";
    }

    @Override
    public void setDefaultNetRequestFilterRight() {
        //无 左右筛选通过下拉框选择的结果请求
    }

    @Override
    public String getDefaultFilterLeftTxt() {
        return "优先级";
    }

    @Override
    public String getDefaultFilterRightTxt() {
        return "位置";
    }

    /**
     * Returns null if called before initMyWidget.
     */
    public AddressCheckerPopupWindow getAddressCheckerPopupWindow() {
        return mAddressCheckerPopupWindow;
    }
}
