/*
 * Shows saved scan-maintenance templates from a local history store in a pull-to-refresh list, and
 * opens a detail screen when a row is tapped. initData sets the title and calls initAdapter.
 * initAdapter attaches the adapter, does the first load through getList, and then makes error-view
 * taps, pull-to-refresh and load-more all call getList again. getList asks the presenter for the
 * JSON strings stored under getHistoryKey(), parses each one into a SaveTemplate, and hands the
 * shared list field to the adapter. A row's template type decides which of two screens it opens.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.view;

import android.os.Bundle;
import android.view.View;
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

import com.alibaba.fastjson.JSON;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.scan_maintenance.adapter.ScanMHAdapter;
import com.talvevex.dianyi.mvp.scan_maintenance.model.SaveTemplate;
import com.talvevex.dianyi.mvp.scan_maintenance.present.ScanMHistoryPresent;
import com.talvevex.dianyi.util.XRecyclerViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ScanMHHistoryActivity extends XActivity<ScanMHistoryPresent> {
    @BindView(R.id.recyclerContentLayout)
    XRecyclerContentLayout recyclerContentLayout;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;
    private ScanMHAdapter adapter;
    /**
     * The same list instance is handed to the adapter on every load. getList clears it before
     * refilling so that entries are not repeated.
     */
    private List<SaveTemplate> list = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("扫描历史");
        initAdapter();
    }

    private void initAdapter() {
        // The adapter is created only once. A repeated initAdapter call keeps the existing adapter
        // and its data.
        if (null == adapter) {
            adapter = new ScanMHAdapter(this);
        }
        XRecyclerView recyclerView = recyclerContentLayout.getRecyclerView();
        recyclerView.setAdapter(adapter);
        XRecyclerViewUtil.setCommonParams(context, recyclerContentLayout);
        // The first load runs before any listeners are attached, so the list is filled as soon as
        // the screen opens.
        getList();
        recyclerContentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getList();
            }
        });
        // Refresh and load-more both reload the whole stored history, and the page number is
        // ignored. Load-more therefore shows the same entries again instead of appending a next
        // page.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getList();
                // getList reads the stored history and returns before this line runs, so the
                // spinner is only cleared after the list has been rebuilt.
                stopRefreshing();
            }

            @Override
            public void onLoadMore(int page) {
                getList();
            }
        });

        adapter.setRecItemClick(new RecyclerItemCallback<SaveTemplate, ScanMHAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, SaveTemplate model, int tag, ScanMHAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // "M3" templates open the type screen, all others the item screen
                if(!model.getMltType().equals("M3")){
                    // Both targets receive the template's type and id, but each screen reads them
                    // under its own extra keys. Non-"M3" rows use
                    // "scan_maintenance_num"/"scan_maintenance_id", and "M3" rows use the "_type_"
                    // variants. The type must not be null, because equals is called on it
                    // directly.
                    Router.newIntent(context)
                            .putString("scan_maintenance_num", model.getMltType())
                            .putString("scan_maintenance_id", model.getMltId())
                            .to(ScanMItemActivity.class)
                            .launch();
                }else {
                    Router.newIntent(context)
                            .putString("scan_maintenance_type_num", model.getMltType())
                            .putString("scan_maintenance_type_id", model.getMltId())
                            .to(ScanMItemTypeActivity.class)
                            .launch();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_maintenance_his;
    }

    @Override
    public ScanMHistoryPresent newP() {
        return new ScanMHistoryPresent();
    }

    private void getList() {
        // The presenter is queried twice: once for this emptiness check and once for the loop.
        // When nothing is stored, only the empty view is shown, and neither the list nor the
        // adapter is cleared.
        if(Kits.Empty.check(getP().getHistoryData(getHistoryKey()))){
            showEmptyView();
        }else{
            list.clear();
            for(String json: getP().getHistoryData(getHistoryKey())){
                // Each stored entry is one JSON object string. fastjson throws on a malformed
                // string, which would end the load partway through.
                SaveTemplate saveTemplate = JSON.parseObject(json, SaveTemplate.class);
                list.add(saveTemplate);
            }
            adapter.setData(list);
        }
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

    @OnClick(R.id.titlebar_ll_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * The same constant key is used for the check and for the read. Scans only appear here if they
     * were stored under this exact key.
     */
    public String getHistoryKey(){
        return "scan_maintenance_history";
    }
}
