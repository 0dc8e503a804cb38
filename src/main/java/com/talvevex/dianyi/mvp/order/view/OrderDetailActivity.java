/*
 * Shows one fault work order across five tab fragments and offers an operations menu from the
 * title bar. The order arrives either as a Serializable "order" extra or is fetched by "order_id"
 * through the presenter. mFaultWork is handed to every fragment with sendOrderToFragment, and
 * refreshFragmentView then tells each fragment to redraw. Going back always returns the current
 * order with RESULT_OK, which the order list uses to update its row.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.talvevex.dianyi.App;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.home.model.TabEntity;
import com.talvevex.dianyi.mvp.home.widget.OrderOperationMenu;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.order.present.OrderDetailPresent;
import com.talvevex.dianyi.util.DensityUtils;
import com.talvevex.dianyi.util.KeyBoardUtils;

import java.util.ArrayList;

public class OrderDetailActivity extends XActivity<OrderDetailPresent> {
    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.titlebar_ll_right)
    LinearLayout ll_right;
    @BindView(R.id.titlebar_iv_right)
    ImageView iv_right;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;

    private User user;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private OrderInfoFragment orderInfoFragment;
    private ApplicantInfoFragment applicantInfoFragment;
    private ResourceFragment2 resourceFragment2;
    private SolutionFragment solutionFragment;
    private FlowLogFragment flowLogFragment;
    private OrderOperationMenu mOrderOperationMenu;

    /**
     * The order on display; null until fetched when only an id was supplied. It is shared with the
     * fragments and the menu and returned on back.
     */
    private FaultWork mFaultWork;

    @OnClick({R.id.titlebar_ll_left, R.id.titlebar_ll_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
            case R.id.titlebar_ll_right:
                showMenu();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String orderId = getIntent().getStringExtra("order_id");
        String messageId = getIntent().getStringExtra("message_id");
        // Marking a message read is independent of loading the order.
        if(!TextUtils.isEmpty(messageId)) {
            getP().readMessage(messageId);
        }

        mFaultWork = (FaultWork) getIntent().getSerializableExtra("order");

        tv_title.setText("工单详情");
        ll_right.setVisibility(LinearLayout.VISIBLE);
        iv_right.setImageDrawable(getResources().getDrawable(R.drawable.ic_order_operate));
        // Fragments must exist before sendOrderToFragment, which dereferences the fragment fields
        // set in initFragments.
        initTabLayout();
        // With neither an order nor an id, nothing is loaded and the tabs stay without data.
        if(mFaultWork == null) {
            if (!TextUtils.isEmpty(orderId)) {
                getP().getFaultWork(orderId);
            }
        } else {
            log(mFaultWork.toString());
            sendOrderToFragment();
        }
    }

    private void initTabLayout() {
        initFragments();
        initTabEntities();
        // Pairs entries with fragments by index inside fl_container_view, so both lists must keep
        // the same length and order.
        tabLayout.setTabData(tabEntities, this, R.id.fl_container_view, fragments);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // After a screen returns OK for request 1, the order is refetched by the id of
                    // the current mFaultWork.
                    getP().getFaultWork(mFaultWork.getFwId());
                    break;
            }
        }
    }

    /**
     * Only stores the order; the fragments see it after sendOrderToFragment.
     */
    public void setFaultWork(FaultWork faultWork) {
        mFaultWork = faultWork;
    }

    private void showMenu() {
        KeyBoardUtils.getInstance().hideKeyboard(context);
        // A new menu is built on each tap with the current order, so it reflects the latest
        // refetch.
        mOrderOperationMenu = new OrderOperationMenu(context, mFaultWork);
        // Offsets of -60dp horizontally and 8dp down, converted to pixels, place the menu left of
        // and below the right title-bar button.
        mOrderOperationMenu.showAsDropDown(ll_right,
                -DensityUtils.dip2px(App.getInstance(), 60),
                DensityUtils.dip2px(App.getInstance(), 8));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public OrderDetailPresent getP() {
        return super.getP();
    }

    @Override
    public OrderDetailPresent newP() {
        return new OrderDetailPresent();
    }

    /**
     * Order must match initFragments: applicant, order info, resource, solution, flow log.
     */
    private void initTabEntities() {
        tabEntities.add(new TabEntity(null, R.drawable.ic_applicant_info, R.drawable.ic_applicant_info_selected));
        tabEntities.add(new TabEntity(null, R.drawable.ic_order_info, R.drawable.ic_order_info_selected));
        tabEntities.add(new TabEntity(null, R.drawable.ic_resource, R.drawable.ic_resource_selected));
        tabEntities.add(new TabEntity(null, R.drawable.ic_solution, R.drawable.ic_solution_selected));
        tabEntities.add(new TabEntity(null, R.drawable.ic_flow_log, R.drawable.ic_flow_log_selected));
    }

    private void initFragments() {
        applicantInfoFragment = ApplicantInfoFragment.newInstance();
        orderInfoFragment = OrderInfoFragment.newInstance();
        resourceFragment2 = ResourceFragment2.newInstance();
        solutionFragment = SolutionFragment.newInstance();
        flowLogFragment = FlowLogFragment.newInstance();

        fragments.add(applicantInfoFragment);
        fragments.add(orderInfoFragment);
        fragments.add(resourceFragment2);
        fragments.add(solutionFragment);
        fragments.add(flowLogFragment);
    }

    /**
     * Every fragment gets the same order object; call refreshFragmentView afterwards for them to
     * redraw.
     */
    public void sendOrderToFragment() {
        applicantInfoFragment.setFaultWork(mFaultWork);
        orderInfoFragment.setFaultWork(mFaultWork);
        resourceFragment2.setFaultWork(mFaultWork);
        solutionFragment.setFaultWork(mFaultWork);
        flowLogFragment.setFaultWork(mFaultWork);
    }

    public void refreshFragmentView() {
        applicantInfoFragment.afterGetFaultWork();
        orderInfoFragment.afterGetFaultWork();
        resourceFragment2.afterGetFaultWork();
        solutionFragment.afterGetFaultWork();
        flowLogFragment.afterGetFaultWork();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", mFaultWork);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
