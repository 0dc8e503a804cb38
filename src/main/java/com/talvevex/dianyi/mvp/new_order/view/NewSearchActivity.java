/*
 * Asset-picking screen: it loads pages of assets from the presenter, filtered by a category
 * drop-down and a keyword, and lets the user toggle assets into a selection list. It returns the
 * joined names and ids to the caller with result code 4. The selection list itemList is shared by
 * reference with NewAssetAdapter and the selection popup's adapter, so a toggle in either view
 * changes the same list. Search history is stored through the presenter under a fixed key and is
 * shown only while the keyword field has focus. The presenter calls back into showData,
 * stopRefreshing and the other public view methods.
 */
package com.talvevex.dianyi.mvp.new_order.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.talvevex.dianyi.mvp.home.adapter.search.HistoryAdapter;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.new_order.adapter.NewAssetAdapter;
import com.talvevex.dianyi.mvp.new_order.adapter.PopUpNewAdapter;
import com.talvevex.dianyi.mvp.new_order.adapter.PopUpPopupWindowNew;
import com.talvevex.dianyi.mvp.new_order.present.NewSearchPresent;
import com.talvevex.dianyi.util.ListViewUtils;
import com.talvevex.dianyi.util.PageSizeUtil;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.util.XRecyclerViewUtil;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.drop_down_popup_window_2.DropDownPopupWindow2;

import java.util.ArrayList;
import java.util.List;

public class NewSearchActivity extends XActivity<NewSearchPresent> {
    protected User user;
    @BindView(R.id.ll_filter_left)
    LinearLayout llFilterLeft;
    @BindView(R.id.view_divider3)
    View viewDivider3;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    /**
     * Current result page: search, refresh and error retry reset it to 1, and load-more sets it to
     * the page that XRecyclerView asks for.
     */
    private int mPage;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_ll_right)
    LinearLayout titlebarLlRight;
    @BindView(R.id.view_divider2)
    View viewDivider2;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.lv_history)
    ListView lvHistory;
    @BindView(R.id.tv_filter_left)
    TextView tvFilterLeft;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.recyclerContentLayout)
    XRecyclerContentLayout recyclerContentLayout;
    @BindView(R.id.btn_new_related)
    Button btnNewRelated;
    @BindView(R.id.btn_new_show)
    Button btnShow;
    @BindView(R.id.ll_clear_history)
    LinearLayout llClearHistory;
    @BindView(R.id.rl_new_bottom)
    RelativeLayout rlNewBottom;
    @BindView(R.id.view_divider1)
    View viewDivider1;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.titlebar_iv_right)
    ImageView titlebarIvRight;

    private HistoryAdapter mHistoryAdapter;
    private DropDownPopupWindow2 mDropDownPopupWindow;
    private PopUpPopupWindowNew dropDownPopupWindow;
    /**
     * Last submitted keyword. It stays null until search() runs, which initData does once with the
     * trimmed field text.
     */
    private String search = null;
    /**
     * Ids of the last items picked in the filter drop-down. getData sends the label text of
     * tvFilterLeft, not these fields.
     */
    private String filterLeft = "";
    private String filterRight = "";
    /**
     * Tells showOrDismissFilterLeft which filter field a pick should write.
     */
    private final int FILTER_LEFT = 0;
    private final int FILTER_RIGHT = 1;
    private XRecyclerView listViewPriority;
    private NewAssetAdapter adapter;
    private String assetName = "";
    private String assetId = "";
    /**
     * Category options for the filter drop-down. The list is empty until setFilterLeftItems
     * replaces it.
     */
    List<PopupWindowItem> leftItems = new ArrayList<>();
    List<PopupWindowItem> searchItems = new ArrayList<>();
    /**
     * Current selection, mutated in place and handed to both list adapters. Replacing the
     * reference instead of mutating it would desync the views.
     */
    List<PopupWindowItem> itemList = new ArrayList<>();
    /**
     * Buffers for the comma-joined ids and names, created lazily in writeAssetToSp.
     */
    private StringBuilder stringBuilder;
    private StringBuilder sbAssets;
    @Override
    public void initData(Bundle savedInstanceState) {
        // getData later reads the org name from this user, so the screen closes before any request
        // can be made without one.
        user = AppContext.getUser();
        // A missing user shows a toast and closes the screen.
        if (user == null) {
            ToastUtils.show("获取用户信息失败，请重新登录");
            finish();
            return;
        }
        titlebarTvTitle.setText("关联资产");
        // Loads the history saved under "asset_history" into the history list.
        initHistoryAdapter(getP().getHistoryData(getHistoryKey()));
        // Start state: history hidden, results shown, category filter bar shown.
        showVisibleHistory(false);
        visibleData(true);
        isFilterLeftVisible(true);

        // Runs before search() so that the first request already carries the default category
        // label.
        initBeginFilterStr();
        getFilterData();
        initRecyclerView();
        // The first load is page 1 with the current, usually empty, keyword. It also saves that
        // keyword to history.
        search();
        initDropDownPopupWindow();


        // While the field has focus the history replaces the results. Losing focus swaps them
        // back.
        etKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                showVisibleHistory(hasFocus);
                visibleData(!hasFocus);
            }
        });
    }
    private void initDropDownPopupWindow() {
        // Created only once and reused by later toggles.
        if (dropDownPopupWindow == null) {
            dropDownPopupWindow = new PopUpPopupWindowNew(context);
        }
        dropDownPopupWindow.getXRecyclerView().verticalLayoutManager(context);
    }
    /**
     * Hides history and drops focus, which also fires the focus listener that re-shows results. It
     * then records and saves the keyword and restarts paging at page 1.
     */
    private void search() {
        showVisibleHistory(false);
        etKeyword.clearFocus();
        search = etKeyword.getText().toString().trim();
        getP().saveHistoryData(getHistoryKey(), search);
        mPage = 1;
        getData(mPage);
    }

    /**
     * 这里是资产的数据，只有显示和隐藏的操作
     */
    private void visibleData(boolean visible) {
        if (visible) {
            recyclerContentLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerContentLayout.setVisibility(View.GONE);
        }
    }

    private void isFilterLeftVisible(Boolean visible) {
        if (visible) {
            llFilter.setVisibility(View.VISIBLE);
            viewDivider3.setVisibility(View.VISIBLE);
        } else {
            llFilter.setVisibility(View.GONE);
            viewDivider3.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_search;
    }

    @Override
    public NewSearchPresent newP() {
        return new NewSearchPresent();
    }

    @OnClick({R.id.titlebar_ll_left, R.id.tv_search, R.id.ll_filter_left, R.id.ll_clear_history, R.id.ll_history, R.id.btn_new_show, R.id.btn_new_related})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:// 搜索
                // Only this button checks for an empty keyword. Picks from the history list call
                // search() directly.
                if (checkEmpty()) {
                    etKeyword.clearFocus();
                    search();
                }
                break;

            case R.id.ll_filter_left:// 分类
                showFilterLeft();
                break;
            case R.id.ll_clear_history:// 清空历史
                getP().clearHistoryData(getHistoryKey());
                showVisibleHistory(false);
                break;
            case R.id.btn_new_related:
                writeAssetToSp();
                break;
            case R.id.btn_new_show:
                // The icon is reset here first; showDropDownWindowsPop switches it to icon_hide if
                // the popup opens.
                btnShow.setBackground(getResources().getDrawable(R.drawable.icon_show));
                showDropDownWindowsPop(itemList);
                break;
            // Back returns whatever assetName and assetId hold, which start as empty strings.
            // writeAssetToSp is the only method that fills them.
            case R.id.titlebar_ll_left:
                Intent intent = new Intent();
                intent.putExtra("assetName", assetName);
                intent.putExtra("assetId", assetId);
                // Result code 4 is the same code writeAssetToSp uses, so the caller handles both
                // exits alike.
                setResult(4, intent);
                finish();
                break;
        }
    }
    private void getData(int mPage) {
        // Requests 10 items per page for the user's org, using the visible category label, an
        // empty third filter and the keyword.
        getP().getAssetList(mPage,10,user.getAcOrgName(),tvFilterLeft.getText().toString(),"", search);
    }
    public void stopRefreshing() {
        // Only stops the swipe spinner. Content state is left to the other view methods.
        recyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
    }

    public void showErrorView() {
        recyclerContentLayout.showError();
    }

    public void showEmptyView() {
        recyclerContentLayout.showEmpty();
    }

    /**
     * Joins the selection with commas and strips the trailing comma. For example, items (id "7",
     * "Switch A") and ("9", "Router") give assetId "7,9" and assetName "Switch A,Router". With
     * nothing selected it shows a toast and the screen stays open.
     */
    private void writeAssetToSp() {
        if (!Kits.Empty.check(itemList)) {
            if (stringBuilder == null) {
                stringBuilder = new StringBuilder();
            }
            if(sbAssets == null) {
                sbAssets = new StringBuilder();
            }
            for (PopupWindowItem item : itemList) {
                stringBuilder.append(item.getId() + ",");
                sbAssets.append(item.getTxt()+",");
            }
            assetName = sbAssets.deleteCharAt(sbAssets.length()-1).toString();
            assetId = stringBuilder.deleteCharAt(stringBuilder.length()-1).toString();
            Intent intent = new Intent();
            intent.putExtra("assetName",assetName);
            intent.putExtra("assetId",assetId);
            setResult(4, intent);

            finish();
        } else {
            ToastUtils.show("请选择关联资产");
        }
    }
    public void showVisibleHistory(Boolean visible) {
        if (visible) {
            llHistory.setVisibility(View.VISIBLE);
            lvHistory.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.GONE);
            lvHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Null data is ignored. The first call creates the adapter and its click listener; later calls
     * only swap the data in.
     */
    public void initHistoryAdapter(List<String> data) {
        if (data != null) {
            if (mHistoryAdapter == null) {
                mHistoryAdapter = new HistoryAdapter(context, data);
                lvHistory.setAdapter(mHistoryAdapter);
                lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A history pick fills the field, puts the cursor at the end and searches
                        // at once.
                        etKeyword.setText((CharSequence) mHistoryAdapter.getItem(position));
                        etKeyword.setSelection(etKeyword.getText().toString().length());
                        search();
                    }
                });
            } else {
                mHistoryAdapter.setData(data);
                mHistoryAdapter.notifyDataSetChanged();
            }
            // Resizes the list from its children, passing 6 as the row limit.
            ListViewUtils.setListViewHeightBasedOnChildren(lvHistory,6);
        }
    }

    private boolean checkEmpty() {
        // Text is trimmed first, so a keyword of only spaces counts as empty.
        if (TextUtils.isEmpty(etKeyword.getText().toString().trim())) {
            ToastUtils.show("请输入关键字");
            return false;
        }
        return true;
    }
    public String getHistoryKey() {
        return "asset_history";
    }

    /**
     * 显示或关闭筛选下拉框，选中某项后更新筛选条件并重新加载第一页
     */
    public void showOrDismissFilterLeft(List<PopupWindowItem> data, View view, final TextView tv, final int filterLocation) {
        if (mDropDownPopupWindow == null) {
            mDropDownPopupWindow = new DropDownPopupWindow2(context);
        }
        mDropDownPopupWindow.setData(data);
        // Marks the option whose text matches the current label.
        mDropDownPopupWindow.setAdapterSelectTxt(tv.getText().toString());
        if (!mDropDownPopupWindow.isShowing()) {
            mDropDownPopupWindow.setOnListViewItemClickListener((parent, view1, pos, id) -> {
                mDropDownPopupWindow.dismiss();
                PopupWindowItem item = mDropDownPopupWindow.getAdapter().getItem(pos);
                tv.setText(item.getTxt());
                if (filterLocation == FILTER_LEFT) {
                    filterLeft = item.getId();
                } else if (filterLocation == FILTER_RIGHT) {
                    filterRight = item.getId();
                }
                // Reloads page 1 with the new label; mPage itself is not reset here.
                getData(1);
            });
            mDropDownPopupWindow.showAsDropDown(view);
        } else {
            mDropDownPopupWindow.dismiss();
        }
    }

    /**
     * 显示或关闭已选资产的弹窗
     */
    private void showDropDownWindowsPop(List<PopupWindowItem> stringList){
        dropDownPopupWindow.setNewData(stringList);
        if(!dropDownPopupWindow.isShowing()) {
                dropDownPopupWindow.getNewAdapter().setList(itemList);
                dropDownPopupWindow.getNewAdapter().setRecItemClick(new RecyclerItemCallback<PopupWindowItem, PopUpNewAdapter.ViewHolder>() {
                    @Override
                    public void onItemClick(int position, PopupWindowItem model, int tag, PopUpNewAdapter.ViewHolder holder) {
                        super.onItemClick(position, model, tag, holder);
                        if (!itemList.contains(model)) {
                            itemList.add(model);
                        } else {
                            itemList.remove(model);
                        }
                        dropDownPopupWindow.getNewAdapter().notifyDataSetChanged();
                    }
                });
                btnShow.setBackground(getResources().getDrawable(R.drawable.icon_hide));
                dropDownPopupWindow.show();
        } else {
            //如果dropwindown 是显示的，那么，点击一下就隐藏掉
            dropDownPopupWindow.dismiss();
            btnShow.setBackground(getResources().getDrawable(R.drawable.icon_show));
        }
        // Registered on every call. When the popup closes, the icon is restored, the main list
        // redraws so removed items lose their mark, and the button count is updated.
        dropDownPopupWindow.setDismissListener(new PopUpPopupWindowNew.DismissListener() {
            @Override
            public void dismiss() {
                btnShow.setBackground(getResources().getDrawable(R.drawable.icon_show));
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    btnNewRelated.setText("全部关联(" + itemList.size() + ")");
                }
            }
        });
    }

    public void showFilterLeft() {
        showOrDismissFilterLeft(leftItems, viewDivider3, tvFilterLeft, FILTER_LEFT);
    }

    /**
     * Replaces the reference only, so an open drop-down keeps its old data until the next open.
     */
    public void setFilterLeftItems(List<PopupWindowItem> leftItems) {
        this.leftItems = leftItems;
    }

    public void getFilterData() {
        getP().getAssetSort();
    }

    public void initBeginFilterStr() {
        // Default category label that the first request filters by.
        filterLeft = "网络设备";
        tvFilterLeft.setText(filterLeft);
    }

    /**
     * Only switches result visibility on whether the page has items; the adapter data is not
     * touched.
     */
    public void setData(List<PopupWindowItem> data) {
        if (data.size() != 0) {
            visibleData(true);
        } else {
            visibleData(false);
        }
    }
    public void initRecyclerView() {
        // The adapter is built once and given itemList so it can reflect the shared selection.
        if (adapter == null) {
            adapter = new NewAssetAdapter(this);
            adapter.setList(itemList);
        }
         listViewPriority = recyclerContentLayout.getRecyclerView();
         XRecyclerViewUtil.setCommonParams(context,recyclerContentLayout);
         listViewPriority.setAdapter(adapter);
         // Tapping the error view retries from page 1.
         recyclerContentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPage = 1;
                getData(mPage);
            }
        });

        adapter.setRecItemClick(new RecyclerItemCallback<PopupWindowItem,NewAssetAdapter.ViewHolder>(){
            @Override
            public void onItemClick(int position, PopupWindowItem model, int tag, NewAssetAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Toggles by id. With ids [3,5] and a tap on 5: at i=0 there is no match and i is
                // not the last index, and at i=1 it matches and is removed. A tap on 8 finds no
                // match by i=1, the last index, and is added. An empty list skips the loop, hence
                // the else branch.
                if (!Kits.Empty.check(itemList)) {
                    for (int i = 0; i < itemList.size(); i++) {
                        if (itemList.get(i).getId().equals(model.getId())) {
                            itemList.remove(i);
                            break;
                        }
                        if (i ==(itemList.size()-1)){
                            itemList.add(model);
                            break;
                        }
                    }
                } else {
                    itemList.add(model);
                }
                adapter.notifyDataSetChanged();
                btnNewRelated.setText("全部关联("+adapter.getSelectItemsCount()+")");
                // Keeps the selection popup's data in step with the toggle.
                dropDownPopupWindow.setNewData(itemList);
            }
        });
        listViewPriority.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getData(mPage);
                // The spinner stops as soon as the request is sent, not when data arrives.
                stopRefreshing();

            }

            @Override
            public void onLoadMore(int page) {
                mPage = page;
                getData(mPage);
            }
        });
    }

    /**
     * Page 1 replaces the list or shows the empty view. Later pages append, and an empty later
     * page changes nothing. PageSizeUtil turns the total count into the last page number for
     * load-more.
     */
    public void showData(int page, List<PopupWindowItem> data, int count) {
        if (page == 1) {
            if (Kits.Empty.check(data)) {
                adapter.clearData();
                recyclerContentLayout.showEmpty();
            } else {
                adapter.setData(data);
                recyclerContentLayout.getRecyclerView().setPage(page, PageSizeUtil.countMaxPageSize(count));
            }
        } else {
            if (!Kits.Empty.check(data)) {
                adapter.addData(data);
                recyclerContentLayout.getRecyclerView().setPage(page, PageSizeUtil.countMaxPageSize(count));
            }
        }
    }
}
