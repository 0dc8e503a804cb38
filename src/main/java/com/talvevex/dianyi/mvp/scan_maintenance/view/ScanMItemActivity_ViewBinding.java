/*
 * Connects the fields of ScanMItemActivity to views inside a source view, and routes clicks from
 * six views to the single onViewClicked(View) method. The clicked view is passed along, so the
 * activity has to tell the clicks apart by its id. The constructor is annotated to run on the UI
 * thread. It resolves each required view by id and casts it to the field's declared type, and
 * ButterKnife reports an id that is missing or of the wrong type. unbind() reverses all of this:
 * it nulls every field, detaches each listener, and then marks the binding as spent.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.view;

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
import com.talvevex.dianyi.widget.ExpandGridView;

public class ScanMItemActivity_ViewBinding<T extends ScanMItemActivity> implements Unbinder {
  protected T target;

  /**
   * The six private view fields hold references to the clickable views so that unbind() can detach
   * their listeners. Three of these views (save, commit and relativeLayout) have no field on the
   * activity at all.
   */
  private View titlebarLlLeftView;

  private View tvDetailContentView;

  private View tvExpandAllView;

  private View tvSaveView;

  private View titlebarTvCommitView;

  private View relativeLayoutView;

  @UiThread
  public ScanMItemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    View view;
    // The description names both the field and the method, so a lookup failure points at both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
    target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
    titlebarLlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and every clickable view in this binding is routed through this
        // same call.
        target.onViewClicked(p0);
      }
    });
    target.tvDetailName1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_name1, "field 'tvDetailName1'", TextView.class);
    target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
    target.tvDetailContent1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_content1, "field 'tvDetailContent1'", TextView.class);
    // The detail-content text is both bound to a field and made clickable.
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
    // This id is cast to LinearLayout, so the view with that id in the layout must be a
    // LinearLayout or the cast fails.
    target.rlNewOrderChoose2 = Utils.findRequiredViewAsType(source, R.id.rl_new_order_choose2, "field 'rlNewOrderChoose2'", LinearLayout.class);
    target.tvDetailResult1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_result1, "field 'tvDetailResult1'", TextView.class);
    target.tvDetailResult = Utils.findRequiredViewAsType(source, R.id.tv_detail_result, "field 'tvDetailResult'", TextView.class);
    target.tvDetailExplanation1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_explanation1, "field 'tvDetailExplanation1'", TextView.class);
    // Unlike the other detail views, the explanation is cast to EditText, which gives the activity
    // an editable field.
    target.tvDetailExplanation = Utils.findRequiredViewAsType(source, R.id.tv_detail_explanation, "field 'tvDetailExplanation'", EditText.class);
    target.llNewFeedback = Utils.findRequiredViewAsType(source, R.id.ll_new_feedback, "field 'llNewFeedback'", RelativeLayout.class);
    // detailView is bound as a plain View, with no cast.
    target.detailView = Utils.findRequiredView(source, R.id.detail_view, "field 'detailView'");
    target.tvDetailPic = Utils.findRequiredViewAsType(source, R.id.tv_detail_pic, "field 'tvDetailPic'", TextView.class);
    // The picture grid uses the app's own ExpandGridView widget type.
    target.gvNewMultiPic = Utils.findRequiredViewAsType(source, R.id.gv_new_multi_pic, "field 'gvNewMultiPic'", ExpandGridView.class);
    target.btnMaintenanceDetailCh = Utils.findRequiredViewAsType(source, R.id.btn_maintenance_detail_ch, "field 'btnMaintenanceDetailCh'", TextView.class);
    target.tvDetailCount = Utils.findRequiredViewAsType(source, R.id.tv_detail_count, "field 'tvDetailCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_expand_all, "field 'tvExpandAll' and method 'onViewClicked'");
    target.tvExpandAll = Utils.castView(view, R.id.tv_expand_all, "field 'tvExpandAll'", TextView.class);
    tvExpandAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button is looked up only to attach a click handler, and no activity field receives
    // it.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit button in the title bar is likewise handled only through onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.titlebar_tv_commit, "method 'onViewClicked'");
    titlebarTvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id relativeLayout is also listener-only.
    view = Utils.findRequiredView(source, R.id.relativeLayout, "method 'onViewClicked'");
    relativeLayoutView = view;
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
    // The spent state is shown by a null target, so calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 21 activity view fields are nulled, so the activity keeps no view references after
    // unbinding.
    target.titlebarTvTitle = null;
    target.titlebarLlLeft = null;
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
    target.gvNewMultiPic = null;
    target.btnMaintenanceDetailCh = null;
    target.tvDetailCount = null;
    target.tvExpandAll = null;

    // Listeners are removed through this class's own references, which are still set at this
    // point. This removal is also the only way the three listener-only views get released.
    titlebarLlLeftView.setOnClickListener(null);
    titlebarLlLeftView = null;
    tvDetailContentView.setOnClickListener(null);
    tvDetailContentView = null;
    tvExpandAllView.setOnClickListener(null);
    tvExpandAllView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    titlebarTvCommitView.setOnClickListener(null);
    titlebarTvCommitView = null;
    relativeLayoutView.setOnClickListener(null);
    relativeLayoutView = null;

    // Clearing the target last means a failure earlier in unbind() leaves the binding still marked
    // as bound.
    this.target = null;
  }
}
