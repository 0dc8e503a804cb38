/*
 * Lazy fragment inside OrderDetailActivity that shows the applicant details of a fault work order.
 * The order is supplied through setFaultWork. afterGetFaultWork then stops any refresh spinner,
 * fills the views from the order and asks ApplicantInfoPresent for the applicant's account info,
 * which arrives through setUserInfo. Pull-to-refresh calls getFaultWork on the host activity's
 * presenter with the order's fwId, so the host must be an OrderDetailActivity for that cast to
 * succeed. initData renders only if an order was set before the views were ready.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.order.model.UserInfo;
import com.talvevex.dianyi.mvp.order.present.ApplicantInfoPresent;
import com.talvevex.dianyi.util.DateUtils;
import com.talvevex.dianyi.util.ToastUtils;

public class ApplicantInfoFragment extends XLazyFragment<ApplicantInfoPresent> {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_applicant_type)
    TextView tvApplicantType;
    @BindView(R.id.tv_login_name)
    TextView tvLoginName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.tv_temporary_phone)
    TextView tvTemporaryPhone;
    @BindView(R.id.tv_account_state)
    TextView tvAccountState;
    @BindView(R.id.tv_port)
    TextView tvPort;
    @BindView(R.id.tv_ip)
    TextView tvIp;

    private FaultWork mFaultWork;
    private User user;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_applicant_info;
    }

    @Override
    public ApplicantInfoPresent newP() {
        return new ApplicantInfoPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initSwipeRefreshLayout();
        // If setFaultWork ran before the views were bound, the order is rendered here; otherwise
        // afterGetFaultWork has to be called later.
        if (mFaultWork != null) {
            afterGetFaultWork();
        }
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.x_red, R.color.x_blue, R.color.x_yellow, R.color.x_green);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no order yet there is nothing to reload, so the spinner is stopped at once
                // instead of spinning forever.
                if (mFaultWork == null) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                ((OrderDetailActivity) context).getP().getFaultWork(mFaultWork.getFwId());
            }
        });
    }

    public static ApplicantInfoFragment newInstance() {
        return new ApplicantInfoFragment();
    }

    // 获取报修单信息后加载
    public void afterGetFaultWork() {

        // Stops the pull-to-refresh spinner once fresh order data is being shown.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        setView();

        user = AppContext.getUser();
        if (user != null) {
            // Account info is requested with the signed-in user's org name and the order's login
            // name; the IP and port that setView just wrote are overwritten when setUserInfo runs.
            getP().getUserInfo(user.getAcOrgName(), mFaultWork.getFwLoginName());
        }
    }

    @OnClick({R.id.rl_history_order})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_history_order:
                // Opens the history screen and passes the current order under the "order" key.
                Router.newIntent(context)
                        .to(HistoryOrderActivity.class)
                        .putSerializable("order", mFaultWork)
                        .launch();
                break;
        }
    }

    public void setFaultWork(FaultWork faultWork) {
        mFaultWork = faultWork;
    }

    private void setView() {

        tvApplicantType.setText(mFaultWork.getFwTypeName());
        tvLoginName.setText(mFaultWork.getFwLoginName());
        tvName.setText(mFaultWork.getFwUserName());
        tvAddress.setText(mFaultWork.getFwAddress());
        tvContactPhone.setText(mFaultWork.getFwTel());
        tvTemporaryPhone.setText(mFaultWork.getFwInterimTel());
        tvIp.setText(mFaultWork.getFwUserIp());
        tvPort.setText(mFaultWork.getuPort());

        // The appointment line is written only when there is a date or a non-empty time name;
        // otherwise tvDate keeps its previous text.
        if (mFaultWork.getFwAppointDate() != null
                || !TextUtils.isEmpty(mFaultWork.getFwAppointTimeName())) {
            String appointTime = "";

            // With a date, the text starts as the formatted date plus a trailing space. For
            // example, a date with a time name containing 下午 gives the date, a space, then 下午. A
            // time name alone gives just the period.
            if (mFaultWork.getFwAppointDate() != null) {
                appointTime = DateUtils.DateToString(mFaultWork.getFwAppointDate(),
                        DateUtils.DateStyle.YYYY_MM_DD) + " ";
            }

            if (!TextUtils.isEmpty(mFaultWork.getFwAppointTimeName())) {
                // The three periods are checked in order, so a name containing more than one gets
                // the first match among 早上, 下午 and 晚上; a name matching none adds nothing.
                if (mFaultWork.getFwAppointTimeName().contains("早上")) {
                    appointTime += "早上";
                } else if (mFaultWork.getFwAppointTimeName().contains("下午")) {
                    appointTime += "下午";
                } else if (mFaultWork.getFwAppointTimeName().contains("晚上")) {
                    appointTime += "晚上";
                }
            }

            tvDate.setText(appointTime);
        }


    }

    /**
     * Fills in the account state and replaces the IP and port shown from the order with those from
     * the account info.
     */
    public void setUserInfo(UserInfo userInfo) {
        tvAccountState.setText(userInfo.getUStateName());
        tvIp.setText(userInfo.getUIp());
        tvPort.setText(userInfo.getUPort());
    }

    public void toast(String msg) {
        ToastUtils.show(msg);
    }
}
