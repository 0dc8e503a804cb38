/*
 * Shows the full attribute list of one resource; the only action is the back button. It finds the
 * resource the same way ResourceDetailActivity does, from the serialized "resource" extra or else
 * from the number and id string extras. It requests the attributes with the flag set to true, and
 * setData then fills the list.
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
import com.talvevex.dianyi.mvp.home.present.ResourceMoreDetailPresent;
import com.talvevex.dianyi.mvp.new_order.model.Resource;

import java.util.List;

public class ResourceMoreDetailActivity extends XActivity<ResourceMoreDetailPresent> {
    @BindView(R.id.titlebar_tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private AssetAndResourceDetailAdapter mAdapter;
    private Resource mResource;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("资源详细");
        // When the serialized extra is absent, the resource is rebuilt from the string extras; if
        // those are missing too, both values are null.
        mResource = (Resource) getIntent().getSerializableExtra("resource");
        if (mResource == null) {
            final String num = getIntent().getStringExtra("resource_or_asset_num");
            final String id = getIntent().getStringExtra("resource_or_asset_id");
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

        // Logs the number and id being requested.
        log(mResource.getRTypeNum()+" "+mResource.getRId());
        // The true flag differs from the false that ResourceDetailActivity sends.
        getP().getARInfo(mResource.getRTypeNum(),mResource.getRId(), true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resource_more_detail;
    }

    @Override
    public ResourceMoreDetailPresent newP() {
        return new ResourceMoreDetailPresent();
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
     * Replaces the list; unlike ResourceDetailActivity, no bottom bar is shown.
     */
    public void setData(List<ARInfo> data) {
        mAdapter.setData(data);
    }
}
