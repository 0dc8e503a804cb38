/*
 * Connects MaintenUnItemActivity's bound fields to views found under source, and sends clicks on
 * the back bar, the maintenance row and the asset row to onViewClicked. Each lookup throws if its
 * id is absent from the layout. The quoted description names the field or method in that error.
 * The three clickable views are also kept in private fields, so unbind can detach their listeners.
 * After unbind the activity's fields are null, and the binding cannot be used again.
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

import com.talvevex.dianyi.R;

public class MaintenUnItemActivity_ViewBinding<T extends MaintenUnItemActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the next two each hold one view that received a click listener, kept only so
   * unbind can clear it.
   */
  private View view2131624682;

  private View view2131624377;

  private View view2131624378;

  @UiThread
  public MaintenUnItemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    // The back bar is both a field and a click target, so it is found once and then cast, instead
    // of being looked up twice.
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
    target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
    view2131624682 = view;
    // DebouncingOnClickListener forwards to doClick while dropping rapid repeat clicks. The
    // clicked view is passed on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebarIvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_right, "field 'titlebarIvRight'", ImageView.class);
    target.titlebarLlRight = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_right, "field 'titlebarLlRight'", LinearLayout.class);
    target.titlebarTvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tv_asset_name, "field 'tvAssetName'", TextView.class);
    target.tvAssetType = Utils.findRequiredViewAsType(source, R.id.tv_asset_type, "field 'tvAssetType'", TextView.class);
    target.tvAssetNumber = Utils.findRequiredViewAsType(source, R.id.tv_asset_number, "field 'tvAssetNumber'", TextView.class);
    target.tvAssetIp = Utils.findRequiredViewAsType(source, R.id.tv_asset_ip, "field 'tvAssetIp'", TextView.class);
    target.tvAssetMac = Utils.findRequiredViewAsType(source, R.id.tv_asset_mac, "field 'tvAssetMac'", TextView.class);
    target.tvAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset, "field 'tvAsset'", TextView.class);
    // The maintenance and asset rows have no activity field; this binding only holds them to
    // attach and later detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_maintenance, "method 'onViewClicked'");
    view2131624377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_assets, "method 'onViewClicked'");
    view2131624378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebarTvTitle = null;
    target.titlebarLlLeft = null;
    target.titlebarIvRight = null;
    target.titlebarLlRight = null;
    target.titlebarTvRight = null;
    target.tvAssetName = null;
    target.tvAssetType = null;
    target.tvAssetNumber = null;
    target.tvAssetIp = null;
    target.tvAssetMac = null;
    target.tvAsset = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, as
    // well as this binding's reference to the view.
    view2131624682.setOnClickListener(null);
    view2131624682 = null;
    view2131624377.setOnClickListener(null);
    view2131624377 = null;
    view2131624378.setOnClickListener(null);
    view2131624378 = null;

    this.target = null;
  }
}
