/*
 * Connects ScanHHistoryLookActivity's annotated fields to views in the given layout and sends
 * clicks on six views to its onViewClicked. The constructor looks up each view with required
 * lookups, assigns fields, and keeps every clickable view in its own field. unbind later reverses
 * all of this: it nulls the fields, removes the listeners and drops the target, so it can run only
 * once per binding. Click listeners are ButterKnife debouncing listeners, so rapid repeat clicks
 * are dropped before reaching the activity.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;

public class ScanHHistoryLookActivity_ViewBinding<T extends ScanHHistoryLookActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings are already
   * gone.
   */
  protected T target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131624685;

  private View view2131624157;

  private View view2131624190;

  private View view2131624682;

  private View view2131624176;

  private View view2131624330;

  /**
   * Views must already exist in source, because the required lookups fail for a missing id or a
   * view of the wrong type.
   */
  @UiThread
  public ScanHHistoryLookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.titlebarLlRight = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_right, "field 'titlebarLlRight'", LinearLayout.class);
    // This view is both a field and a click source, so it is found once and then cast, and the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.titlebar_tv_right, "field 'titlebarTvRight' and method 'onViewClicked'");
    target.titlebarTvRight = Utils.castView(view, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    view2131624685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener and need no cleanup beyond nulling the field.
    target.tvHistoryName1 = Utils.findRequiredViewAsType(source, R.id.tv_history_name1, "field 'tvHistoryName1'", TextView.class);
    target.tvHistoryName = Utils.findRequiredViewAsType(source, R.id.tv_history_name, "field 'tvHistoryName'", TextView.class);
    target.tvHistoryLook = Utils.findRequiredViewAsType(source, R.id.tv_history_look, "field 'tvHistoryLook'", TextView.class);
    target.tvHistoryContent = Utils.findRequiredViewAsType(source, R.id.tv_history_content, "field 'tvHistoryContent'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_detail_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_new_order_choose0, "field 'rlNewOrderChoose0' and method 'onViewClicked'");
    target.rlNewOrderChoose0 = Utils.castView(view, R.id.rl_new_order_choose0, "field 'rlNewOrderChoose0'", RelativeLayout.class);
    view2131624157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.tvHistoryResult1 = Utils.findRequiredViewAsType(source, R.id.tv_history_result1, "field 'tvHistoryResult1'", TextView.class);
    target.tvHistoryResult = Utils.findRequiredViewAsType(source, R.id.tv_history_result, "field 'tvHistoryResult'", TextView.class);
    target.tvHistoryExplanation1 = Utils.findRequiredViewAsType(source, R.id.tv_history_explanation1, "field 'tvHistoryExplanation1'", TextView.class);
    target.tvHistoryExplanation = Utils.findRequiredViewAsType(source, R.id.tv_history_explanation, "field 'tvHistoryExplanation'", EditText.class);
    target.tvHistoryPic = Utils.findRequiredViewAsType(source, R.id.tv_history_pic, "field 'tvHistoryPic'", TextView.class);
    target.tvHistoryCon = Utils.findRequiredViewAsType(source, R.id.tv_history_con, "field 'tvHistoryCon'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_history_follow, "field 'btnHistoryFollow' and method 'onViewClicked'");
    target.btnHistoryFollow = Utils.castView(view, R.id.btn_history_follow, "field 'btnHistoryFollow'", Button.class);
    view2131624190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNewFeedback = Utils.findRequiredViewAsType(source, R.id.ll_new_feedback, "field 'llNewFeedback'", RelativeLayout.class);
    // This view is bound only for clicks, so no activity field is set and only the saved view
    // keeps it.
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "method 'onViewClicked'");
    view2131624682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayout, "method 'onViewClicked'");
    view2131624176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_detail_normal, "method 'onViewClicked'");
    view2131624330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Callers must call this once, on the UI side, after the activity no longer needs its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebarTvTitle = null;
    target.titlebarLlRight = null;
    target.titlebarTvRight = null;
    target.tvHistoryName1 = null;
    target.tvHistoryName = null;
    target.tvHistoryLook = null;
    target.tvHistoryContent = null;
    target.tvState = null;
    target.rlNewOrderChoose0 = null;
    target.xRecyclerView = null;
    target.tvHistoryResult1 = null;
    target.tvHistoryResult = null;
    target.tvHistoryExplanation1 = null;
    target.tvHistoryExplanation = null;
    target.tvHistoryPic = null;
    target.tvHistoryCon = null;
    target.btnHistoryFollow = null;
    target.llNewFeedback = null;

    // Removing each listener drops the views' references to the activity, and nulling the saved
    // views releases them from this binding.
    view2131624685.setOnClickListener(null);
    view2131624685 = null;
    view2131624157.setOnClickListener(null);
    view2131624157 = null;
    view2131624190.setOnClickListener(null);
    view2131624190 = null;
    view2131624682.setOnClickListener(null);
    view2131624682 = null;
    view2131624176.setOnClickListener(null);
    view2131624176 = null;
    view2131624330.setOnClickListener(null);
    view2131624330 = null;

    // Clearing target last marks the binding as used, which the check at the top relies on.
    this.target = null;
  }
}
