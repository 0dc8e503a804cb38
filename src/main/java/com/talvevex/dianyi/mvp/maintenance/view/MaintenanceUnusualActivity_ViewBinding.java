/*
 * Connects MaintenanceUnusualActivity's annotated fields to views in source, routes taps on the
 * title-bar left view to onViewClicked, and undoes both in unbind. The constructor fills every
 * field and fails if a required view id is missing or has the wrong type. unbind may run only once
 * after construction, because a second call throws.
 */
package com.talvevex.dianyi.mvp.maintenance.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.talvevex.dianyi.R;

public class MaintenanceUnusualActivity_ViewBinding<T extends MaintenanceUnusualActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the title-bar left view so that unbind can remove the click listener set on it.
   */
  private View view2131624682;

  @UiThread
  public MaintenanceUnusualActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
    target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
    view2131624682 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding a tap to onViewClicked,
    // which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titlebarIvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_right, "field 'titlebarIvRight'", ImageView.class);
    target.titlebarLlRight = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_right, "field 'titlebarLlRight'", LinearLayout.class);
    target.titlebarTvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    target.maintenanceListXrecyclerview = Utils.findRequiredViewAsType(source, R.id.xRecyclerContentLayout, "field 'maintenanceListXrecyclerview'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so this guard rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebarTvTitle = null;
    target.titlebarLlLeft = null;
    target.titlebarIvRight = null;
    target.titlebarLlRight = null;
    target.titlebarTvRight = null;
    target.maintenanceListXrecyclerview = null;

    // Detaching the listener drops its reference to target, which would otherwise keep the
    // activity reachable through this view.
    view2131624682.setOnClickListener(null);
    view2131624682 = null;

    this.target = null;
  }
}
