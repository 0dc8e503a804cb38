/*
 * Connects the activity's eight view fields to views found under a root view and routes clicks on
 * four of them (back, organization field, code button, right title action) to onViewClicked. The
 * constructor must run before the activity touches those fields. unbind clears the fields and
 * detaches the four listeners, and it can run only once per binding. The four clickable views are
 * kept as fields only so that unbind can remove their listeners.
 */
package com.talvevex.dianyi.mvp.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Retained only so that unbind can clear this view's click listener.
   */
  private View view2131624682;

  private View view2131624125;

  private View view2131624129;

  private View view2131624685;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    // One lookup serves both the field assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
    target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
    view2131624682 = view;
    // Debouncing ignores rapid repeat clicks, so a quick double tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgetPasswordPhone = Utils.findRequiredViewAsType(source, R.id.ed_forget_password_phone, "field 'forgetPasswordPhone'", EditText.class);
    target.forgetPasswordCode = Utils.findRequiredViewAsType(source, R.id.ed_forget_password_code, "field 'forgetPasswordCode'", EditText.class);
    target.forgetAccount = Utils.findRequiredViewAsType(source, R.id.ed_forget_account, "field 'forgetAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ed_forget_organization, "field 'forgetOrganization' and method 'onViewClicked'");
    target.forgetOrganization = Utils.castView(view, R.id.ed_forget_organization, "field 'forgetOrganization'", EditText.class);
    view2131624125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_password_code, "field 'btnForgetPasswordCode' and method 'onViewClicked'");
    target.btnForgetPasswordCode = Utils.castView(view, R.id.btn_forget_password_code, "field 'btnForgetPasswordCode'", Button.class);
    view2131624129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_tv_right, "field 'titlebarTvRight' and method 'onViewClicked'");
    target.titlebarTvRight = Utils.castView(view, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    view2131624685 = view;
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
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebarTvTitle = null;
    target.titlebarLlLeft = null;
    target.forgetPasswordPhone = null;
    target.forgetPasswordCode = null;
    target.forgetAccount = null;
    target.forgetOrganization = null;
    target.btnForgetPasswordCode = null;
    target.titlebarTvRight = null;

    // Listeners are detached so that the views no longer reference the activity after unbinding.
    view2131624682.setOnClickListener(null);
    view2131624682 = null;
    view2131624125.setOnClickListener(null);
    view2131624125 = null;
    view2131624129.setOnClickListener(null);
    view2131624129 = null;
    view2131624685.setOnClickListener(null);
    view2131624685 = null;

    // Marks this binding as cleared, which is what the guard above checks.
    this.target = null;
  }
}
