/*
 * Wires the views of a maintenance history screen into fields of the target activity and sends
 * clicks from three of them to its onViewClicked method. The constructor finds each id in the
 * source view, casts it to the widget type of the field and stores it on the target. The three
 * clickable views are also kept in this object's own fields, because unbind needs them to detach
 * the listeners. unbind may run once: it nulls every target field, removes the three listeners and
 * clears target last, so a second call throws.
 */
package com.talvevex.dianyi.mvp.maintenance.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;

/**
 * T lets the binding accept the activity or any subclass of it, and target stays set only until
 * unbind.
 */
public class MaintenanceHistoryActivity_ViewBinding<T extends MaintenanceHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove its click listener; the same view is also stored on the target
   * as titlebarTvRight.
   */
  private View titlebarTvRightView;

  private View rlNewOrderChoose0View;

  /**
   * The left title bar area has no field on the target, so this reference is the only handle
   * unbind has for clearing its listener.
   */
  private View titlebarLlLeftView;

  /**
   * Must run on the UI thread. Each required lookup throws when the id is missing or the view has
   * the wrong type, so a layout lacking any of these ids stops binding at that point, with the
   * earlier fields already assigned.
   */
  @UiThread
  public MaintenanceHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.titlebarLlRight = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_right, "field 'titlebarLlRight'", LinearLayout.class);
    View view;
    // The description names both the field and the click method, so a failed lookup reports both
    // uses of the view.
    view = Utils.findRequiredView(source, R.id.titlebar_tv_right, "field 'titlebarTvRight' and method 'onViewClicked'");
    target.titlebarTvRight = Utils.castView(view, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    titlebarTvRightView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHistoryName1 = Utils.findRequiredViewAsType(source, R.id.tv_history_name1, "field 'tvHistoryName1'", TextView.class);
    target.tvHistoryName = Utils.findRequiredViewAsType(source, R.id.tv_history_name, "field 'tvHistoryName'", TextView.class);
    target.tvHistoryLook = Utils.findRequiredViewAsType(source, R.id.tv_history_look, "field 'tvHistoryLook'", TextView.class);
    target.tvHistoryContent1 = Utils.findRequiredViewAsType(source, R.id.tv_history_content1, "field 'tvHistoryContent1'", TextView.class);
    target.tvHistoryContent = Utils.findRequiredViewAsType(source, R.id.tv_history_content, "field 'tvHistoryContent'", TextView.class);
    target.tvHistoryExpand = Utils.findRequiredViewAsType(source, R.id.tv_history_expand, "field 'tvHistoryExpand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_new_order_choose0, "field 'rlNewOrderChoose0' and method 'onViewClicked'");
    target.rlNewOrderChoose0 = Utils.castView(view, R.id.rl_new_order_choose0, "field 'rlNewOrderChoose0'", RelativeLayout.class);
    rlNewOrderChoose0View = view;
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
    // This id is cast to EditText while the label beside it is a TextView, so the target field
    // must be able to hold an EditText.
    target.tvHistoryExplanation = Utils.findRequiredViewAsType(source, R.id.tv_history_explanation, "field 'tvHistoryExplanation'", EditText.class);
    target.tvHistoryPic = Utils.findRequiredViewAsType(source, R.id.tv_history_pic, "field 'tvHistoryPic'", TextView.class);
    target.tvHistoryCon = Utils.findRequiredViewAsType(source, R.id.tv_history_con, "field 'tvHistoryCon'", EditText.class);
    // The field name btnHistory does not match the id btn_history_follow, so searching for one
    // will not find the other.
    target.btnHistory = Utils.findRequiredViewAsType(source, R.id.btn_history_follow, "field 'btnHistory'", Button.class);
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "method 'onViewClicked'");
    titlebarLlLeftView = view;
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
    // A repeated call finds target already null and throws instead of touching the views again.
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
    target.btnHistory = null;

    // Each anonymous listener captures the final target, so without this step the views would keep
    // the activity reachable after unbind.
    titlebarTvRightView.setOnClickListener(null);
    titlebarTvRightView = null;
    rlNewOrderChoose0View.setOnClickListener(null);
    rlNewOrderChoose0View = null;
    titlebarLlLeftView.setOnClickListener(null);
    titlebarLlLeftView = null;

    // Cleared last so that the null check above detects a repeated call.
    this.target = null;
  }
}
