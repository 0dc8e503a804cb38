/*
 * Hosts three knowledge-list tabs in a pager with a sliding tab strip, and opens the search screen
 * for whichever tab is showing. initFragments, initViewPager and initTabLayout run in that order.
 * The adapter needs the filled fragment list, and the tab strip is attached to the pager only
 * after the adapter is set. Selecting a page updates type, which the search button passes on as
 * knowledge_type.
 */
package com.talvevex.dianyi.mvp.home.view.knowledge_lib;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeLibActivity extends XActivity {

    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.titlebar_iv_right)
    ImageView iv_right;
    @BindView(R.id.titlebar_ll_right)
    LinearLayout ll_right;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    /**
     * Titles and fragments are matched by index, so both must keep the same order and length:
     * followed, mine, all.
     */
    String[] titles = new String[]{"我的关注", "我的", "全部"};
    List<Fragment> fragments = new ArrayList<>();
    XFragmentAdapter adapter;
    // 0: all, 1: my attention, 2: mine
    private int type = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("知识库");
        ll_right.setVisibility(View.VISIBLE);
        iv_right.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
        initFragments();
        initViewPager();
        initTabLayout();
    }

    private void initViewPager() {
        adapter = new XFragmentAdapter(getSupportFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit equal to the tab count (3) keeps every tab fragment alive, so switching tabs
        // does not rebuild them or repeat their first load.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        type = 1;
                        break;
                    case 1:
                        type = 2;
                        break;
                    case 2:
                        type = 0;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTabLayout() {
        tabLayout.setViewPager(viewPager, titles);
    }

    private void initFragments() {
        fragments.add(MyAttentionFragment.newInstance());
        fragments.add(MyFragment.newInstance());
        fragments.add(AllFragment.newInstance());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_knowledge_lib;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.titlebar_ll_left, R.id.titlebar_ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
            case R.id.titlebar_ll_right:
                Router.newIntent(context)
                        .putInt("knowledge_type", type)
                        .to(SearchKnowledgeActivity.class)
                        .launch();
                break;
        }
    }
}
