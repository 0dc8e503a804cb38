/*
 * Binds the views of an OrderDetailActivity layout to the activity's fields and sends clicks on
 * the title bar's left and right containers to the activity's onClick. The constructor looks up
 * each view by id inside the source view. A lookup fails with an exception if the view is missing
 * or has another type. The two clickable views are kept here so unbind can detach their listeners.
 * unbind may run only once; it clears the fields and listeners and drops the target.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.talvevex.dianyi.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the target's own ll_right field is cleared
   * separately.
   */
  private View llRightView;

  private View llLeftView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the ll_right field and the click listener, so the view is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.titlebar_ll_right, "field 'll_right' and method 'onClick'");
    target.ll_right = Utils.castView(view, R.id.titlebar_ll_right, "field 'll_right'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_right, "field 'iv_right'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    // The left container only gets a click listener; the target has no field for it.
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "method 'onClick'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.ll_right = null;
    target.iv_right = null;
    target.tabLayout = null;

    // The anonymous listeners capture target, so clearing them stops these views from keeping the
    // activity reachable.
    llRightView.setOnClickListener(null);
    llRightView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;

    this.target = null;
  }
}
