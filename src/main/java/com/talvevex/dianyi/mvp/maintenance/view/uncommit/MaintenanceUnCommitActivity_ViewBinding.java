/*
 * Connects MaintenanceUnCommitActivity's annotated fields to views in its layout and routes clicks
 * on the left title-bar area to onViewClicked. The constructor looks up each view by id and fails
 * if one is missing or has the wrong type. unbind clears those fields and the click listener, so
 * the views no longer hold the activity.
 */
package com.talvevex.dianyi.mvp.maintenance.view.uncommit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.talvevex.dianyi.R;

public class MaintenanceUnCommitActivity_ViewBinding<T extends MaintenanceUnCommitActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener that the constructor set.
   */
  private View titlebarLlLeftView;

  @UiThread
  public MaintenanceUnCommitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
    target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
    titlebarLlLeftView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.maintenance_list, "field 'recyclerContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebarTvTitle = null;
    target.titlebarLlLeft = null;
    target.recyclerContentLayout = null;

    titlebarLlLeftView.setOnClickListener(null);
    titlebarLlLeftView = null;

    this.target = null;
  }
}
