/*
 * ButterKnife binder for MaintenanceMountActivity. It assigns the title text, back area and list
 * layout from the source view, and routes a debounced click on the back area to onViewClicked.
 * unbind clears them and may run only once.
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

public class MaintenanceMountActivity_ViewBinding<T extends MaintenanceMountActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the back-area click listener.
   */
  private View view2131624682;

  @UiThread
  public MaintenanceMountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
    target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
    view2131624682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument here, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.maintenanceList = Utils.findRequiredViewAsType(source, R.id.maintenance_list, "field 'maintenanceList'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebarTvTitle = null;
    target.titlebarLlLeft = null;
    target.maintenanceList = null;

    // Detaching the listener stops a late click from reaching a released activity.
    view2131624682.setOnClickListener(null);
    view2131624682 = null;

    this.target = null;
  }
}
