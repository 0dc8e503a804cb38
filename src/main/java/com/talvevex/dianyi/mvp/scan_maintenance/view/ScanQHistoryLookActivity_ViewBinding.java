/*
 * Wires ScanQHistoryLookActivity's layout views into its fields and attaches a click listener for
 * each of the five ids its onViewClicked handles. The constructor keeps every clickable view in
 * its own field, because unbind must later detach each listener as well as null the activity's
 * fields. Only titlebar_tv_right is both a field and a click target; the other four clickable
 * views are looked up just for their listeners.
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

public class ScanQHistoryLookActivity_ViewBinding<T extends ScanQHistoryLookActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the title-bar left view, which has no matching field on the activity and is kept here
   * only so unbind can detach its listener.
   */
  private View view2131624682;

  private View titlebarTvRightView;

  private View relativeLayoutView;

  private View qrelativeLayoutView;

  private View rlNewOrderChoose0View;

  @UiThread
  public ScanQHistoryLookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.titlebarLlRight = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_right, "field 'titlebarLlRight'", LinearLayout.class);
    // A single lookup is cast for the field and reused for the listener, so both refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.titlebar_tv_right, "field 'titlebarTvRight' and method 'onViewClicked'");
    target.titlebarTvRight = Utils.castView(view, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    titlebarTvRightView = view;
    // Each listener is a DebouncingOnClickListener, which drops a click that follows another too
    // closely. It forwards the rest to onViewClicked, where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHistoryName1 = Utils.findRequiredViewAsType(source, R.id.tv_history_name1, "field 'tvHistoryName1'", TextView.class);
    target.tvHistoryName = Utils.findRequiredViewAsType(source, R.id.tv_history_name, "field 'tvHistoryName'", TextView.class);
    target.tvHistoryLook = Utils.findRequiredViewAsType(source, R.id.tv_history_look, "field 'tvHistoryLook'", TextView.class);
    target.tvHistoryContent = Utils.findRequiredViewAsType(source, R.id.tv_history_content, "field 'tvHistoryContent'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_detail_state, "field 'tvState'", TextView.class);
    target.tvQState = Utils.findRequiredViewAsType(source, R.id.tv_qdetail_state, "field 'tvQState'", TextView.class);
    // findRequiredView throws if the layout lacks any of these ids, so every id in the activity's
    // click list must exist in its layout.
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "method 'onViewClicked'");
    view2131624682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayout, "method 'onViewClicked'");
    relativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrelativeLayout, "method 'onViewClicked'");
    qrelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_order_choose0, "method 'onViewClicked'");
    rlNewOrderChoose0View = view;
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
    // Calling unbind twice throws, since the last step clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebarTvTitle = null;
    target.titlebarLlRight = null;
    target.titlebarTvRight = null;
    target.tvHistoryName1 = null;
    target.tvHistoryName = null;
    target.tvHistoryLook = null;
    target.tvHistoryContent = null;
    target.tvState = null;
    target.tvQState = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    titlebarTvRightView.setOnClickListener(null);
    titlebarTvRightView = null;
    view2131624682.setOnClickListener(null);
    view2131624682 = null;
    relativeLayoutView.setOnClickListener(null);
    relativeLayoutView = null;
    qrelativeLayoutView.setOnClickListener(null);
    qrelativeLayoutView = null;
    rlNewOrderChoose0View.setOnClickListener(null);
    rlNewOrderChoose0View = null;

    this.target = null;
  }
}
