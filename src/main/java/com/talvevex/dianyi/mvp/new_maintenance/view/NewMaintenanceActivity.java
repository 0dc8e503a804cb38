/*
 * Hosts the new-maintenance screen. initData sets up the title bar, then builds two tab fragments,
 * a pager adapter over them and a sliding tab strip attached to that pager. The titles array feeds
 * both the adapter and the tab layout, so its order must match the fragments list, with the
 * maintenance page first. Activity results are passed on to the first fragment, and the only click
 * it acts on is the title bar's left area.
 */
package com.talvevex.dianyi.mvp.new_maintenance.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.login.present.LoginPresent;
import com.talvevex.dianyi.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class NewMaintenanceActivity extends XActivity<LoginPresent> {

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    /**
     * Created in initViewPager; it is null until initData has run.
     */
    XFragmentAdapter adapter;

    private ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();

    /**
     * Entry i is the tab label for fragments.get(i). Both hold two entries once initFragments has
     * run.
     */
    String[] titles = {"维保", "清点"};
    List<Fragment> fragments = new ArrayList<>();

    /**
     * The order matters: fragments must be filled before initViewPager hands the list to the
     * adapter, and the tab strip is attached only after the pager already has its adapter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("新建维保");
        titlebarTvRight.setVisibility(View.VISIBLE);
        titlebarTvRight.setText("提交");
        initFragments();
        initViewPager();
        initTabLayout();
    }

    private void initTabLayout() {
        tabLayout.setViewPager(viewPager, titles);
    }

    private void initViewPager() {
        adapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not destroy the maintenance
        // form's views or the text entered in them.
        viewPager.setOffscreenPageLimit(2);
    }

    private void initFragments() {
        fragments.add(MaintenanceFragment.newInstance());
        fragments.add(ClearFragment.newInstance());
    }

    /**
     * The camera is started from this activity (AddImageUtils.takePhoto), so its result is handed
     * on to the tab that asked for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Always index 0, the MaintenanceFragment added first in initFragments; the ClearFragment
        // receives no results here.
        fragments.get(0).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_maintenance;
    }

    @Override
    public LoginPresent newP() {
        return new LoginPresent();
    }

    /**
     * Four ids are bound, but only the left title bar area has a case. Clicks on the tab strip,
     * the pager or the right title text reach the switch and do nothing.
     */
    @OnClick({R.id.titlebar_ll_left, R.id.slidingTabLayout, R.id.viewPager, R.id.titlebar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
        }
    }
}
