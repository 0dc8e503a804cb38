/*
 * Shows the general details of one FaultWork: title, priority with a matching row colour, state,
 * service type, time, several descriptive names and a three-column grid of pictures. The host
 * stores the FaultWork with setFaultWork, which does not redraw anything. initData sets up the
 * grid and pull-to-refresh, and renders at once if a FaultWork is already present. A pull asks the
 * host OrderDetailActivity's presenter to reload by fwId. afterGetFaultWork stops the spinner and
 * rewrites every view from mFaultWork, so a FaultWork must be stored before it is called. Tapping
 * a picture opens ShowMultiPicsActivity.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.helper.PrioritySetColorHelper;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.order.adapter.ShowMultiPicAdapter;
import com.talvevex.dianyi.mvp.order.present.OrderInfoPresent;
import com.talvevex.dianyi.util.DateUtils;
import com.talvevex.dianyi.util.StringUtils;

import java.util.ArrayList;

/**
 * Summary:工单信息
 */

public class OrderInfoFragment extends XLazyFragment<OrderInfoPresent> {

  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.tv_order_title)
  TextView tvOrderTitle;
  @BindView(R.id.tv_priority)
  TextView tvPriority;
  @BindView(R.id.tv_order_state)
  TextView tvOrderState;
  @BindView(R.id.tv_service_type)
  TextView tvServiceType;
  @BindView(R.id.tv_date)
  TextView tvDate;
  @BindView(R.id.recyclerView)
  XRecyclerView recyclerView;
  @BindView(R.id.tv_description)
  TextView tvDescription;
  @BindView(R.id.tv_catalog)
  TextView tvCatalog;
  @BindView(R.id.tv_sla)
  TextView tvSla;
  @BindView(R.id.tv_source)
  TextView tvSource;
  @BindView(R.id.tv_technical_classification)
  TextView tvTechnicalClassification;
  @BindView(R.id.tv_technical_difficulty)
  TextView tvTechnicalDifficulty;
  @BindView(R.id.tv_priority_description)
  TextView tvPriorityDescription;
  @BindView(R.id.tv_current_team)
  TextView tvCurrentTeam;
  @BindView(R.id.tv_current_man)
  TextView tvCurrentMan;
  @BindView(R.id.ll_priority)
  LinearLayout llPriority;

  private ShowMultiPicAdapter mAdapter;
  /**
   * Null until setFaultWork runs. initData and the refresh listener check for null, but
   * afterGetFaultWork and setView dereference it directly.
   */
  private FaultWork mFaultWork;

  public static OrderInfoFragment newInstance() {
    return new OrderInfoFragment();
  }

  @Override
  public void initData(Bundle savedInstanceState) {

    initRecyclerView();
    initSwipeRefreshLayout();
    // The FaultWork may be stored before the views exist; in that case it is rendered here, once
    // the grid and refresh layout are ready.
    if (mFaultWork != null) {
      afterGetFaultWork();
    }

  }

  private void initSwipeRefreshLayout() {
    swipeRefreshLayout.setColorSchemeResources(R.color.x_red, R.color.x_blue, R.color.x_yellow, R.color.x_green);
    // Pull-to-refresh asks the host's presenter to reload. The host must be an
    // OrderDetailActivity; if mFaultWork is not set yet, the spinner just stops.
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        if (mFaultWork == null) {
          swipeRefreshLayout.setRefreshing(false);
          return;
        }
        //获取工单详情
        ((OrderDetailActivity) context).getP().getFaultWork(mFaultWork.getFwId());
      }
    });
  }

  private void initRecyclerView() {
    // Three columns, with 10dp dividers both between rows and between columns.
    recyclerView.gridLayoutManager(context, 3)
        .horizontalDivider(R.color.C6, R.dimen.dp10)
        .verticalDivider(R.color.C6, R.dimen.dp10);
    mAdapter = new ShowMultiPicAdapter(context);
    mAdapter.setRecItemClick(new RecyclerItemCallback<String, ShowMultiPicAdapter.MultiPicViewHolder>() {
      @Override
      public void onItemClick(int position, String model, int tag, ShowMultiPicAdapter.MultiPicViewHolder holder) {
        // putStringArrayList needs an ArrayList, so the adapter's list is cast. The viewer
        // receives every picture URL together with the index that was tapped.
        Router.newIntent(context).putStringArrayList("multi_pics", (ArrayList<String>) mAdapter.getDataSource())
            .putInt("pic_position", position)
            .to(ShowMultiPicsActivity.class)
            .launch();
      }
    });
    recyclerView.setAdapter(mAdapter);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_order_info;
  }

  @Override
  public OrderInfoPresent newP() {
    return new OrderInfoPresent();
  }

  //获取详情成功后
  public void afterGetFaultWork() {
    // The spinner is stopped only if it is running, so a first render without a pull leaves it
    // alone.
    if (swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.setRefreshing(false);
    }
    setView();
  }

  //给视图赋值
  private void setView() {
    tvOrderTitle.setText(mFaultWork.getFwTitle());
    tvPriority.setText(mFaultWork.getFwPriorityName());
    // The priority row's colour is picked by the helper from the same priority name that is shown
    // as text.
    PrioritySetColorHelper.setColor(llPriority, mFaultWork.getFwPriorityName());
    tvOrderState.setText(mFaultWork.getFwStateName());
    tvServiceType.setText(mFaultWork.getFwStName());
    // The add time is shown in the YYYY_MM_DD_HH_MM style from DateUtils.
    tvDate.setText(DateUtils.DateToString(mFaultWork.getFwAddTime(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
    tvDescription.setText(mFaultWork.getFwDescription());
    tvCatalog.setText(mFaultWork.getFwSeName());
    tvSla.setText(mFaultWork.getFwSlaName());
    tvSource.setText(mFaultWork.getFwRequestSourceName());
    tvTechnicalClassification.setText(mFaultWork.getFwTtName());
    tvTechnicalDifficulty.setText(mFaultWork.getFwTechnicalDifficultyName());
    tvPriorityDescription.setText(mFaultWork.getFwPriorityDesc());
    tvCurrentTeam.setText(mFaultWork.getFwCurrentTName());
    tvCurrentMan.setText(mFaultWork.getFwCurrentCName());
    // fwUrls is a single string that StringUtils.stringToList turns into the list of picture URLs
    // for the grid.
    mAdapter.setData(StringUtils.stringToList(mFaultWork.getFwUrls()));
  }

  /**
   * Only stores the reference; afterGetFaultWork must be called afterwards if the views are to
   * show it.
   */
  public void setFaultWork(FaultWork faultWork) {
    this.mFaultWork = faultWork;
  }
}
