/*
 * Binds the fragment's annotated fields to views found by id in its inflated layout, and routes
 * taps on both filter containers to the fragment's onClick through debouncing listeners. unbind
 * reverses all of this and may run only once.
 */
package com.talvevex.dianyi.mvp.order.view;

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

public class MainOrderFragment_ViewBinding<T extends MainOrderFragment> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View llServiceTypeView;

  private View llCatalogView;

  @UiThread
  public MainOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variants throw if the id is absent or the view has the wrong
    // type, with a message naming the field.
    target.recyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.recyclerContentLayout, "field 'recyclerContentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_service_type, "field 'll_service_type' and method 'onClick'");
    target.ll_service_type = Utils.castView(view, R.id.ll_service_type, "field 'll_service_type'", LinearLayout.class);
    llServiceTypeView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so one quick double tap does not open
    // and then close the popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_catalog, "field 'll_catalog' and method 'onClick'");
    target.ll_catalog = Utils.castView(view, R.id.ll_catalog, "field 'll_catalog'", LinearLayout.class);
    llCatalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_catalog = Utils.findRequiredViewAsType(source, R.id.tv_catalog, "field 'tv_catalog'", TextView.class);
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerContentLayout = null;
    target.ll_service_type = null;
    target.ll_catalog = null;
    target.tv_service_type = null;
    target.tv_catalog = null;
    target.view_divider = null;
    target.ll_root = null;

    // Clearing the listeners stops the views from keeping the fragment reachable after unbinding.
    llServiceTypeView.setOnClickListener(null);
    llServiceTypeView = null;
    llCatalogView.setOnClickListener(null);
    llCatalogView = null;

    this.target = null;
  }
}
