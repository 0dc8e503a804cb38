/*
 * A swipeable full-screen gallery over a list of picture locations taken from the intent. initData
 * reads the list, installs a PagerAdapter that builds one ImageView per page, and keeps the
 * counter text in step through a page-change listener. The list field is shared by the adapter and
 * showIndex, so it is set before either can run.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the pictures of "multi_pics" (web addresses or local file paths) full screen, one page
 * each, starting at "pic_position"; swiping moves through the rest. This screen has no presenter.
 */
public class ShowMultiPicsActivity extends XActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_index)
    TextView tvIndex;

    private ArrayList<String> pics;

    @Override
    public void initData(Bundle savedInstanceState) {
        pics = getIntent().getStringArrayListExtra("multi_pics");
        // A missing extra becomes an empty list, so getCount and showIndex never touch null.
        if (pics == null) {
            pics = new ArrayList<>();
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // its key only by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ShowMultiPicsActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String pic = pics.get(position);
                // Any string starting with "http", https included, is loaded from the network;
                // everything else is treated as a local file path.
                if (pic.startsWith("http")) {
                    ILFactory.getLoader().loadNet(imageView, pic, null);
                } else {
                    ILFactory.getLoader().loadFile(imageView, new File(pic), null);
                }
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // object is the ImageView returned by instantiateItem, so removing it drops that
                // page's view.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra("pic_position", 0);
        viewPager.setCurrentItem(position, false);
        // Called directly because the listener fires only when the page changes; for position 0
        // the pager is already there and the counter would stay unset.
        showIndex(position);
    }

    private void showIndex(int position) {
        // A 1-based counter: position 2 of 5 pictures reads "3/5".
        tvIndex.setText((position + 1) + "/" + pics.size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_multi_pics;
    }

    @Override
    public Object newP() {
        return null;
    }
}
