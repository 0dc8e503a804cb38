package com.talvevex.dianyi.mvp.home.view.my_order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in admin's own work orders, one tab per order type.
 */
public class MyOrderActivity extends XActivity {

    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    /**
     * Titles in the same order as the fragments added in initFragments.
     */
    String[] titles = new String[]{"待响应", "待解决", "挂起", "全部"};
    List<Fragment> fragments = new ArrayList<>();
    XFragmentAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("我的工单");
        initFragments();
        adapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Keeps every tab alive, so each list loads once.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setViewPager(viewPager, titles);
    }

    private void initFragments() {
        fragments.add(WaitRespondFragment.newInstance());
        fragments.add(SolvingFragment.newInstance());
        fragments.add(HangUpFragment.newInstance());
        fragments.add(AllOrderFragment.newInstance());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public Object newP() {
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
}
