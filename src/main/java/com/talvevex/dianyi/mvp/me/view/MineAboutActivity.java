/*
 * A static "About us" screen. initData sets the title, and tapping the title bar's back area
 * finishes the activity.
 */
package com.talvevex.dianyi.mvp.me.view;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.me.present.MinePresent;

public class MineAboutActivity extends XActivity<MinePresent> {
    @BindView(R.id.titlebar_tv_title)
    TextView     titlebarTvTitle;
    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public MinePresent newP() {
        // No presenter is created. Nothing in this class calls getP.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("关于我们");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the title view and the back-area click handler to this activity.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.titlebar_ll_left)
    public void onViewClicked() {
        finish();
    }
}
