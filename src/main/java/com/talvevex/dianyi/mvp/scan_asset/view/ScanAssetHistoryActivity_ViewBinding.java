/*
 * Binds the history activity's views and its title bar back click. The constructor assigns the
 * title text and recycler layout fields from the source view and attaches a debounced listener
 * that calls onViewClicked; unbind clears those fields and the listener.
 */
package com.talvevex.dianyi.mvp.scan_asset.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.talvevex.dianyi.R;

public class ScanAssetHistoryActivity_ViewBinding<T extends ScanAssetHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the click listener it set.
   */
  private View view2131624682;

  @UiThread
  public ScanAssetHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.recyclerContentLayout, "field 'recyclerContentLayout'", XRecyclerContentLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'tv_title'", TextView.class);
    view2131624682 = Utils.findRequiredView(source, R.id.titlebar_ll_left, "method 'onViewClicked'");
    view2131624682.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerContentLayout = null;
    target.tv_title = null;

    view2131624682.setOnClickListener(null);
    view2131624682 = null;

    this.target = null;
  }
}
