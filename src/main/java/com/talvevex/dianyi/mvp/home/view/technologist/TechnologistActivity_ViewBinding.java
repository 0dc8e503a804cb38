/*
 * Connects the title and list views to TechnologistActivity's fields and routes taps on the
 * title-bar left button to its onClick through a debouncing listener; unbind undoes each binding.
 */
package com.talvevex.dianyi.mvp.home.view.technologist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.talvevex.dianyi.R;

public class TechnologistActivity_ViewBinding<T extends TechnologistActivity> implements Unbinder {
  protected T target;

  private View titlebarLlLeftView;

  @UiThread
  public TechnologistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout makes Butter Knife throw here, with the quoted field name in
    // the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'tv_title'", TextView.class);
    target.recyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.recyclerContentLayout, "field 'recyclerContentLayout'", XRecyclerContentLayout.class);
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
    // The target is nulled at the end, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.recyclerContentLayout = null;

    // Clearing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    titlebarLlLeftView.setOnClickListener(null);
    titlebarLlLeftView = null;

    this.target = null;
  }
}
