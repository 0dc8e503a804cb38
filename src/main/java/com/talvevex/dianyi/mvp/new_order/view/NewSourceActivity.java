/*
 * Lets the user pick resources from a paged, filterable list and returns them to the calling
 * screen. initData checks the logged-in user, sets the default "机房" filter, builds the lists and
 * runs the first search. Presenter results come back through showData, setData and
 * setFilterRightItems. Taps on list rows and on the selection popup both edit the shared itemList.
 * On the titlebar back button or the "全部关联" button, setResult(8) hands back the selected names and
 * a type/id string before finishing.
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
import com.talvevex.dianyi.mvp.new_order.present.NewRecoursePresent;
import com.talvevex.dianyi.util.ListViewUtils;
import com.talvevex.dianyi.util.PageSizeUtil;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.util.XRecyclerViewUtil;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.drop_down_popup_window_2.DropDownPopupWindow2;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword search, history, category filter and multi-select all share one page counter and one
 * selection list.
 */
public class NewSourceActivity extends XActivity<NewRecoursePresent> {


    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.view_divider1)
    View viewDivider1;

    @BindView(R.id.view_divider2)
    View viewDivider2;
    //历史记录
    @BindView(R.id.ll_clear_history)
    LinearLayout llClearHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.lv_history)
    ListView lvHistory;

    @BindView(R.id.tv_filter_left)
    TextView tvFilterLeft;
    @BindView(R.id.view_divider3)
    View viewDivider3;
    @BindView(R.id.ll_filter_left)
    LinearLayout llFilterLeft;

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    //筛选项
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;

    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;

    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_ll_right)
    LinearLayout titlebarLlRight;
    @BindView(R.id.recyclerContentLayout)
    XRecyclerContentLayout recyclerContentLayout;

    private HistoryAdapter mHistoryAdapter;
    private DropDownPopupWindow2 mDropDownPopupWindow;

    /**
     * Page last requested; reset to 1 by a new search, refresh, error retry or filter change, and
     * set to the pager's value on load more.
     */
    private int mPage;

    /**
     * Trimmed keyword of the last search; null until search() first runs, and then passed to every
     * page request.
     */
    private String search = null;
    private String filterLeft = "";
    private String filterRight = "";
    /**
     * Tags passed to showOrDismissFilterLeft to choose which field stores the picked filter id.
     */
    private final int FILTER_LEFT = 0;
    private final int FILTER_RIGHT = 1;
    @BindView(R.id.titlebar_iv_right)
    ImageView titlebarIvRight;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.rl_new_bottom)
    RelativeLayout rlNewBottom;
    @BindView(R.id.btn_new_related)
    Button btnNewRelated;
    @BindView(R.id.btn_new_show)
    Button btnShow;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * Read in initData; the activity finishes at once when it is null, so getData can use it
     * without a check.
     */
    protected User user;
    private PopUpPopupWindowNew dropDownPopupWindow;
    private NewAssetAdapter adapter;
    private XRecyclerView listViewPriority;
    private StringBuilder stringBuilder;
    private String textView = "";
    private String textViewId = "";
    private StringBuilder sbResources;
    private String resourceName = "", resourceId = "";
    private Boolean flag = false;
    /**
     * rightItems holds the filter options the category dropdown shows; it is replaced by
     * setFilterRightItems.
     */
    List<PopupWindowItem> leftItems = new ArrayList<>();
    List<PopupWindowItem> rightItems = new ArrayList<>();
    List<PopupWindowItem> searchItems = new ArrayList<>();
    /**
     * Selected resources. The same list object goes to the main adapter and to the selection
     * popup, so edits made through either are visible in both.
     */
    List<PopupWindowItem> itemList = new ArrayList<>();
    List<String> itemId = new ArrayList<>();


    @Override
    public void initData(Bundle savedInstanceState) {
        // The user's org name is needed for every resource request, so without a user the screen
        // cannot work.
        user = AppContext.getUser();
        if (user == null) {
            ToastUtils.show("获取用户信息失败，请重新登录");
            finish();
            return;
        }
        titlebarTvTitle.setText("关联资源");

        //历史记录显示
        initHistoryAdapter(getP().getHistoryData(getHistoryKey()));
        //默认情况下不显示历史记录
        showVisibleHistory(false);
        isFilterLeftVisible(true);
        visibleData(true);
        // Must run before search() because getData reads the filter label text that this sets.
        initBeginFilterRightStr();
        getFilterRescourceData();
        initRecyclerView();
        search();
        initDropDownPopupWindow();

        // While the keyword box has focus the history list replaces the results; losing focus
        // reverses this.
        etKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                showVisibleHistory(hasFocus);
                visibleData(!hasFocus);
            }
        });

    }

    private void initDropDownPopupWindow() {
        if (dropDownPopupWindow == null) {
            dropDownPopupWindow = new PopUpPopupWindowNew(context);
        }
        // Runs on every init and gives the popup's recycler a vertical layout.
        dropDownPopupWindow.getXRecyclerView().verticalLayoutManager(context);
    }


    /**
     * Saves the keyword to history and restarts paging at page 1, so the results show only the new
     * query.
     */
    private void search() {
        showVisibleHistory(false);
        etKeyword.clearFocus();
        search = etKeyword.getText().toString().trim();
        getP().saveHistoryData(getHistoryKey(), search);
        mPage = 1;
        getData(mPage);
    }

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


    /**
     * The adapter is created once and bound to itemList; later calls reuse it.
     */
    public void initRecyclerView() {
        if (adapter == null) {
            adapter = new NewAssetAdapter(this);
            adapter.setList(itemList);
        }

        listViewPriority = recyclerContentLayout.getRecyclerView();
        XRecyclerViewUtil.setCommonParams(context, recyclerContentLayout);

        listViewPriority.setAdapter(adapter);
        // Tapping the error view retries from the first page.
        recyclerContentLayout.getErrorView().setOnClickListener(v -> {
            mPage = 1;
            getData(mPage);
        });

        adapter.setRecItemClick(new RecyclerItemCallback<PopupWindowItem, NewAssetAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, PopupWindowItem model, int tag, NewAssetAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Toggles membership by id. With [A,B] selected, tapping C finds no match, reaches
                // the last index and adds C; tapping B matches at index 1 and removes it. An empty
                // list just adds.
                if (!Kits.Empty.check(itemList)) {
                    for (int i = 0; i < itemList.size(); i++) {
                        if (itemList.get(i).getId().equals(model.getId())) {
                            itemList.remove(i);
                            break;
                        } else {
                            if (i == itemList.size() - 1) {
                                itemList.add(model);
                                break;
                            }
                        }
                    }
                } else {
                    itemList.add(model);
                }

                adapter.notifyDataSetChanged();
                // This label uses the adapter's own count of selected rows.
                btnNewRelated.setText("全部关联(" + adapter.getSelectItemsCount() + ")");
                // Keeps the popup's contents in step with the new selection.
                dropDownPopupWindow.setNewData(itemList);
            }
        });

        listViewPriority.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getData(mPage);
                // The spinner is stopped right after the request is sent, without waiting for the
                // reply.
                stopRefreshing();
            }

            @Override
            public void onLoadMore(int page) {
                // The page number comes from XRecyclerView's own counter.
                mPage = page;
                getData(mPage);
            }
        });
    }

    public void stopRefreshing() {
        recyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
    }

    public void showErrorView() {
        recyclerContentLayout.showError();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_search;
    }


    @Override
    public NewRecoursePresent newP() {
        return new NewRecoursePresent();
    }

    /**
     * One handler for all the click-bound views, dispatched by view id.
     */
    @OnClick({R.id.titlebar_ll_left, R.id.tv_search, R.id.ll_filter_left, R.id.ll_clear_history, R.id.ll_history, R.id.btn_new_show, R.id.btn_new_related})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Blank keywords are rejected with a toast and no request is made.
                if (checkEmpty()) {
                    if (searchItems.size() != 0) {
                        searchItems.clear();
                    }
                    etKeyword.clearFocus();
                    search();
                }
                break;
            case R.id.ll_filter_left:
                showFilterLeft();
                break;
            case R.id.ll_clear_history:
                getP().clearHistoryData(getHistoryKey());
                showVisibleHistory(false);
                break;
            case R.id.btn_new_related:
                writeResourceToSp();
                break;
            case R.id.btn_new_show:
                // Sets the show icon before the popup toggle. Opening then swaps it to the hide
                // icon, and closing sets show again.
                btnShow.setBackground(getResources().getDrawable(R.drawable.icon_show));
                showDropDownWindowsPop(itemList);
                break;
            case R.id.titlebar_ll_left:
                // Returns the resourceName and resourceId fields with the same result code as the
                // confirm path. They stay empty unless writeResourceToSp has filled them.
                Intent intent = new Intent();
                intent.putExtra("resourceName", resourceName);
                intent.putExtra("resourceId", resourceId);
                setResult(8, intent);
                finish();
                break;
        }
    }

    private void getData(int page) {
        // Fixed page size of 10. The category filter is read from the label text, not from the
        // stored filter id.
        getP().getResourceList(page, 10, user.getAcOrgName(), tvFilterLeft.getText().toString(), "", search);
    }

    /**
     * Builds the result strings from itemList. For items (机房, id 7, name X) and (光缆, id 3, name
     * Y), the id string is "4,7;1,3" and the name string is "X,Y". The trailing separator is
     * removed with deleteCharAt.
     */
    private void writeResourceToSp() {
        // With nothing selected, a toast is shown and the activity stays open.
        if (!Kits.Empty.check(itemList)) {
            if (stringBuilder == null) {
                stringBuilder = new StringBuilder();
            }
            if (sbResources == null) {
                sbResources = new StringBuilder();
            }

            for (PopupWindowItem item : itemList) {
                stringBuilder.append(numberType(item.getaType()) + "," + item.getId() + ";");
                sbResources.append(item.getTxt() + ",");
            }

            resourceName = sbResources.deleteCharAt(sbResources.length() - 1).toString();
            resourceId = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();

            Intent intent = new Intent();
            intent.putExtra("resourceName", resourceName);
            intent.putExtra("resourceId", resourceId);
            setResult(8, intent);
            finish();
        } else {
            ToastUtils.show("请选择关联资源");
        }
    }

    /**
     * 光缆-1，出口带宽-2，管井-3，机房-4，设备间-4
     */
    private int numberType(String type) {
        // Any type that matches none of the labels maps to 0. Because every check runs, a later
        // match would overwrite an earlier one, but the labels are all distinct.
        int number = 0;
        if (type.equals("光缆")) {
            number = 1;
        }
        if (type.equals("出口带宽")) {
            number = 2;
        }
        if (type.equals("管井")) {
            number = 3;
        }
        // Both labels share code 4.
        if (type.equals("机房") || type.equals("设备间")) {
            number = 4;
        }
        return number;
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

    public void initHistoryAdapter(List<String> data) {
        // Null history data is ignored. The first non-null call creates the adapter and its click
        // listener, and later calls only replace the data.
        if (data != null) {
            if (mHistoryAdapter == null) {
                mHistoryAdapter = new HistoryAdapter(context, data);
                lvHistory.setAdapter(mHistoryAdapter);
                lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking a history entry fills the box and puts the cursor at the end. It
                        // then searches directly, without the blank check used by the search
                        // button.
                        etKeyword.setText((CharSequence) mHistoryAdapter.getItem(position));
                        etKeyword.setSelection(etKeyword.getText().toString().length());
                        search();
                    }
                });
            } else {
                mHistoryAdapter.setData(data);
                mHistoryAdapter.notifyDataSetChanged();
            }
            // Resizes the history ListView from its children through ListViewUtils, passing 6.
            ListViewUtils.setListViewHeightBasedOnChildren(lvHistory, 6);
        }
    }

    private boolean checkEmpty() {
        if (TextUtils.isEmpty(etKeyword.getText().toString().trim())) {
            ToastUtils.show("请输入关键字");
            return false;
        }
        return true;
    }

    public String getHistoryKey() {
        return "resource_history";
    }

    /**
     * Toggles the shared dropdown. If it is showing, the call dismisses it; otherwise it loads
     * data and the current label as the selection, then shows it under view. A pick writes the
     * text into tv, stores the id by filterLocation, and reloads page 1.
     */
    public void showOrDismissFilterLeft(List<PopupWindowItem> data, View view, TextView tv, int filterLocation) {
        if (mDropDownPopupWindow == null) {
            mDropDownPopupWindow = new DropDownPopupWindow2(context);
        }

        // Data and selected text are refreshed even when the call only dismisses.
        mDropDownPopupWindow.setData(data);
        mDropDownPopupWindow.setAdapterSelectTxt(tv.getText().toString());
        if (!mDropDownPopupWindow.isShowing()) {
            mDropDownPopupWindow.setOnListViewItemClickListener((parent, itemView, position, id) -> {
                mDropDownPopupWindow.dismiss();
                PopupWindowItem item = mDropDownPopupWindow.getAdapter().getItem(position);
                tv.setText(item.getTxt());

                if (filterLocation == FILTER_LEFT) {
                    filterLeft = item.getId();
                } else if (filterLocation == FILTER_RIGHT) {
                    filterRight = item.getId();
                }
                getData(1);
            });
            mDropDownPopupWindow.showAsDropDown(view);
        } else {
            mDropDownPopupWindow.dismiss();
        }
    }

    /**
     * Shows or hides the popup of selected items and switches btnShow between the hide and show
     * icons.
     */
    private void showDropDownWindowsPop(List<PopupWindowItem> stringList) {
        dropDownPopupWindow.setNewData(stringList);
        if (!dropDownPopupWindow.isShowing()) {
            dropDownPopupWindow.getNewAdapter().setList(itemList);
            dropDownPopupWindow.getNewAdapter().setRecItemClick(new RecyclerItemCallback<PopupWindowItem, PopUpNewAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, PopupWindowItem model, int tag, PopUpNewAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Toggles with contains/remove, so it compares by PopupWindowItem equality,
                    // while the main list compares by getId.
                    if (itemList.contains(model)) {
                        itemList.remove(model);
                    } else {
                        itemList.add(model);
                    }
                    dropDownPopupWindow.getNewAdapter().notifyDataSetChanged();
                }
            });
            btnShow.setBackground(getResources().getDrawable(R.drawable.icon_hide));
            dropDownPopupWindow.show();
        } else {
            dropDownPopupWindow.dismiss();
            btnShow.setBackground(getResources().getDrawable(R.drawable.icon_show));

        }
        // Re-registered on every toggle. On dismiss it restores the show icon, then redraws the
        // main list and relabels the button with itemList.size() so popup removals show there.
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


    //设置筛选项，左边的被选择的数据
    public void setFilterRightItems(List<PopupWindowItem> rightItems) {
        // The list is stored as given, and showFilterLeft offers it as the filter options.
        this.rightItems = rightItems;
    }

    public void showFilterLeft() {
        showOrDismissFilterLeft(rightItems, viewDivider3, tvFilterLeft, FILTER_LEFT);
    }


    /**
     * Asks the presenter for the resource sort categories.
     */
    public void getFilterRescourceData() {
        getP().getResourceSort();
    }

    /**
     * 默认筛选条件
     */
    public void initBeginFilterRightStr() {
        // Fills both the stored value and the label; the label is what getData sends.
        filterRight = "机房";
        tvFilterLeft.setText(filterRight);

    }

    /**
     * Only toggles the results area by list size; a null list would throw here.
     */
    public void setData(List<PopupWindowItem> data) {
        if (data.size() != 0) {
            visibleData(true);
        } else {
            visibleData(false);
        }
    }

    public void showData(int index, List<PopupWindowItem> items, int totalRecord) {
        // Page 1 replaces the adapter contents or shows the empty view. Later pages append, and an
        // empty later page leaves the list as it is.
        if (index == 1) {
            if (items != null && !Kits.Empty.check(items)) {
                adapter.setData(items);
                // Gives the pager the page count derived from totalRecord, which governs whether
                // load more continues.
                recyclerContentLayout.getRecyclerView().setPage(index, PageSizeUtil.countMaxPageSize(totalRecord));
            } else {
                adapter.clearData();
                recyclerContentLayout.showEmpty();
            }

        } else {
            if (items != null && !Kits.Empty.check(items)) {
                adapter.addData(items);
                recyclerContentLayout.getRecyclerView().setPage(index, PageSizeUtil.countMaxPageSize(totalRecord));
            }
        }
        adapter.notifyDataSetChanged();

    }

    public void showEmptyView() {
        recyclerContentLayout.showEmpty();
    }

}
