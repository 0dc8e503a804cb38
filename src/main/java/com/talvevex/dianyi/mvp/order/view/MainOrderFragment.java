/*
 * Shows a team's work-order statistics as a two-column grid that can be filtered by a service type
 * and then by a catalog entry, both picked from one shared drop-down popup. initData sets up the
 * list and, when a user is present, asks the presenter for the statistics and the service-type
 * list. The presenter reports back through loadTeamStatistic, setServiceType, setServiceEntry,
 * stopRefreshing and showErrorView. Each filter change reloads the statistics with the current
 * ids. Tapping a grid cell opens MultiOrderTypeCommonActivity with an order type derived from the
 * cell's key, plus the current filter ids and texts.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerAdapter;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.order.adapter.MainOrderAdapter;
import com.talvevex.dianyi.mvp.order.model.KeyValue;
import com.talvevex.dianyi.mvp.order.present.MainOrderPresent;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.drop_down_popup_window_2.DropDownPopupWindow2;

import java.util.List;

public class MainOrderFragment extends XLazyFragment<MainOrderPresent> {

    @BindView(R.id.recyclerContentLayout)
    XRecyclerContentLayout recyclerContentLayout;
    @BindView(R.id.ll_service_type)
    LinearLayout ll_service_type;
    @BindView(R.id.ll_catalog)
    LinearLayout ll_catalog;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_catalog)
    TextView tv_catalog;
    @BindView(R.id.view_divider)
    View view_divider;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;


    /**
     * One popup serves both filters: it is created on first use, and its data and item listener
     * are replaced each time it opens.
     */
    private DropDownPopupWindow2 mDropDownPopupWindow;

    /**
     * These lists stay null until the presenter fills them through the setters; while they are
     * empty, the click handler shows a toast instead of the popup.
     */
    private List<PopupWindowItem> serviceType;
    private List<PopupWindowItem> serviceEntry;
    /**
     * An empty id or text means no filter is set; the ids go into every statistics request and the
     * ids and texts go to the detail activity.
     */
    private String serviceTypeId = "";
    private String serviceTypeTxt = "";
    private String serviceEntryId = "";
    private String serviceEntryTxt = "";

    private MainOrderAdapter mAdapter;
    private static final int ORDER_NET_REQUEST = 0x002;

    private String teamId;
    private User user;

    @Override
    public void initData(Bundle savedInstanceState) {
        // This must run before any request, because loadTeamStatistic writes into mAdapter, which
        // is created inside initRecyclerView; with no user nothing is requested and the loading
        // view stays up.
        initRecyclerView();
        user = AppContext.getUser();
        if (user != null) {
            refreshWhenTeamIdChange();
            getP().getGetServiceTypeList(user.getAcOrgName());
        }
    }

    /**
     * Rereads the team id from AppContext and reloads with the current filters; it is public so
     * the host can call it after the team changes.
     */
    public void refreshWhenTeamIdChange() {
        teamId = AppContext.getTeamId();
        getTeamStatistic();
    }

    private void getTeamStatistic() {
        // With no team id or user the request is skipped, so refresh and retry do nothing until
        // both exist.
        if (teamId != null && user != null) {
            getP().getTeamStatistic(user.getAcOrgName(), teamId, ORDER_NET_REQUEST, serviceTypeId, serviceEntryId);
        }

    }

    private void initRecyclerView() {
        XRecyclerView recyclerView = recyclerContentLayout.getRecyclerView();
        recyclerView.setAdapter(getAdapter());

        recyclerView.gridLayoutManager(context, 2)
                .horizontalDivider(R.color.C6, R.dimen.dp12)
                .verticalDivider(R.color.C6, R.dimen.dp12);

        recyclerView.addHeaderView(View.inflate(context, R.layout.view_header, null));

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setVerticalScrollBarEnabled(false);

        recyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        recyclerContentLayout.emptyView(View.inflate(context, R.layout.view_no_data, null));
        recyclerContentLayout.errorView(View.inflate(context, R.layout.view_no_net, null));
        // The loading view stays up until the presenter answers with data, an empty result or an
        // error.
        recyclerContentLayout.showLoading();

        // Tapping the error view retries the same request with the current filters.
        recyclerContentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTeamStatistic();
            }
        });

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the whole statistics request.
                getTeamStatistic();
            }

            @Override
            public void onLoadMore(int page) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_order;
    }


    @OnClick({R.id.ll_service_type, R.id.ll_catalog})
    public void onClick(View v) {
        // A catalog pick needs a service type first, because catalog entries are loaded for the
        // chosen type; each list also has to have arrived, or a loading toast appears.
        switch (v.getId()) {
            case R.id.ll_service_type:
                if (Kits.Empty.check(serviceType)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                } else {
                    showOrDismissDropDownPopupWindow(serviceType, view_divider, tv_service_type, 0);
                }
                break;
            case R.id.ll_catalog:
                if (TextUtils.isEmpty(serviceTypeId)) {
                    ToastUtils.show("请先选择服务类型");
                } else {
                    if (Kits.Empty.check(serviceEntry)) {
                        ToastUtils.show("正在加载数据,请稍后再试");
                    } else {
                        showOrDismissDropDownPopupWindow(serviceEntry, view_divider, tv_catalog, 1);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * constant 0 targets the service-type filter and 1 the catalog; the listener captures it so a
     * pick updates the right filter. Data and the label's current text, which the popup uses to
     * mark the selected item, are set on every call, and a call while the popup is showing only
     * dismisses it.
     */
    private void showOrDismissDropDownPopupWindow(List<PopupWindowItem> data, View v, TextView tv, final int constant) {
        if (mDropDownPopupWindow == null) {
            mDropDownPopupWindow = new DropDownPopupWindow2(context);
        }
        mDropDownPopupWindow.setData(data);
        mDropDownPopupWindow.setAdapterSelectTxt(tv.getText().toString());
        if (!mDropDownPopupWindow.isShowing()) {
            mDropDownPopupWindow.setOnListViewItemClickListener(new DropDownPopupWindow2.OnListViewItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id) {
                    PopupWindowItem item = mDropDownPopupWindow.getAdapter().getItem(position);
                    doSelectLogic(constant, item.getId(), item.getTxt());
                }
            });
            mDropDownPopupWindow.showAsDropDown(v);
        } else {
            mDropDownPopupWindow.dismiss();
        }

    }

    private void doSelectLogic(int constant, String itemId, String itemTxt) {
        // Picking the item whose text equals the current label toggles that filter off. For
        // example, if the type label reads A, picking A again clears the id and text and restores
        // the placeholder, while picking B stores B's id and text.
        switch (constant) {
            case 0:
                if (itemTxt.equals(tv_service_type.getText().toString())) {
                    serviceTypeId = "";
                    serviceTypeTxt = "";
                    tv_service_type.setText("服务类别");
                } else {
                    serviceTypeId = itemId;
                    serviceTypeTxt = itemTxt;
                    tv_service_type.setText(itemTxt);
                }
                // The catalog is always cleared on a type change, since its entries belong to the
                // type; the entry list is then requested for the tapped item's id in both
                // branches.
                serviceEntryId = "";
                serviceEntryTxt = "";
                tv_catalog.setText("目录");
                getP().getGetServiceEntryList(user.getAcOrgName(), itemId);
                getTeamStatistic();
                break;
            case 1:
                if (itemTxt.equals(tv_catalog.getText().toString())) {
                    serviceEntryId = "";
                    serviceEntryTxt = "";
                    tv_catalog.setText("目录");
                } else {
                    serviceEntryId = itemId;
                    serviceEntryTxt = itemTxt;
                    tv_catalog.setText(itemTxt);
                }
                getTeamStatistic();
                break;
            default:
                break;
        }
    }

    /**
     * The adapter and its click listener are created once. The listener reads the filter fields at
     * tap time, so the launched activity gets the filters current when the cell is tapped.
     */
    private RecyclerAdapter<KeyValue, MainOrderAdapter.ViewHolder> getAdapter() {
        if (mAdapter == null) {
            mAdapter = new MainOrderAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<KeyValue, MainOrderAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, KeyValue model, int tag, MainOrderAdapter.ViewHolder holder) {
                    Router.newIntent(context)
                            .to(MultiOrderTypeCommonActivity.class)
                            .putInt("order_type", getOrderType(model.getKey()))
                            .putString("service_type_id", serviceTypeId)
                            .putString("service_type_txt", serviceTypeTxt)
                            .putString("service_entry_id", serviceEntryId)
                            .putString("service_entry_txt", serviceEntryTxt)
                            .launch();
                }
            });
        }
        return mAdapter;
    }

    @Override
    public MainOrderPresent newP() {
        return new MainOrderPresent();
    }

    public static MainOrderFragment newInstance() {
        MainOrderFragment fragment = new MainOrderFragment();
        return fragment;
    }

    public void loadTeamStatistic(List<KeyValue> data) {
        // A null or empty result shows the empty view; otherwise the adapter's data is replaced.
        if (data == null || Kits.Empty.check(data)) {
            recyclerContentLayout.showEmpty();
        } else {
            mAdapter.setData(data);
        }
    }

    public void setServiceType(List<PopupWindowItem> serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceEntry(List<PopupWindowItem> serviceEntry) {
        this.serviceEntry = serviceEntry;
    }


    /**
     * The ten known cell labels map to 0 through 9 in the order listed, and any other key gives
     * -1; for example, the first label gives 0 and the last gives 9. A null key would throw
     * NullPointerException from the string switch.
     */
    private int getOrderType(String key) {
        int orderType = 0;
        switch (key) {
            case "所有工单":
                orderType = 0;
                break;
            case "当天逾期的工单":
                orderType = 1;
                break;
            case "已逾期的工单":
                orderType = 2;
                break;
            case "待受理的工单":
                orderType = 3;
                break;
            case "待响应的工单":
                orderType = 4;
                break;
            case "待解决的工单":
                orderType = 5;
                break;
            case "挂起的工单":
                orderType = 6;
                break;
            case "待回访的工单":
                orderType = 7;
                break;
            case "待关闭的工单":
                orderType = 8;
                break;
            case "已关闭的工单":
                orderType = 9;
                break;
            default:
                orderType = -1;
                break;
        }
        return orderType;
    }


    public void stopRefreshing() {
        // Ends the swipe-refresh spinner started by pull-to-refresh.
        recyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
    }

    public void showErrorView() {
        recyclerContentLayout.showError();
    }

}
