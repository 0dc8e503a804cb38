/*
 * Connects MainHomeFragment's view fields to views found under a source view, and routes taps on
 * four tile layouts to the fragment's onClick. The constructor looks up each required view,
 * assigns it to the target, and installs debouncing click listeners. It keeps those four tiles in
 * fields so that unbind can detach their listeners later. unbind nulls every bound field, removes
 * the listeners, and clears the target. A second call to unbind throws instead of running again.
 */
package com.talvevex.dianyi.mvp.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.talvevex.dianyi.R;

public class MainHomeFragment_ViewBinding<T extends MainHomeFragment> implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses a null value here to detect that it
   * has already run.
   */
  protected T target;

  /**
   * Holds the ll_my_order tile so unbind can remove its listener.
   */
  private View view2131624418;

  /**
   * Holds the ll_wait_responded_order tile for the same listener cleanup.
   */
  private View view2131624422;

  /**
   * Holds the ll_technologist tile for the same listener cleanup.
   */
  private View view2131624426;

  /**
   * Holds the ll_knowledge_lib tile for the same listener cleanup.
   */
  private View view2131624430;

  /**
   * Runs on the UI thread. Each required lookup fails with an exception naming the field or method
   * if the layout lacks that id.
   */
  @UiThread
  public MainHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A temporary reused for each clickable tile before it is stored in its own field.
    View view;
    // The "AsType" variants also cast the found view, so a layout view of the wrong class fails
    // here rather than later in the fragment.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.viewBlueItem1 = Utils.findRequiredView(source, R.id.view_blue_item1, "field 'viewBlueItem1'");
    target.viewBlueItem2 = Utils.findRequiredView(source, R.id.view_blue_item2, "field 'viewBlueItem2'");
    target.viewBlueItem3 = Utils.findRequiredView(source, R.id.view_blue_item3, "field 'viewBlueItem3'");
    target.viewBlueItem4 = Utils.findRequiredView(source, R.id.view_blue_item4, "field 'viewBlueItem4'");
    target.viewRedItem1 = Utils.findRequiredView(source, R.id.view_red_item1, "field 'viewRedItem1'");
    target.viewRedItem2 = Utils.findRequiredView(source, R.id.view_red_item2, "field 'viewRedItem2'");
    target.viewYellowItem1 = Utils.findRequiredView(source, R.id.view_yellow_item1, "field 'viewYellowItem1'");
    target.viewYellowItem2 = Utils.findRequiredView(source, R.id.view_yellow_item2, "field 'viewYellowItem2'");
    target.tv_self_help = Utils.findRequiredViewAsType(source, R.id.tv_self_help, "field 'tv_self_help'", TextView.class);
    target.tv_wait_respond = Utils.findRequiredViewAsType(source, R.id.tv_wait_respond, "field 'tv_wait_respond'", TextView.class);
    target.tv_solving = Utils.findRequiredViewAsType(source, R.id.tv_solving, "field 'tv_solving'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_hang_up = Utils.findRequiredViewAsType(source, R.id.tv_hang_up, "field 'tv_hang_up'", TextView.class);
    target.tv_technologist_num = Utils.findRequiredViewAsType(source, R.id.tv_technologist_num, "field 'tv_technologist_num'", TextView.class);
    target.tv_knowledge_num = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_num, "field 'tv_knowledge_num'", TextView.class);
    target.tv_wait_respond_order_num = Utils.findRequiredViewAsType(source, R.id.tv_wait_respond_order_num, "field 'tv_wait_respond_order_num'", TextView.class);
    target.tv_my_order_num = Utils.findRequiredViewAsType(source, R.id.tv_my_order_num, "field 'tv_my_order_num'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The description string names the onClick method, so a missing tile is reported against that
    // method.
    view = Utils.findRequiredView(source, R.id.ll_my_order, "method 'onClick'");
    view2131624418 = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to onClick, so one tile
    // press cannot launch the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_responded_order, "method 'onClick'");
    view2131624422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_technologist, "method 'onClick'");
    view2131624426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_knowledge_lib, "method 'onClick'");
    view2131624430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding on to the views after unbind.
    target.pieChart = null;
    target.viewBlueItem1 = null;
    target.viewBlueItem2 = null;
    target.viewBlueItem3 = null;
    target.viewBlueItem4 = null;
    target.viewRedItem1 = null;
    target.viewRedItem2 = null;
    target.viewYellowItem1 = null;
    target.viewYellowItem2 = null;
    target.tv_self_help = null;
    target.tv_wait_respond = null;
    target.tv_solving = null;
    target.tv_complete = null;
    target.tv_hang_up = null;
    target.tv_technologist_num = null;
    target.tv_knowledge_num = null;
    target.tv_wait_respond_order_num = null;
    target.tv_my_order_num = null;
    target.swipeRefreshLayout = null;

    // Each listener is removed before its field is nulled, because the reference is needed to
    // reach the view.
    view2131624418.setOnClickListener(null);
    view2131624418 = null;
    view2131624422.setOnClickListener(null);
    view2131624422 = null;
    view2131624426.setOnClickListener(null);
    view2131624426 = null;
    view2131624430.setOnClickListener(null);
    view2131624430 = null;

    // Clearing the target last marks the binding as finished, which arms the check at the start of
    // unbind.
    this.target = null;
  }
}
