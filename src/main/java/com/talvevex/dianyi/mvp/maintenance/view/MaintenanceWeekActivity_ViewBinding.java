/*
 * Connects MaintenanceWeekActivity's three annotated fields to views in source and routes taps on
 * the title-bar left view to onViewClicked. Each lookup fails if the id is missing or the view has
 * the wrong type. unbind clears the fields and the listener, and may run only once.
 */
package com.talvevex.dianyi.mvp.maintenance.view;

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

public class MaintenanceWeekActivity_ViewBinding<T extends MaintenanceWeekActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so that unbind can detach its listener.
   */
  private View view2131624682;

  @UiThread
  public MaintenanceWeekActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
    target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
    view2131624682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, because this activity's handler switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.maintenanceList = Utils.findRequiredViewAsType(source, R.id.maintenance_list, "field 'maintenanceList'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebarTvTitle = null;
    target.titlebarLlLeft = null;
    target.maintenanceList = null;

    // Removing the listener releases its hold on target, so the view no longer keeps the activity
    // reachable.
    view2131624682.setOnClickListener(null);
    view2131624682 = null;

    this.target = null;
  }
}
