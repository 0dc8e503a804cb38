/*
 * Connects BindingPhoneActivity's @BindView fields and its onViewClicked handler to the views
 * under a given root. The constructor looks up each view by id, casts it and assigns it to the
 * target. The submit, back and code buttons also get a debounced listener that forwards to
 * onViewClicked. Those three views are kept in fields so unbind can detach their listeners. unbind
 * nulls every bound field and listener, and a second call throws IllegalStateException.
 */
package com.talvevex.dianyi.mvp.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;

public class BindingPhoneActivity_ViewBinding<T extends BindingPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one clickable view so unbind can clear its listener. They pair with
   * the submit, back and code buttons in the order assigned in the constructor.
   */
  private View view2131624098;

  private View view2131624099;

  private View view2131624682;

  @UiThread
  public BindingPhoneActivity_ViewBinding(final T target, View source) {
    // Kept so the listeners and unbind can reach the activity. unbind resets it to null, which
    // makes it the already-cleared marker.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type. The
    // description string names the field in that error.
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.titlebarTvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    View view;
    // The lookup and the cast are split because the same View object is also stored for unbind and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_binging_phone_submit, "field 'tvBingingPhoneSubmit' and method 'onViewClicked'");
    target.tvBingingPhoneSubmit = Utils.castView(view, R.id.tv_binging_phone_submit, "field 'tvBingingPhoneSubmit'", Button.class);
    view2131624099 = view;
    // DebouncingOnClickListener suppresses a rapid second click, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
    target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
    view2131624682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebarIvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_right, "field 'titlebarIvRight'", ImageView.class);
    target.titlebarLlRight = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_right, "field 'titlebarLlRight'", LinearLayout.class);
    target.rlForgetPasswordPhone = Utils.findRequiredViewAsType(source, R.id.rl_forget_password_phone, "field 'rlForgetPasswordPhone'", RelativeLayout.class);
    target.rlForgetPasswordOld = Utils.findRequiredViewAsType(source, R.id.rl_forget_password_old, "field 'rlForgetPasswordOld'", RelativeLayout.class);
    target.rlForgetPasswordNew = Utils.findRequiredViewAsType(source, R.id.rl_forget_password_new, "field 'rlForgetPasswordNew'", RelativeLayout.class);
    target.rlForgetPasswordCode = Utils.findRequiredViewAsType(source, R.id.rl_forget_password_code, "field 'rlForgetPasswordCode'", RelativeLayout.class);
    target.forgetPasswordPhone = Utils.findRequiredViewAsType(source, R.id.forget_password_phone, "field 'forgetPasswordPhone'", EditText.class);
    target.forgetPasswordOld = Utils.findRequiredViewAsType(source, R.id.forget_password_old, "field 'forgetPasswordOld'", EditText.class);
    target.forgetPasswordNew = Utils.findRequiredViewAsType(source, R.id.forget_password_new, "field 'forgetPasswordNew'", EditText.class);
    target.forgetPasswordCode = Utils.findRequiredViewAsType(source, R.id.forget_password_code, "field 'forgetPasswordCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_mine_code, "field 'btnMineCode' and method 'onViewClicked'");
    target.btnMineCode = Utils.castView(view, R.id.btn_mine_code, "field 'btnMineCode'", Button.class);
    view2131624098 = view;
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
    // Guards against a second unbind, since the listener fields are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebarTvTitle = null;
    target.titlebarTvRight = null;
    target.tvBingingPhoneSubmit = null;
    target.titlebarLlLeft = null;
    target.titlebarIvRight = null;
    target.titlebarLlRight = null;
    target.rlForgetPasswordPhone = null;
    target.rlForgetPasswordOld = null;
    target.rlForgetPasswordNew = null;
    target.rlForgetPasswordCode = null;
    target.forgetPasswordPhone = null;
    target.forgetPasswordOld = null;
    target.forgetPasswordNew = null;
    target.forgetPasswordCode = null;
    target.btnMineCode = null;

    // Detaching the listeners drops the anonymous classes' hold on target, so the views no longer
    // keep the activity reachable.
    view2131624099.setOnClickListener(null);
    view2131624099 = null;
    view2131624682.setOnClickListener(null);
    view2131624682 = null;
    view2131624098.setOnClickListener(null);
    view2131624098 = null;

    // Clearing the target makes any later unbind hit the guard above.
    this.target = null;
  }
}
