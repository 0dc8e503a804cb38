/*
 * Binds BypassActivity's views from a source view by id, stores nine of them in the activity's
 * fields, and routes clicks on five of them to the activity's single onClick(View) handler. The
 * constructor must run against the inflated layout before the activity reads those fields. unbind
 * reverses the binding: it nulls the fields, removes the five listeners and drops the target, and
 * any later unbind throws.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.widget.ExpandGridView;

public class BypassActivity_ViewBinding<T extends BypassActivity> implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a repeated call.
   */
  protected T target;

  /**
   * The five View fields keep the clickable views so unbind can remove their listeners, including
   * rl_assist and titlebar_ll_left, which are not stored on the target.
   */
  private View titlebarTvRightView;

  private View rlWorkGroupView;

  private View rlTechnologistView;

  private View rlAssistView;

  private View titlebarLlLeftView;

  @UiThread
  public BypassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is absent or has
    // another type, so a layout change fails here rather than as a later null.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'tv_title'", TextView.class);
    View view;
    // The view is looked up once and then cast, so the same instance serves as the target field
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.titlebar_tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.titlebar_tv_right, "field 'tv_right'", TextView.class);
    titlebarTvRightView = view;
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_assist = Utils.findRequiredViewAsType(source, R.id.tv_assist, "field 'tv_assist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_work_group, "field 'rl_work_group' and method 'onClick'");
    target.rl_work_group = Utils.castView(view, R.id.rl_work_group, "field 'rl_work_group'", RelativeLayout.class);
    rlWorkGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_work_group = Utils.findRequiredViewAsType(source, R.id.tv_work_group, "field 'tv_work_group'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_technologist, "field 'rl_technologist' and method 'onClick'");
    target.rl_technologist = Utils.castView(view, R.id.rl_technologist, "field 'rl_technologist'", RelativeLayout.class);
    rlTechnologistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_technologist = Utils.findRequiredViewAsType(source, R.id.tv_technologist, "field 'tv_technologist'", TextView.class);
    target.gv_pic = Utils.findRequiredViewAsType(source, R.id.gv_multi_pic, "field 'gv_pic'", ExpandGridView.class);
    target.etSolution = Utils.findRequiredViewAsType(source, R.id.et_solution, "field 'etSolution'", EditText.class);
    // rl_assist and titlebar_ll_left are bound only for clicks; the activity tells them apart in
    // onClick by view id.
    view = Utils.findRequiredView(source, R.id.rl_assist, "method 'onClick'");
    rlAssistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "method 'onClick'");
    titlebarLlLeftView = view;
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
    // A second unbind fails here instead of dereferencing listener views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_right = null;
    target.tv_assist = null;
    target.rl_work_group = null;
    target.tv_work_group = null;
    target.rl_technologist = null;
    target.tv_technologist = null;
    target.gv_pic = null;
    target.etSolution = null;

    // Clearing each listener breaks the chain from view to listener to activity, so the views no
    // longer hold the target.
    titlebarTvRightView.setOnClickListener(null);
    titlebarTvRightView = null;
    rlWorkGroupView.setOnClickListener(null);
    rlWorkGroupView = null;
    rlTechnologistView.setOnClickListener(null);
    rlTechnologistView = null;
    rlAssistView.setOnClickListener(null);
    rlAssistView = null;
    titlebarLlLeftView.setOnClickListener(null);
    titlebarLlLeftView = null;

    this.target = null;
  }
}
