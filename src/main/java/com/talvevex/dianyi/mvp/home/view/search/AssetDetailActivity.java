package com.talvevex.dianyi.mvp.home.view.search;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.adapter.search.AssetAndResourceDetailAdapter;
import com.talvevex.dianyi.mvp.home.model.ARInfo;
import com.talvevex.dianyi.mvp.home.present.AssetDetailPresent;
import com.talvevex.dianyi.mvp.new_order.model.Asset;
import com.talvevex.dianyi.mvp.new_order.view.NewOrderActivity;
import com.talvevex.dianyi.mvp.scan_asset.model.AssetOrResourceHistoryItem;
import com.talvevex.dianyi.mvp.scan_asset.utils.SaveHistoryUtils;
import com.talvevex.dianyi.util.ToastUtils;

import java.util.List;

/**
 * Shows the attribute rows of one asset. It is opened either with a serialized Asset under "asset"
 * or with the num/id string extras, as ResourceDetailActivity is for resources.
 */
public class AssetDetailActivity extends XActivity<AssetDetailPresent> {
    @BindView(R.id.titlebar_tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    private AssetAndResourceDetailAdapter mAdapter;
    private Asset mAsset;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("资产明细");
        mAsset = (Asset) getIntent().getSerializableExtra("asset");
        // Without a serialized Asset, one is built from the two string extras.
        if(mAsset == null){
            String num = getIntent().getStringExtra("resource_or_asset_num");
            String id = getIntent().getStringExtra("resource_or_asset_id");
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

        getP().getARInfo(mAsset.getATypeNum(), mAsset.getAId(), false);
    }

    /**
     * Same screen as ResourceDetailActivity's.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_resource_detail;
    }

    @Override
    public AssetDetailPresent newP() {
        return new AssetDetailPresent();
    }

    @OnClick({R.id.titlebar_ll_left, R.id.btn_detail, R.id.btn_report, R.id.btn_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
            case R.id.btn_detail:
                Router.newIntent(context)
                        .to(AssetMoreDetailActivity.class)
                        .putSerializable("asset", mAsset)
                        .launch();
                break;
            case R.id.btn_report:
                Router.newIntent(this)
                        .to(NewOrderActivity.class)
                        .putString("resource_or_asset_num", mAsset.getATypeNum())
                        .putString("resource_or_asset_id", mAsset.getAId())
                        .launch();
                break;
            case R.id.btn_change:
                ToastUtils.show("此功能尚未开发");
                break;
        }
    }

    public void setData(List<ARInfo> data) {
        mAdapter.setData(data);
        ll_bottom.setVisibility(View.VISIBLE);
    }

    public void saveScanHistory(List<ARInfo> data) {
        // Only after a scan (from_where 4), as in ResourceDetailActivity.
        int from_where = getIntent().getIntExtra("from_where", -1);
        if (from_where == 4) {
            for (ARInfo arInfo : data) {
                if (arInfo.getArKey().contains("名称")) {
                    AssetOrResourceHistoryItem item = new AssetOrResourceHistoryItem(mAsset.getAId(), arInfo.getArValue(), mAsset.getATypeNum(), null);
                    SaveHistoryUtils.saveItemUsingJson("scan_asset_history", item);
                }
            }
        }
    }
}
