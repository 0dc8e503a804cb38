/*
 * Connects MaintenanceWeekItemActivity's annotated fields and click handler to the views of a
 * source layout, and later undoes that. The constructor looks up each field's view by ID and
 * assigns it to the target. Three of those views also get a click listener that forwards to
 * target.onViewClicked, and they are kept in private fields. unbind may run only once: it nulls
 * every target field, then removes the three click listeners through the kept references.
 */
package com.talvevex.dianyi.mvp.maintenance.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;

public class MaintenanceWeekItemActivity_ViewBinding<T extends MaintenanceWeekItemActivity> implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener installed on this view; the same applies to the
   * next two fields.
   */
  private View titlebarLlLeftView;

  private View tvDetailContentView;

  private View tvExpandAllView;

  /**
   * Marked for the main thread because it reads views and installs listeners on them.
   */
  @UiThread
  public MaintenanceWeekItemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is absent from source or the view has another
    // class; the quoted text names the field in that error.
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    // Clickable views are fetched untyped first, so the same object can be cast into the field,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
    target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
    titlebarLlLeftView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while the previous one is
    // still being handled, so rapid taps do not call onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebarTvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    target.titlebarIvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_right, "field 'titlebarIvRight'", ImageView.class);
    target.titlebarLlRight = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_right, "field 'titlebarLlRight'", LinearLayout.class);
    target.tvDetailName1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_name1, "field 'tvDetailName1'", TextView.class);
    target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
    target.tvDetailContent1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_content1, "field 'tvDetailContent1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_content, "field 'tvDetailContent' and method 'onViewClicked'");
    target.tvDetailContent = Utils.castView(view, R.id.tv_detail_content, "field 'tvDetailContent'", TextView.class);
    tvDetailContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetailExpand = Utils.findRequiredViewAsType(source, R.id.tv_detail_expand, "field 'tvDetailExpand'", TextView.class);
    target.rlNewOrderChoose0 = Utils.findRequiredViewAsType(source, R.id.rl_new_order_choose0, "field 'rlNewOrderChoose0'", RelativeLayout.class);
    target.detailXrecyclerview = Utils.findRequiredViewAsType(source, R.id.detail_xrecyclerview, "field 'detailXrecyclerview'", XRecyclerView.class);
    target.rlNewOrderChoose2 = Utils.findRequiredViewAsType(source, R.id.rl_new_order_choose2, "field 'rlNewOrderChoose2'", LinearLayout.class);
    target.tvDetailResult1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_result1, "field 'tvDetailResult1'", TextView.class);
    target.tvDetailResult = Utils.findRequiredViewAsType(source, R.id.tv_detail_result, "field 'tvDetailResult'", TextView.class);
    target.tvDetailExplanation1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_explanation1, "field 'tvDetailExplanation1'", TextView.class);
    target.tvDetailExplanation = Utils.findRequiredViewAsType(source, R.id.tv_detail_explanation, "field 'tvDetailExplanation'", TextView.class);
    target.llNewFeedback = Utils.findRequiredViewAsType(source, R.id.ll_new_feedback, "field 'llNewFeedback'", RelativeLayout.class);
    // detailView is declared as a plain View, so no cast or type check is needed.
    target.detailView = Utils.findRequiredView(source, R.id.detail_view, "field 'detailView'");
    target.tvDetailPic = Utils.findRequiredViewAsType(source, R.id.tv_detail_pic, "field 'tvDetailPic'", TextView.class);
    target.btnMaintenanceDetailCh = Utils.findRequiredViewAsType(source, R.id.btn_maintenance_detail_ch, "field 'btnMaintenanceDetailCh'", TextView.class);
    target.tvDetailCount = Utils.findRequiredViewAsType(source, R.id.tv_detail_count, "field 'tvDetailCount'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.XRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_expand_all, "field 'tvExpandAll' and method 'onViewClicked'");
    target.tvExpandAll = Utils.castView(view, R.id.tv_expand_all, "field 'tvExpandAll'", TextView.class);
    tvExpandAllView = view;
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
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    target.titlebarTvTitle = null;
    target.titlebarLlLeft = null;
    target.titlebarTvRight = null;
    target.titlebarIvRight = null;
    target.titlebarLlRight = null;
    target.tvDetailName1 = null;
    target.tvDetailName = null;
    target.tvDetailContent1 = null;
    target.tvDetailContent = null;
    target.tvDetailExpand = null;
    target.rlNewOrderChoose0 = null;
    target.detailXrecyclerview = null;
    target.rlNewOrderChoose2 = null;
    target.tvDetailResult1 = null;
    target.tvDetailResult = null;
    target.tvDetailExplanation1 = null;
    target.tvDetailExplanation = null;
    target.llNewFeedback = null;
    target.detailView = null;
    target.tvDetailPic = null;
    target.btnMaintenanceDetailCh = null;
    target.tvDetailCount = null;
    target.xRecyclerView = null;
    target.tvExpandAll = null;

    // Listeners are detached through the kept views, because the matching target fields were
    // nulled above.
    titlebarLlLeftView.setOnClickListener(null);
    titlebarLlLeftView = null;
    tvDetailContentView.setOnClickListener(null);
    tvDetailContentView = null;
    tvExpandAllView.setOnClickListener(null);
    tvExpandAllView = null;
  }
}
