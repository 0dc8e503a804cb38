/*
 * Shows every attribute of one asset as a vertical list. initData works out which asset is meant
 * from the intent, sets up the adapter and the list, and then asks the presenter for that asset's
 * attribute info by type number and id. setData later swaps the fetched ARInfo rows into the
 * adapter. The title bar's back button only calls onBackPressed.
 */
package com.talvevex.dianyi.mvp.home.view.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.adapter.search.AssetAndResourceDetailAdapter;
import com.talvevex.dianyi.mvp.home.model.ARInfo;
import com.talvevex.dianyi.mvp.home.present.AssetMoreDetailPresent;
import com.talvevex.dianyi.mvp.new_order.model.Asset;

import java.util.List;

/**
 * Full attribute view of one asset, reached from AssetDetailActivity's detail button ("asset") or
 * through the num/id string extras.
 */
public class AssetMoreDetailActivity extends XActivity<AssetMoreDetailPresent> {
    @BindView(R.id.titlebar_tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private AssetAndResourceDetailAdapter mAdapter;
    /**
     * The asset whose type number and id drive the request. It is either the serialized extra or a
     * stub built from the two string extras.
     */
    private Asset mAsset;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("资产详细");
        mAsset = (Asset) getIntent().getSerializableExtra("asset");
        // On the string-extras path, only the type number and id are set on a fresh Asset, and
        // these are the only two fields the request below reads. If those extras are missing too,
        // both values stay null and are sent as null.
        if (mAsset == null) {
            final String num = getIntent().getStringExtra("resource_or_asset_num");
            final String id = getIntent().getStringExtra("resource_or_asset_id");
            mAsset = new Asset();
            mAsset.setATypeNum(num);
            mAsset.setAId(id);
        }

        mAdapter = new AssetAndResourceDetailAdapter(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.verticalLayoutManager(context);
        recyclerView.horizontalDivider(R.color.C6, R.dimen.px0);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setVerticalScrollBarEnabled(false);

        log(mAsset.getATypeNum()+" "+mAsset.getAId());
        // This is issued last, after mAdapter exists, so a result passed to setData always finds
        // an adapter to fill.
        getP().getARInfo(mAsset.getATypeNum(),mAsset.getAId(), true);
    }

    /**
     * Same screen as ResourceMoreDetailActivity's.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_resource_more_detail;
    }

    @Override
    public AssetMoreDetailPresent newP() {
        return new AssetMoreDetailPresent();
    }

    @OnClick(R.id.titlebar_ll_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
        }
    }

    /**
     * Replaces all rows at once. It needs initData to have run, because mAdapter is created there.
     */
    public void setData(List<ARInfo> data) {
        mAdapter.setData(data);
    }
}
