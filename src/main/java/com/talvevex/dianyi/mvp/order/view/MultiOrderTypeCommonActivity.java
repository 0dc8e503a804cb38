/*
 * Lists a team's fault work orders page by page, filtered by an order type taken from the
 * launching intent, a search keyword, a service type and a service entry chosen from two
 * dropdowns. The filter fields and mPage are shared state: each filter change, refresh or retry
 * sets mPage to 1 before getTeamFaultWorkList asks the presenter for that page, while load-more
 * sets the page number that XRecyclerView passes in. Pages come back through setTeamFaultWorkList,
 * and the dropdown lists come back through setServiceType and setServiceEntry. Tapping a row opens
 * OrderDetailActivity with request code 1, and the order it returns replaces the matching row in
 * place.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.adapter.search.OrderAdapter;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.order.present.MultiOrderTypeCommonPresent;
import com.talvevex.dianyi.net.PageList;
import com.talvevex.dianyi.util.PageSizeUtil;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.util.XRecyclerViewUtil;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.drop_down_popup_window_2.DropDownPopupWindow2;

import java.util.List;

public class MultiOrderTypeCommonActivity extends XActivity<MultiOrderTypeCommonPresent> {
    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.et_keyword)
    EditText et_keyword;
    @BindView(R.id.ll_service_type)
    LinearLayout ll_service_type;
    @BindView(R.id.recyclerContentLayout)
    XRecyclerContentLayout recyclerContentLayout;

    private OrderAdapter mAdapter;
    private DropDownPopupWindow2 mDropDownPopupWindow;
    @BindView(R.id.view_divider)
    View view_divider;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_catalog)
    TextView tv_catalog;
    private User user;

    /**
     * Defaults to 0 when the intent has no "order_type" extra; it is sent with every list request
     * and picks the title.
     */
    private int orderType;
    /**
     * Filter values sent with every request. After a deselect they hold "". They hold null when
     * the launching intent carried no such extra.
     */
    private String search = "";
    private String serviceTypeId = "";
    private String serviceTypeTxt = "";
    private String serviceEntryId = "";
    private String serviceEntryTxt = "";

    /**
     * 1-based page to request next; the response handler compares it against 1 to choose between
     * replace and append.
     */
    private int mPage = 1;

    /**
     * Null or empty until loaded, and clicks on the dropdowns show a wait toast in that state.
     */
    private List<PopupWindowItem> serviceType;
    private List<PopupWindowItem> serviceEntry;

    @Override
    public void initData(Bundle savedInstanceState) {
        orderType = getIntent().getIntExtra("order_type", -1);
        serviceTypeId = getIntent().getStringExtra("service_type_id");
        serviceTypeTxt = getIntent().getStringExtra("service_type_txt");
        serviceEntryId = getIntent().getStringExtra("service_entry_id");
        serviceEntryTxt = getIntent().getStringExtra("service_entry_txt");
        // A missing extra reads as -1, and 0 makes setTitle show the all-orders title.
        if (orderType == -1) {
            orderType = 0;
        }
        setTitle();

        // The entry label is only applied when a type label exists, because entries belong to a
        // chosen type.
        if(!TextUtils.isEmpty(serviceTypeTxt)) {
            tv_service_type.setText(serviceTypeTxt);
            if(!TextUtils.isEmpty(serviceEntryTxt)) {
                tv_catalog.setText(serviceEntryTxt);
            }
        }

        // The adapter must exist before the first request, since setTeamFaultWorkList writes into
        // mAdapter.
        initRecyclerView();

        user = AppContext.getUser();
        // Without a logged-in user, neither the list nor the service types are requested.
        if(user != null) {
            getTeamFaultWorkList();

            // Only the type list is requested here; the entry list is requested in doSelectLogic
            // once a type is tapped.
            getP().getGetServiceTypeList(user.getAcOrgName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 matches the detail launch in initRecyclerView, and the detail
                // screen returns its order under "order".
                case 1:
                    FaultWork faultWork = (FaultWork) data.getSerializableExtra("order");
                    if(faultWork != null) {
                        refreshItem(faultWork);
                    }
                    break;
            }
        }
    }

    /**
     * Linear scan by fwId that replaces only the first match and redraws the list; with no match
     * the list stays as it was.
     */
    private void refreshItem(FaultWork faultWork) {
        for (int i = 0; i < mAdapter.getDataSource().size(); i++) {
            if (mAdapter.getDataSource().get(i).getFwId().equals(faultWork.getFwId())) {
                mAdapter.getDataSource().set(i, faultWork);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Requests pages of 10 with every current filter, and does nothing when no team id is set.
     */
    private void getTeamFaultWorkList() {
        if(AppContext.getTeamId() != null) {
            getP().getTeamFaultWorkList(mPage, 10, user.getAcOrgName(), AppContext.getTeamId(),
                    orderType, search, serviceTypeId, serviceEntryId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_order_type_common;
    }

    @Override
    public MultiOrderTypeCommonPresent newP() {
        return new MultiOrderTypeCommonPresent();
    }

    @OnClick({R.id.tv_search, R.id.ll_service_type, R.id.ll_catalog, R.id.titlebar_ll_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // Trimmed, so an all-space field searches with an empty keyword, restarting from
                // page 1.
                search = et_keyword.getText().toString().trim();
                mPage = 1;
                getTeamFaultWorkList();
                break;
            case R.id.ll_service_type:
                if(Kits.Empty.check(serviceType)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                    break;
                }
                showOrDismissDropDownPopupWindow(serviceType, view_divider,
                        tv_service_type, 0);
                break;
            case R.id.ll_catalog:
                // Catalog entries depend on a type, so a type must be chosen first.
                if(TextUtils.isEmpty(serviceTypeId)) {
                    ToastUtils.show("请先选择服务类型");
                    break;
                }
                if(Kits.Empty.check(serviceEntry)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                    break;
                }
                showOrDismissDropDownPopupWindow(serviceEntry, view_divider,
                        tv_catalog, 1);
                break;
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
        }
    }

    /**
     * One popup is reused. Each call reloads it with data and the label's current text so the
     * adapter can mark the selected item. A tap while it is showing dismisses it instead. The item
     * listener is set on each show so `select` routes the choice to the right dropdown: 0 for
     * type, 1 for catalog.
     */
    private void showOrDismissDropDownPopupWindow(List<PopupWindowItem> data, View parent, TextView textView, int select) {
        if(mDropDownPopupWindow == null) {
            mDropDownPopupWindow = new DropDownPopupWindow2(context);
        }
        mDropDownPopupWindow.setData(data);
        mDropDownPopupWindow.setAdapterSelectTxt(textView.getText().toString());
        if (!mDropDownPopupWindow.isShowing()) {
            mDropDownPopupWindow.setOnListViewItemClickListener(
                    (parent1, view, position, id) -> {
                        PopupWindowItem item = mDropDownPopupWindow.getAdapter().getItem(position);
                        doSelectLogic(select, item.getId(), item.getTxt());
                    }
            );
            mDropDownPopupWindow.showAsDropDown(parent);
        } else
            mDropDownPopupWindow.dismiss();
    }

    /**
     * Tapping the item that matches the current label clears that selection, otherwise it selects
     * the item. For example, with type "A" shown, tapping "A" sets serviceTypeId to "" and
     * restores the placeholder, and tapping "B" stores B's id.
     */
    private void doSelectLogic(int select, String txId, String txtTxt) {
        switch (select) {
            case 0:
                if (txtTxt.equals(tv_service_type.getText().toString())) {//点击当前选中选项时，取消选中状态
                    serviceTypeId = "";
                    serviceTypeTxt = "";
                    tv_service_type.setText("服务类别");
                } else {
                    serviceTypeId = txId;
                    serviceTypeTxt = txtTxt;
                    tv_service_type.setText(txtTxt);
                }

                // A type change invalidates the old entry choice, so the catalog is reset whether
                // the type was set or cleared.
                serviceEntryId = "";
                serviceEntryTxt = "";
                tv_catalog.setText("目录");

                // The entry list is fetched for the tapped item's id, also when that tap cleared
                // the type.
                getP().getGetServiceEntryList(user.getAcOrgName(), txId);
                mPage = 1;
                getTeamFaultWorkList();
                break;
            case 1:
                if (txtTxt.equals(tv_catalog.getText().toString())) {//点击当前选中选项时，取消选中状态
                    serviceEntryId = "";
                    serviceEntryTxt = "";
                    tv_catalog.setText("目录");
                } else {
                    serviceEntryId = txId;
                    serviceEntryTxt = txtTxt;
                    tv_catalog.setText(txtTxt);
                }
                mPage = 1;
                getTeamFaultWorkList();
                break;
        }
    }

    private void initRecyclerView() {
        mAdapter = new OrderAdapter(context);
        XRecyclerView recyclerView = recyclerContentLayout.getRecyclerView();
        recyclerView.setAdapter(mAdapter);
        XRecyclerViewUtil.setCommonParams(context, recyclerContentLayout);
        // Tapping the error view retries from page 1 with the current filters.
        recyclerContentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPage = 1;
                getTeamFaultWorkList();
            }
        });
        mAdapter.setRecItemClick(new RecyclerItemCallback<FaultWork, OrderAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, FaultWork model, int tag, OrderAdapter.ViewHolder holder) {
                // Launched for result with code 1 so onActivityResult can patch this row with the
                // edited order.
                Router.newIntent(context)
                        .to(OrderDetailActivity.class)
                        .putSerializable("order", model)
                        .requestCode(1)
                        .launch();
            }
        });

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getTeamFaultWorkList();
            }

            @Override
            public void onLoadMore(int page) {
                // The list supplies the page to load, and getTeamFaultWorkList reads it from
                // mPage.
                mPage = page;
                getTeamFaultWorkList();
            }
        });

    }

    /**
     * On page 1 the data replaces the list, or the empty view shows when nothing came back. A
     * later page appends, and an empty later page leaves the list untouched. The total record
     * count sets the maximum page, which controls further load-more calls.
     */
    public void setTeamFaultWorkList(int page, PageList<FaultWork> data) {
        if(page == 1) {
            if(data == null || data.getList() == null || Kits.Empty.check(data.getList())) {
                mAdapter.clearData();
                recyclerContentLayout.showEmpty();
            } else {
                mAdapter.setData(data.getList());
                recyclerContentLayout.getRecyclerView().setPage(page, PageSizeUtil.countMaxPageSize(data.getTotalRecord()));
            }
        } else {
            if(data == null || data.getList() == null || Kits.Empty.check(data.getList())) {
                //nothing

            } else {
                mAdapter.addData(data.getList());
                recyclerContentLayout.getRecyclerView().setPage(page, PageSizeUtil.countMaxPageSize(data.getTotalRecord()));
            }
        }
    }

    /**
     * Maps order types 0 to 9 to their titles; any other value leaves the layout's title as it is.
     */
    private void setTitle() {
        String title = null;
        switch (orderType) {
            case 0:
                title = "所有工单";
                break;
            case 1:
                title = "当天逾期的工单";
                break;
            case 2:
                title = "已逾期的工单";
                break;
            case 3:
                title = "待受理的工单";
                break;
            case 4:
                title = "待响应的工单";
                break;
            case 5:
                title = "待解决的工单";
                break;
            case 6:
                title = "挂起的工单";
                break;
            case 7:
                title = "待回访的工单";
                break;
            case 8:
                title = "待关闭的工单";
                break;
            case 9:
                title = "已关闭的工单";
                break;
        }
        if(title != null) {
            tv_title.setText(title);
        }
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public String getServiceEntryId() {
        return serviceEntryId;
    }

    public void setServiceEntryId(String serviceEntryId) {
        this.serviceEntryId = serviceEntryId;
    }

    public void setServiceType(List<PopupWindowItem> data) {
        this.serviceType = data;
    }

    public void setServiceEntry(List<PopupWindowItem> data) {
        this.serviceEntry = data;
    }

    /**
     * Lets the caller roll mPage back, for example after a failed load.
     */
    public void setPage(int page) {
        mPage = page;
    }

    /**
     * Ends the pull-to-refresh spinner, which the response handler does not do itself.
     */
    public void stopRefreshing() {
        recyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
    }

    public void showErrorView() {
        recyclerContentLayout.showError();
    }
}
