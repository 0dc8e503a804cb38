/*
 * Connects SignatureActivity's title, submit text and signature view fields to views found in the
 * given root view. It also sends clicks on the submit text and the back area to the activity's
 * onClick through debouncing listeners that drop rapid repeat taps. unbind reverses all of it and
 * may run only once.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.widget.SignatureView;

public class SignatureActivity_ViewBinding<T extends SignatureActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131624685;

  private View view2131624682;

  @UiThread
  public SignatureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the tv_right field and its click listener.
    view = Utils.findRequiredView(source, R.id.titlebar_tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.titlebar_tv_right, "field 'tv_right'", TextView.class);
    view2131624685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.signatureView = Utils.findRequiredViewAsType(source, R.id.signatureView, "field 'signatureView'", SignatureView.class);
    // The back area is not stored on the activity; it only gets a listener.
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "method 'onClick'");
    view2131624682 = view;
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
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_right = null;
    target.signatureView = null;

    view2131624685.setOnClickListener(null);
    view2131624685 = null;
    view2131624682.setOnClickListener(null);
    view2131624682 = null;

    this.target = null;
  }
}
