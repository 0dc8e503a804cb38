/*
 * Binds views from an inflated layout onto fields of a ScanItemMHistoryActivity target and routes
 * clicks on three of them to the target's onViewClicked. The constructor looks up each view by id
 * in the source view, casts it to the field's type and assigns it. The three clickable views are
 * also kept in private fields so that unbind can detach their listeners. unbind clears every field
 * and listener and then drops the target. A second call to unbind throws because the target is
 * already null.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;

public class ScanItemMHistoryActivity_ViewBinding<T extends ScanItemMHistoryActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored on the target
   * as rlNewOrderChoose0.
   */
  private View rlNewOrderChoose0View;

  private View titlebarLlLeftView;

  private View btnHistoryFollowView;

  /**
   * Each required lookup fails with an exception if the id is missing from source, so the layout
   * must contain every id used here.
   */
  @UiThread
  public ScanItemMHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.titlebarLlRight = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_right, "field 'titlebarLlRight'", LinearLayout.class);
    target.titlebarTvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    target.tvHistoryName1 = Utils.findRequiredViewAsType(source, R.id.tv_history_name1, "field 'tvHistoryName1'", TextView.class);
    target.tvHistoryName = Utils.findRequiredViewAsType(source, R.id.tv_history_name, "field 'tvHistoryName'", TextView.class);
    target.tvHistoryLook = Utils.findRequiredViewAsType(source, R.id.tv_history_look, "field 'tvHistoryLook'", TextView.class);
    target.tvHistoryContent1 = Utils.findRequiredViewAsType(source, R.id.tv_history_content1, "field 'tvHistoryContent1'", TextView.class);
    target.tvHistoryContent = Utils.findRequiredViewAsType(source, R.id.tv_history_content, "field 'tvHistoryContent'", TextView.class);
    target.tvHistoryExpand = Utils.findRequiredViewAsType(source, R.id.tv_history_expand, "field 'tvHistoryExpand'", TextView.class);
    // The description names both the field and the method because the message is reported if this
    // view is missing and both uses depend on it.
    View view = Utils.findRequiredView(source, R.id.rl_new_order_choose0, "field 'rlNewOrderChoose0' and method 'onViewClicked'");
    target.rlNewOrderChoose0 = Utils.castView(view, R.id.rl_new_order_choose0, "field 'rlNewOrderChoose0'", RelativeLayout.class);
    rlNewOrderChoose0View = view;
    // A debouncing listener suppresses rapid repeat clicks. All three listeners forward the
    // clicked view, so onViewClicked must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.tvHistoryResult1 = Utils.findRequiredViewAsType(source, R.id.tv_history_result1, "field 'tvHistoryResult1'", TextView.class);
    target.tvHistoryResult = Utils.findRequiredViewAsType(source, R.id.tv_history_result, "field 'tvHistoryResult'", TextView.class);
    target.tvHistoryExplanation1 = Utils.findRequiredViewAsType(source, R.id.tv_history_explanation1, "field 'tvHistoryExplanation1'", TextView.class);
    // This view and tvHistoryCon are bound as EditText despite their tv prefix, so the target's
    // fields must be declared with a compatible type.
    target.tvHistoryExplanation = Utils.findRequiredViewAsType(source, R.id.tv_history_explanation, "field 'tvHistoryExplanation'", EditText.class);
    target.tvHistoryPic = Utils.findRequiredViewAsType(source, R.id.tv_history_pic, "field 'tvHistoryPic'", TextView.class);
    target.tvHistoryCon = Utils.findRequiredViewAsType(source, R.id.tv_history_con, "field 'tvHistoryCon'", EditText.class);
    // The left title bar view has no field on the target; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "method 'onViewClicked'");
    titlebarLlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history_follow, "method 'onViewClicked'");
    btnHistoryFollowView = view;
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
    // Guards against unbinding twice, since every reference below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebarTvTitle = null;
    target.titlebarLlRight = null;
    target.titlebarTvRight = null;
    target.tvHistoryName1 = null;
    target.tvHistoryName = null;
    target.tvHistoryLook = null;
    target.tvHistoryContent1 = null;
    target.tvHistoryContent = null;
    target.tvHistoryExpand = null;
    target.rlNewOrderChoose0 = null;
    target.xRecyclerView = null;
    target.tvHistoryResult1 = null;
    target.tvHistoryResult = null;
    target.tvHistoryExplanation1 = null;
    target.tvHistoryExplanation = null;
    target.tvHistoryPic = null;
    target.tvHistoryCon = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the target.
    rlNewOrderChoose0View.setOnClickListener(null);
    rlNewOrderChoose0View = null;
    titlebarLlLeftView.setOnClickListener(null);
    titlebarLlLeftView = null;
    btnHistoryFollowView.setOnClickListener(null);
    btnHistoryFollowView = null;

    // Cleared last, so that a later unbind call fails at the null check above.
    this.target = null;
  }
}
