/*
 * Work-count statistics screen: initData parses the stored user JSON and asks the presenter for
 * counts by the user's org name and id. The presenter is expected to call showData with a map,
 * which fills the today, week and total text views.
 */
package com.talvevex.dianyi.mvp.me.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.talvevex.dianyi.App;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.me.model.MineWorkAdapter;
import com.talvevex.dianyi.mvp.me.present.MineWorkPresent;

import java.util.Map;

public class MineWorkActivity extends XActivity<MineWorkPresent> {
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.tv_mine_today_count)
    TextView tvMineTodayCount;
    @BindView(R.id.tv_mine_today)
    TextView tvMineToday;
    @BindView(R.id.tv_mine_week_count)
    TextView tvMineWeekCount;
    @BindView(R.id.tv_mine_week)
    TextView tvMineWeek;
    @BindView(R.id.tv_count_work_count)
    TextView tvCountWorkCount;
    @BindView(R.id.tv_count_work)
    TextView tvCountWork;
    private MineWorkAdapter adapter;
    private User user;
    String todayWork = null;
    String weekWork = null;
    String countWork = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("工作量统计");
        showInitWork();

    }

    private void showInitWork() {

        // Requires a user JSON under the "user" key; the next call uses the parsed object without
        // a null check.
        String json = SharedPref.getInstance(App.getInstance()).getString("user", null);
        user = JSON.parseObject(json, User.class);
        getP().getWorkCount(user.getAcOrgName(), user.getAId());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_work;
    }

    @Override
    public MineWorkPresent newP() {
        return new MineWorkPresent();
    }

    /**
     * A null map is ignored and the old text stays; a missing key yields null, which clears that
     * text view. Only the today, week and total value views are set, not the three *Count views.
     */
    public void showData(Map<String, String> data) {
        if (data != null) {
            todayWork = data.get("当天工单数");
            weekWork = data.get("本周工单数");
            countWork = data.get("累计工单数");
            tvMineToday.setText(todayWork);
            tvMineWeek.setText(weekWork);
            tvCountWork.setText(countWork);

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Takes no View argument because it handles only the back area.
     */
    @OnClick(R.id.titlebar_ll_left)
    public void onViewClicked() {
        finish();
    }
}
