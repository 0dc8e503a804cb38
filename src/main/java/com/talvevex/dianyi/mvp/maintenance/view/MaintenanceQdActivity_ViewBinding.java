/*
 * Binds MaintenanceQdActivity's views to its fields and sends taps on the back button and
 * rl_new_order_choose0 to onViewClicked. The constructor looks up each id in source with
 * Utils.findRequiredView, which throws when a view is absent, and casts the views the activity
 * holds as fields. The two clickable views have no field in the activity; they are kept only in
 * this class so unbind can remove their DebouncingOnClickListeners. unbind nulls the fields,
 * detaches both listeners and clears target, so a second call throws.
 */
package com.talvevex.dianyi.mvp.maintenance.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;

public class MaintenanceQdActivity_ViewBinding<T extends MaintenanceQdActivity> implements Unbinder {
  /**
   * The activity being bound; a null value means unbind has already run.
   */
  protected T target;

  /**
   * Kept only here so that unbind can detach the back button's listener.
   */
  private View titlebarLlLeftView;

  /**
   * Kept only here so that unbind can detach the row's listener.
   */
  private View rlNewOrderChoose0View;

  @UiThread
  public MaintenanceQdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'");
    target.titlebarTvTitle = Utils.castView(view, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_state, "field 'tvDetailState'");
    target.tvDetailState = Utils.castView(view, R.id.tv_detail_state, "field 'tvDetailState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qdetail_state, "field 'tvQdetailState'");
    target.tvQdetailState = Utils.castView(view, R.id.tv_qdetail_state, "field 'tvQdetailState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qhistory_content, "field 'tvQHistoryContent'");
    target.tvQHistoryContent = Utils.castView(view, R.id.tv_qhistory_content, "field 'tvQHistoryContent'", TextView.class);
    // The field tvState is bound to the id tv_Qdetail_state, which differs from tv_qdetail_state
    // above only in case.
    view = Utils.findRequiredView(source, R.id.tv_Qdetail_state, "field 'tvState'");
    target.tvState = Utils.castView(view, R.id.tv_Qdetail_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image0, "field 'image0'");
    target.image0 = Utils.castView(view, R.id.image0, "field 'image0'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayout1, "field 'relativeLayout'");
    target.relativeLayout = Utils.castView(view, R.id.relativeLayout1, "field 'relativeLayout'", RelativeLayout.class);
    // This description names only the method, because the view is not stored in any activity
    // field.
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "method 'onViewClicked'");
    titlebarLlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_order_choose0, "method 'onViewClicked'");
    rlNewOrderChoose0View = view;
    // Forwards to onViewClicked, whose switch on the view id routes to the asset or resource
    // screen.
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
    // Calling unbind twice fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebarTvTitle = null;
    target.tvDetailState = null;
    target.tvQdetailState = null;
    target.tvQHistoryContent = null;
    target.tvState = null;
    target.image0 = null;
    target.image1 = null;
    target.relativeLayout = null;

    // The two clickable views are detached through the references kept here, since the activity
    // holds no field for them.
    titlebarLlLeftView.setOnClickListener(null);
    titlebarLlLeftView = null;
    rlNewOrderChoose0View.setOnClickListener(null);
    rlNewOrderChoose0View = null;

    // Clearing target drops the reference to the activity and makes any later unbind throw.
    this.target = null;
  }
}
