/*
 * Binds layout views into SatisfactionActivity's fields in ButterKnife's generated style and
 * routes clicks on five views to the activity's onClick. The constructor looks up every view,
 * which must exist in the source, and casts it to its field's type. unbind clears those fields and
 * detaches the listeners, and it can run only once per binding.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.widget.MyScrollView;

/**
 * The target is held until unbind. Each clickable view is kept in a field so that unbind can
 * remove its listener.
 */
public class SatisfactionActivity_ViewBinding<T extends SatisfactionActivity> implements Unbinder {
  protected T target;

  private View tvRightView;

  private View llLeftView;

  private View rlBackTypeView;

  private View rlBackResultView;

  private View btnSignatureView;

  /**
   * findRequiredView throws when an id is missing from the source. The quoted description names
   * the field or method in that error.
   */
  @UiThread
  public SatisfactionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'tv_title'", TextView.class);
    View view;
    // tv_right is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.titlebar_tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.titlebar_tv_right, "field 'tv_right'", TextView.class);
    this.tvRightView = view;
    // A debouncing listener ignores a second click that arrives before the first one's reset runs,
    // which helps guard the submit button against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderDescription = Utils.findRequiredViewAsType(source, R.id.tv_order_description, "field 'tvOrderDescription'", TextView.class);
    target.tvBackType = Utils.findRequiredViewAsType(source, R.id.tv_back_type, "field 'tvBackType'", TextView.class);
    target.tvBackResult = Utils.findRequiredViewAsType(source, R.id.tv_back_result, "field 'tvBackResult'", TextView.class);
    target.etBackMan = Utils.findRequiredViewAsType(source, R.id.et_back_man, "field 'etBackMan'", EditText.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ll_suggestion = Utils.findRequiredViewAsType(source, R.id.ll_suggestion, "field 'll_suggestion'", LinearLayout.class);
    target.etSuggestion = Utils.findRequiredViewAsType(source, R.id.et_suggestion, "field 'etSuggestion'", EditText.class);
    target.lv_questionnaire = Utils.findRequiredViewAsType(source, R.id.lv_questionnaire, "field 'lv_questionnaire'", ListView.class);
    target.ll_questionnaire = Utils.findRequiredViewAsType(source, R.id.ll_questionnaire, "field 'll_questionnaire'", LinearLayout.class);
    target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", MyScrollView.class);
    // The left title-bar view is only a click target, so no field receives it.
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "method 'onClick'");
    this.llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back_type, "method 'onClick'");
    this.rlBackTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back_result, "method 'onClick'");
    this.rlBackResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signature, "method 'onClick'");
    this.btnSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * A second call throws, because target was nulled by the first.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_right = null;
    target.tvOrderId = null;
    target.tvOrderTitle = null;
    target.tvOrderDescription = null;
    target.tvBackType = null;
    target.tvBackResult = null;
    target.etBackMan = null;
    target.tvScore = null;
    target.ll_suggestion = null;
    target.etSuggestion = null;
    target.lv_questionnaire = null;
    target.ll_questionnaire = null;
    target.iv_signature = null;
    // The activity's onDestroy does its WebView teardown before calling super and skips it when
    // this field is already null.
    target.webview = null;
    target.sv = null;

    this.tvRightView.setOnClickListener(null);
    this.tvRightView = null;
    this.llLeftView.setOnClickListener(null);
    this.llLeftView = null;
    this.rlBackTypeView.setOnClickListener(null);
    this.rlBackTypeView = null;
    this.rlBackResultView.setOnClickListener(null);
    this.rlBackResultView = null;
    this.btnSignatureView.setOnClickListener(null);
    this.btnSignatureView = null;

    this.target = null;
  }
}
