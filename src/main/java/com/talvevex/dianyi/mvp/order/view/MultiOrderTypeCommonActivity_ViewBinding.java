/*
 * Connects MultiOrderTypeCommonActivity's annotated fields to views found by id in the source
 * view, and routes clicks on the search, service-type, catalog and back views to the activity's
 * onClick. unbind reverses this: it nulls the fields, detaches the listeners, and can run only
 * once.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.talvevex.dianyi.R;

public class MultiOrderTypeCommonActivity_ViewBinding<T extends MultiOrderTypeCommonActivity> implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; null once unbound.
   */
  protected T target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View view2131624237;

  private View view2131624239;

  private View view2131624682;

  private View view2131624234;

  @UiThread
  public MultiOrderTypeCommonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The "Required" lookups fail when the id is missing from the layout, so the layout must
    // contain every bound view.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'tv_title'", TextView.class);
    target.et_keyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'et_keyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_service_type, "field 'll_service_type' and method 'onClick'");
    target.ll_service_type = Utils.castView(view, R.id.ll_service_type, "field 'll_service_type'", LinearLayout.class);
    view2131624237 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.recyclerContentLayout, "field 'recyclerContentLayout'", XRecyclerContentLayout.class);
    // A plain View used by the activity as the dropdown anchor.
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_catalog = Utils.findRequiredViewAsType(source, R.id.tv_catalog, "field 'tv_catalog'", TextView.class);
    // ll_catalog has no field here; only its click is bound.
    view = Utils.findRequiredView(source, R.id.ll_catalog, "method 'onClick'");
    view2131624239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "method 'onClick'");
    view2131624682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131624234 = view;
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
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_title = null;
    target.et_keyword = null;
    target.ll_service_type = null;
    target.recyclerContentLayout = null;
    target.view_divider = null;
    target.tv_service_type = null;
    target.tv_catalog = null;

    // Detaching listeners stops the views from keeping the activity reachable after unbind.
    view2131624237.setOnClickListener(null);
    view2131624237 = null;
    view2131624239.setOnClickListener(null);
    view2131624239 = null;
    view2131624682.setOnClickListener(null);
    view2131624682 = null;
    view2131624234.setOnClickListener(null);
    view2131624234 = null;

    this.target = null;
  }
}
