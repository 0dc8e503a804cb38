/*
 * Connects MineAboutActivity's title and back-area fields to the views under a root, and routes
 * back-area clicks to onViewClicked. The back-area view is kept so unbind can detach its listener.
 * unbind nulls the fields and the listener, and a second call throws IllegalStateException.
 */
package com.talvevex.dianyi.mvp.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;

public class MineAboutActivity_ViewBinding<T extends MineAboutActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable back-area view so unbind can clear its listener.
   */
  private View view2131624682;

  @UiThread
  public MineAboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView. The description string names the
    // field in the error.
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    View view;
    // Looked up and cast in two steps because the same view also gets a listener and is stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
    target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
    view2131624682 = view;
    // The debounced listener ignores a rapid repeat tap, so finish is requested once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards without the view, because this onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind from dereferencing the already-null listener field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebarTvTitle = null;
    target.titlebarLlLeft = null;

    // Removing the listener releases the anonymous class's hold on the activity.
    view2131624682.setOnClickListener(null);
    view2131624682 = null;

    this.target = null;
  }
}
