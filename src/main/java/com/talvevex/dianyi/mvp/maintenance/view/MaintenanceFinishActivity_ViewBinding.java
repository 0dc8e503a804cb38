/*
 * Connects MaintenanceFinishActivity's title, back bar and list container to views found under
 * source, and sends back-bar clicks to its no-argument onViewClicked. Each lookup throws if its id
 * is missing from the layout. unbind clears the three fields and the back bar's listener, and
 * throws if it is called a second time.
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

public class MaintenanceFinishActivity_ViewBinding<T extends MaintenanceFinishActivity> implements Unbinder {
  protected T target;

  private View view2131624682;

  @UiThread
  public MaintenanceFinishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    // The back bar is found once and serves as both the field and the click target.
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
    target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
    view2131624682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded, because the activity's onViewClicked takes no
        // parameters.
        target.onViewClicked();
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

    view2131624682.setOnClickListener(null);
    view2131624682 = null;

    this.target = null;
  }
}
