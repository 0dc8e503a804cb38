/*
 * Hosts three search tabs in a pager with a sliding tab strip, and has no presenter. initData
 * builds the fragment list first, because the pager adapter is made from it, then the pager, and
 * then the tab strip, which is bound to that pager.
 */
package com.talvevex.dianyi.mvp.home.view.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends XActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    XFragmentAdapter adapter;
    /**
     * Titles are matched to fragments by index: asset, order, resource.
     */
    String[] titles = new String[]{"资产", "工单", "资源"};
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public Object newP() {
        // A null presenter, since this screen only hosts the tab fragments.
        return null;
    }

    @OnClick({R.id.titlebar_ll_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initFragments();
        initViewPager();
        initTabLayout();
    }

    private void initViewPager() {
        adapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every other tab alive, so switching tabs keeps each
        // one's loaded state.
        viewPager.setOffscreenPageLimit(3);
    }

    private void initTabLayout() {
        tabLayout.setViewPager(viewPager, titles);
    }

    private void initFragments() {
        // The order added must match the titles array.
        fragments.add(AssetFragment.newInstance());
        fragments.add(OrderFragment.newInstance());
        fragments.add(ResourceFragment.newInstance());
    }
}
