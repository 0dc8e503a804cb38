/*
 * Wires the views of ScanMLitteActivity's layout into its annotated fields and routes clicks on
 * the title-bar left layout to onViewClicked. The constructor looks up each view by id in source
 * and fails if a required view is missing or has the wrong type. unbind reverses that work by
 * nulling the fields and detaching the listener.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;

public class ScanMLitteActivity_ViewBinding<T extends ScanMLitteActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable view so unbind can remove its listener.
   */
  private View view2131624682;

  @UiThread
  public ScanMLitteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    // One lookup serves both the field and the click method, so the same view is cast for the
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
    target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
    view2131624682 = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, and
    // otherwise forwards it to the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebarTvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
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
    // Because target is nulled at the end, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebarTvTitle = null;
    target.titlebarLlLeft = null;
    target.titlebarTvRight = null;
    target.tvAssetName = null;
    target.tvAssetNumber = null;
    target.tvAssetIp = null;
    target.tvAssetMac = null;
    target.tvAssetType = null;

    view2131624682.setOnClickListener(null);
    view2131624682 = null;

    this.target = null;
  }
}
