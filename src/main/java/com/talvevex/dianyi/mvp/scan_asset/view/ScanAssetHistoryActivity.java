/*
 * Lists the stored scan history and opens a detail screen for the tapped entry. initData sets the
 * title and builds the adapter, and the first load happens there. The error view, pull-to-refresh
 * and the first load all call getList, which reads the history through the presenter under the key
 * from getHistoryKey. A tap is routed by the entry's type number to the asset or resource detail
 * screen, carrying its number and id.
 */
package com.talvevex.dianyi.mvp.scan_asset.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.view.search.AssetDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.ResourceDetailActivity;
import com.talvevex.dianyi.mvp.scan_asset.adapter.ScanAssetHistoryAdapter;
import com.talvevex.dianyi.mvp.scan_asset.model.AssetOrResourceHistoryItem;
import com.talvevex.dianyi.mvp.scan_asset.present.ScanAssetHistoryPresent;
import com.talvevex.dianyi.util.ResourceAssetUtils;
import com.talvevex.dianyi.util.XRecyclerViewUtil;

public class ScanAssetHistoryActivity extends XActivity<ScanAssetHistoryPresent> {


    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerContentLayout)
    XRecyclerContentLayout recyclerContentLayout;

    private ScanAssetHistoryAdapter mAdapter;


    @Override
    public void initData(Bundle bundle) {
        tv_title.setText("扫描资产历史");
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new ScanAssetHistoryAdapter(this);
        XRecyclerView recyclerView = recyclerContentLayout.getRecyclerView();
        recyclerView.setAdapter(mAdapter);
        XRecyclerViewUtil.setCommonParams(context,recyclerContentLayout);
        // Loads straight away; the read is local and synchronous, so no loading state is shown
        // first.
        getList();
        recyclerContentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getList();
            }
        });
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Because getList finishes synchronously, the spinner can be stopped right after
                // it.
                getList();
                stopRefreshing();
            }

            @Override
            public void onLoadMore(int page) {

            }
        });
        // The position and tag arguments are unused; only the model decides where to go.
        mAdapter.setRecItemClick(new RecyclerItemCallback<AssetOrResourceHistoryItem,ScanAssetHistoryAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, AssetOrResourceHistoryItem model,int tag, ScanAssetHistoryAdapter.ViewHolder holder) {
               // The type string comes from the type number; "asset" and "resource" open their own
               // detail screens, and any other value does nothing.
               String type= ResourceAssetUtils.getTypeIsAssetOrResource(model.getTypeNum());
               if(type.equals("asset")){
                   Router.newIntent(context).to(AssetDetailActivity.class)
                           .putString("resource_or_asset_num",model.getTypeNum())
                           .putString("resource_or_asset_id",model.getId())
                           .launch();
               }else if (type.equals("resource")){
                   Router.newIntent(context).to(ResourceDetailActivity.class)
                           .putString("resource_or_asset_num",model.getTypeNum())
                           .putString("resource_or_asset_id",model.getId())
                           .launch();
               }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_asset_history;
    }

    @Override
    public ScanAssetHistoryPresent newP() {
        return new ScanAssetHistoryPresent();
    }

    private void getList(){
        // The history is read twice, once for the empty check and once for the data, so each call
        // parses the stored JSON again. A null result, returned when nothing was ever saved, shows
        // the empty view.
        if(Kits.Empty.check(getP().getHistoryData(getHistoryKey()))){
            showEmptyView();
        }else {
            mAdapter.setData(getP().getHistoryData(getHistoryKey()));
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
        onBackPressed();
    }


    /**
     * The same key has to be passed to SaveHistoryUtils.saveItemUsingJson for saved scans to
     * appear in this list.
     */
    public String getHistoryKey(){
        return "scan_asset_history";
    }



}
