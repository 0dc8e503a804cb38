/*
 * ButterKnife binder for MaintenanceLitteActivity. The constructor looks up every bound view in
 * the source hierarchy by id, checks its type and stores it in the activity's fields, and it wires
 * the two clickable title views to onViewClicked. unbind reverses this by clearing the fields and
 * the click listeners, and it may run only once.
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

import com.talvevex.dianyi.R;

/**
 * 维保：资源资产明细
 */
public class MaintenanceLitteActivity_ViewBinding<T extends MaintenanceLitteActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the left title view.
   */
  private View view2131624682;

  /**
   * Kept so unbind can detach the listener from the right title text.
   */
  private View view2131624685;

  @UiThread
  public MaintenanceLitteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has another type.
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
    target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
    view2131624682 = view;
    // The debouncing listener ignores further clicks until the main thread has run its next queued
    // task, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebarLlRight = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_right, "field 'titlebarLlRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.titlebar_tv_right, "field 'titlebarTvRight' and method 'onViewClicked'");
    target.titlebarTvRight = Utils.castView(view, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    view2131624685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tv_asset_name, "field 'tvAssetName'", TextView.class);
    target.tvAssetNumber = Utils.findRequiredViewAsType(source, R.id.tv_asset_number, "field 'tvAssetNumber'", TextView.class);
    target.tvAssetIp = Utils.findRequiredViewAsType(source, R.id.tv_asset_ip, "field 'tvAssetIp'", TextView.class);
    target.tvAssetMac = Utils.findRequiredViewAsType(source, R.id.tv_asset_mac, "field 'tvAssetMac'", TextView.class);
    target.tvAssetType = Utils.findRequiredViewAsType(source, R.id.tv_asset_type, "field 'tvAssetType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebarTvTitle = null;
    target.titlebarLlLeft = null;
    target.titlebarLlRight = null;
    target.titlebarTvRight = null;
    target.tvAssetName = null;
    target.tvAssetNumber = null;
    target.tvAssetIp = null;
    target.tvAssetMac = null;
    target.tvAssetType = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131624682.setOnClickListener(null);
    view2131624682 = null;
    view2131624685.setOnClickListener(null);
    view2131624685 = null;

    this.target = null;
  }
}
