/*
 * Shows one resource's attribute list and offers buttons to open a fuller view, report a fault
 * against it, or a change action that only shows a toast. The resource comes either as a
 * serialized "resource" extra or is rebuilt from the number and id string extras. initData sets up
 * the list and asks the presenter for the attributes with the flag false; setData fills the list
 * and reveals the bottom bar, and saveScanHistory records a scan-history entry for one caller.
 */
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
import com.talvevex.dianyi.mvp.home.present.ResourceDetailPresent;
import com.talvevex.dianyi.mvp.new_order.model.Resource;
import com.talvevex.dianyi.mvp.new_order.view.NewOrderActivity;
import com.talvevex.dianyi.mvp.scan_asset.model.AssetOrResourceHistoryItem;
import com.talvevex.dianyi.mvp.scan_asset.utils.SaveHistoryUtils;
import com.talvevex.dianyi.util.ToastUtils;

import java.util.List;

public class ResourceDetailActivity extends XActivity<ResourceDetailPresent> {
    @BindView(R.id.titlebar_tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    private AssetAndResourceDetailAdapter mAdapter;
    private Resource mResource;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("资源明细");
        // The serialized extra wins; the string extras are read only when it is absent, and if
        // those are absent too, number and id are both null.
        mResource = (Resource) getIntent().getSerializableExtra("resource");
        if(mResource == null){
            String num = getIntent().getStringExtra("resource_or_asset_num");
            String id = getIntent().getStringExtra("resource_or_asset_id");
            mResource = new Resource();
            mResource.setRTypeNum(num);
            mResource.setRId(id);
        }
        mAdapter = new AssetAndResourceDetailAdapter(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.verticalLayoutManager(context);
        recyclerView.horizontalDivider(R.color.C6, R.dimen.px0);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setVerticalScrollBarEnabled(false);

        // Passes false here, while ResourceMoreDetailActivity passes true for the same call.
        getP().getARInfo(mResource.getRTypeNum(), mResource.getRId(), false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resource_detail;
    }

    @Override
    public ResourceDetailPresent newP() {
        return new ResourceDetailPresent();
    }

    @OnClick({R.id.titlebar_ll_left, R.id.btn_detail, R.id.btn_report, R.id.btn_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
            case R.id.btn_detail:
                // The same Resource object is forwarded, so the detail screen receives it directly
                // and skips its string fallback.
                Router.newIntent(context)
                        .to(ResourceMoreDetailActivity.class)
                        .putSerializable("resource", mResource)
                        .launch();
                break;
            case R.id.btn_report:
                // Sends number and id as strings, under the same keys this activity reads in its
                // own fallback.
                Router.newIntent(this)
                        .to(NewOrderActivity.class)
                        .putString("resource_or_asset_num", mResource.getRTypeNum())
                        .putString("resource_or_asset_id", mResource.getRId())
                        .launch();
                break;
            case R.id.btn_change:
                ToastUtils.show("此功能尚未开发");
                break;
        }
    }

    public void setData(List<ARInfo> data) {
        mAdapter.setData(data);
        // The bottom buttons are made visible only once data has arrived.
        ll_bottom.setVisibility(View.VISIBLE);
    }

    public void saveScanHistory(List<ARInfo> data) {
        // Defaults to -1 when the extra is absent; history is saved only when the value is 4.
        int from_where = getIntent().getIntExtra("from_where", -1);
        if (from_where == 4) {
            for (ARInfo arInfo : data) {
                // Every entry whose key contains "名称" yields one history item, with its value as
                // the name, so several matches give several saves.
                if (arInfo.getArKey().contains("名称")) {
                    AssetOrResourceHistoryItem item = new AssetOrResourceHistoryItem(mResource.getRId(), arInfo.getArValue(), mResource.getRTypeNum(), null);
                    SaveHistoryUtils.saveItemUsingJson("scan_asset_history", item);
                }
            }
        }
    }
}
