/*
 * Shows one AdminUser received under the "admin_user" extra: portrait, name, organisation, team,
 * idle/busy state, location text and a list of order numbers. Tapping an order number opens
 * OrderDetailActivity with the id at the same position. Numbers and ids are split from
 * semicolon-separated strings, and the two lists are matched by index. The screen has no
 * presenter.
 */
package com.talvevex.dianyi.mvp.home.view.technologist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.adapter.technologist.HandlingOrderNumAdapter;
import com.talvevex.dianyi.mvp.home.model.AdminUser;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;
import com.talvevex.dianyi.util.ListViewUtils;
import com.talvevex.dianyi.util.StringUtils;
import com.talvevex.dianyi.widget.MyScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 技术员详情
 */

public class TechnologistDetailActivity extends XActivity {

    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.civ_portrait)
    CircleImageView civ_portrait;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_org_name)
    TextView tv_org_name;
    @BindView(R.id.tv_group)
    TextView tv_group;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.scrollView)
    MyScrollView scrollView;


    private AdminUser mAdminUser;
    private HandlingOrderNumAdapter mAdapter;
    private List<String> fwNums;
    private List<String> fwIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_technologist_detail;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("技术员详情");
        // The extra is required, because the next line calls toString on it.
        mAdminUser = (AdminUser) getIntent().getSerializableExtra("admin_user");
        log(mAdminUser.toString());

        ILFactory.getLoader().loadNet(civ_portrait,mAdminUser.getAcUrl(),null);
        tv_name.setText(mAdminUser.getAcName());
        tv_org_name.setText(mAdminUser.getAcOrgName());
        tv_group.setText(mAdminUser.getAcTeamName());
        String state;
        // State 0 shows "空闲" (idle); any other value shows "忙碌" (busy).
        if(mAdminUser.getAState() == 0)
            state = "空闲";
        else
            state = "忙碌";
        tv_state.setText(state);
        // Coordinates are comma-separated. The location is set only when there are exactly three
        // parts, in which case the third is shown: "a,b,c" shows "c". Any other count leaves the
        // text view as laid out.
        if(!TextUtils.isEmpty(mAdminUser.getAcCoordinate())) {
            String[] strs = mAdminUser.getAcCoordinate().split(",");
            if(strs.length == 3)
                tv_location.setText(strs[2]);
        }

        // fwNums and fwIds must list the same orders in the same order, because a tap at position
        // i reads fwIds.get(i).
        fwNums = StringUtils.stringToList(mAdminUser.getAFwNums(), ";");
        fwIds = StringUtils.stringToList(mAdminUser.getAFwIds(), ";");
        log(fwNums.toString());

        mAdapter = new HandlingOrderNumAdapter(context,fwNums);
        lv.setAdapter(mAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Router.newIntent(context)
                        .to(OrderDetailActivity.class)
                        .putSerializable("order_id",(Serializable) fwIds.get(position))
                        .launch();
            }
        });

        // Runs after the adapter is set, so the helper sees the order-number items.
        ListViewUtils.setListViewHeight(lv);

        // Posted so the scroll happens after the pending layout pass, and the screen opens at the
        // top of the scroll view.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    @OnClick({R.id.titlebar_ll_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
        }
    }
}
