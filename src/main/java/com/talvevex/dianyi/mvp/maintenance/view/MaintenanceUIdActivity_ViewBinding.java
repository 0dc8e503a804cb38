/*
 * Connects MaintenanceUIdActivity's annotated fields to views under a root view. It also routes
 * clicks on the title bar's left area, the content label and the expand-all label to the
 * activity's onViewClicked(View). The constructor looks up each view by id, and each lookup fails
 * with an error naming the field when the view is missing or of the wrong type. The three
 * clickable views are also kept in fields so unbind can detach their listeners. unbind nulls every
 * bound field, removes those listeners and drops the target, and a second call throws.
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

public class MaintenanceUIdActivity_ViewBinding<T extends MaintenanceUIdActivity> implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Title bar left area, kept so unbind can remove its click listener.
     */
    private View view2131624682;

    /**
     * Content label, kept so unbind can remove its click listener.
     */
    private View view2131624161;

    /**
     * Expand-all label, kept so unbind can remove its click listener.
     */
    private View view2131624167;

    @UiThread
    public MaintenanceUIdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The description string appears in the error raised when the id is missing or the view
        // has another type.
        target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
        View view;
        // Clickable views are found first and cast separately, because the same view both fills a
        // field and receives a listener.
        view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
        target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
        view2131624682 = view;
        // ButterKnife's debouncing listener ignores further clicks until the re-enable it posts to
        // the main thread runs, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners forward to the same method, which switches on the view id.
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
        view2131624161 = view;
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
        // detailView is typed as View, so no cast is needed.
        target.detailView = Utils.findRequiredView(source, R.id.detail_view, "field 'detailView'");
        target.tvDetailPic = Utils.findRequiredViewAsType(source, R.id.tv_detail_pic, "field 'tvDetailPic'", TextView.class);
        target.btnMaintenanceDetailCh = Utils.findRequiredViewAsType(source, R.id.btn_maintenance_detail_ch, "field 'btnMaintenanceDetailCh'", TextView.class);
        target.tvDetailCount = Utils.findRequiredViewAsType(source, R.id.tv_detail_count, "field 'tvDetailCount'", TextView.class);
        // This is the photo grid, found by the id XRecyclerView.
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.XRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_expand_all, "field 'tvExpandAll' and method 'onViewClicked'");
        target.tvExpandAll = Utils.castView(view, R.id.tv_expand_all, "field 'tvExpandAll'", TextView.class);
        view2131624167 = view;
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
        // A target of null means unbind already ran, and a second call throws instead of failing
        // on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing the fields stops the activity from holding the view hierarchy after unbinding.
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

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        view2131624682.setOnClickListener(null);
        view2131624682 = null;
        view2131624161.setOnClickListener(null);
        view2131624161 = null;
        view2131624167.setOnClickListener(null);
        view2131624167 = null;

        // The target is cleared last; that marks the binding as cleared for the check at the start
        // of unbind.
        this.target = null;
    }
}
