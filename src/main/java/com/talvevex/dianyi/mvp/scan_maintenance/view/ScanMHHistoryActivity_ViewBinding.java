/*
 * Connects the fields of ScanMHHistoryActivity to views found inside a source view, and sends
 * clicks on the title bar's left area to onViewClicked(). The constructor resolves each view by id
 * and casts it to the field's type. unbind() clears those fields and the click listener, and it
 * can succeed only once per binding.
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

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.talvevex.dianyi.R;

public class ScanMHHistoryActivity_ViewBinding<T extends ScanMHHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so that unbind() can still remove its listener after the activity field
   * has been nulled.
   */
  private View titlebarLlLeftView;

  @UiThread
  public ScanMHHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.recyclerContentLayout, "field 'recyclerContentLayout'", XRecyclerContentLayout.class);
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
    target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
    titlebarLlLeftView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive right after one that was
    // already handled, so a fast double tap calls finish() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of the first unbind(), so a second call fails here
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerContentLayout = null;
    target.titlebarTvTitle = null;
    target.titlebarLlLeft = null;

    // Removing the listener drops the anonymous class's hold on the activity through this view.
    titlebarLlLeftView.setOnClickListener(null);
    titlebarLlLeftView = null;

    this.target = null;
  }
}
