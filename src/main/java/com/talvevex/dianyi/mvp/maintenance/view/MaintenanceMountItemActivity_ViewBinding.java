/*
 * Binds MaintenanceMountItemActivity's layout views to its fields and sends their clicks to
 * onViewClicked, in ButterKnife's binding form. The constructor looks up each id in source with
 * Utils.findRequiredView, which throws when the view is absent, and casts it to the field's type
 * with Utils.castView. For the back button, the content toggle and the expand-all label it also
 * keeps the view and installs a DebouncingOnClickListener. unbind undoes this: it nulls every
 * field, removes the three listeners and clears target, so a second unbind throws.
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

public class MaintenanceMountItemActivity_ViewBinding<T extends MaintenanceMountItemActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been nulled.
   */
  private View titlebarLlLeftView;

  /**
   * Kept for the same reason, for the content toggle.
   */
  private View tvDetailContentView;

  /**
   * Kept for the same reason, for the expand-all label.
   */
  private View tvExpandAllView;

  @UiThread
  public MaintenanceMountItemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'");
    target.titlebarTvTitle = Utils.castView(view, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    // This description names both the field and the click method, because the view serves both
    // purposes.
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
    target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
    titlebarLlLeftView = view;
    // Forwards the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_tv_right, "field 'titlebarTvRight'");
    target.titlebarTvRight = Utils.castView(view, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_iv_right, "field 'titlebarIvRight'");
    target.titlebarIvRight = Utils.castView(view, R.id.titlebar_iv_right, "field 'titlebarIvRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_ll_right, "field 'titlebarLlRight'");
    target.titlebarLlRight = Utils.castView(view, R.id.titlebar_ll_right, "field 'titlebarLlRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_name1, "field 'tvDetailName1'");
    target.tvDetailName1 = Utils.castView(view, R.id.tv_detail_name1, "field 'tvDetailName1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_name, "field 'tvDetailName'");
    target.tvDetailName = Utils.castView(view, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_content1, "field 'tvDetailContent1'");
    target.tvDetailContent1 = Utils.castView(view, R.id.tv_detail_content1, "field 'tvDetailContent1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_content, "field 'tvDetailContent' and method 'onViewClicked'");
    target.tvDetailContent = Utils.castView(view, R.id.tv_detail_content, "field 'tvDetailContent'", TextView.class);
    tvDetailContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_expand, "field 'tvDetailExpand'");
    target.tvDetailExpand = Utils.castView(view, R.id.tv_detail_expand, "field 'tvDetailExpand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_new_order_choose0, "field 'rlNewOrderChoose0'");
    target.rlNewOrderChoose0 = Utils.castView(view, R.id.rl_new_order_choose0, "field 'rlNewOrderChoose0'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_xrecyclerview, "field 'detailXrecyclerview'");
    target.detailXrecyclerview = Utils.castView(view, R.id.detail_xrecyclerview, "field 'detailXrecyclerview'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_new_order_choose2, "field 'rlNewOrderChoose2'");
    target.rlNewOrderChoose2 = Utils.castView(view, R.id.rl_new_order_choose2, "field 'rlNewOrderChoose2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_result1, "field 'tvDetailResult1'");
    target.tvDetailResult1 = Utils.castView(view, R.id.tv_detail_result1, "field 'tvDetailResult1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_result, "field 'tvDetailResult'");
    target.tvDetailResult = Utils.castView(view, R.id.tv_detail_result, "field 'tvDetailResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_explanation1, "field 'tvDetailExplanation1'");
    target.tvDetailExplanation1 = Utils.castView(view, R.id.tv_detail_explanation1, "field 'tvDetailExplanation1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_explanation, "field 'tvDetailExplanation'");
    target.tvDetailExplanation = Utils.castView(view, R.id.tv_detail_explanation, "field 'tvDetailExplanation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_feedback, "field 'llNewFeedback'");
    target.llNewFeedback = Utils.castView(view, R.id.ll_new_feedback, "field 'llNewFeedback'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_view, "field 'detailView'");
    // detailView is declared as a plain View, so it is assigned without a cast.
    target.detailView = view;
    view = Utils.findRequiredView(source, R.id.tv_detail_pic, "field 'tvDetailPic'");
    target.tvDetailPic = Utils.castView(view, R.id.tv_detail_pic, "field 'tvDetailPic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_maintenance_detail_ch, "field 'btnMaintenanceDetailCh'");
    target.btnMaintenanceDetailCh = Utils.castView(view, R.id.btn_maintenance_detail_ch, "field 'btnMaintenanceDetailCh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_count, "field 'tvDetailCount'");
    target.tvDetailCount = Utils.castView(view, R.id.tv_detail_count, "field 'tvDetailCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.XRecyclerView, "field 'xRecyclerView'");
    target.xRecyclerView = Utils.castView(view, R.id.XRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    // The expand-all label is the third clickable view; its listener also goes to onViewClicked.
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
    // A second unbind, or one after clearing, fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Listeners are removed through the kept views because the target's fields are already null at
    // this point.
    titlebarLlLeftView.setOnClickListener(null);
    titlebarLlLeftView = null;
    tvDetailContentView.setOnClickListener(null);
    tvDetailContentView = null;
    tvExpandAllView.setOnClickListener(null);
    tvExpandAllView = null;

    // Clearing target drops the reference to the activity and arms the check above.
    this.target = null;
  }
}
