/*
 * Binds the views of a NewSearchActivity layout into the activity's fields, wires their clicks,
 * and later undoes both. The constructor looks up each required view under source by id, casts it
 * to the field's type and assigns it to target. For seven of those views it also keeps a private
 * reference and installs a debouncing listener that forwards the click to target.onViewClicked.
 * unbind is meant to be called once after construction: it nulls the target's fields, detaches the
 * listeners through the kept references and drops target, so a second call throws
 * IllegalStateException.
 */
package com.talvevex.dianyi.mvp.new_order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.talvevex.dianyi.R;

/**
 * Typed on T so the same binding serves NewSearchActivity and any subclass of it.
 */
public class NewSearchActivity_ViewBinding<T extends NewSearchActivity> implements Unbinder {
	/**
	 * Null once unbind has run, which is how unbind detects a repeated call.
	 */
	protected T target;

	/**
	 * Keeps the titlebarLlLeft view so unbind can still reach it to remove its listener after the
	 * target field has been nulled.
	 */
	private View view2131624682;

	/**
	 * Kept for listener removal on llFilterLeft, as with the field above.
	 */
	private View view2131624506;

	/**
	 * Kept for listener removal on tvSearch.
	 */
	private View view2131624234;

	/**
	 * Kept for listener removal on llClearHistory.
	 */
	private View view2131624514;

	/**
	 * Kept for listener removal on llHistory.
	 */
	private View view2131624512;

	/**
	 * Kept for listener removal on btnNewRelated.
	 */
	private View view2131624620;

	/**
	 * Kept for listener removal on btnShow.
	 */
	private View view2131624621;

	/**
	 * Must run on the UI thread; source is the root under which every id is looked up, and any id
	 * that is not found fails the whole binding.
	 */
	@UiThread
	public NewSearchActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
		View view;
		// Clickable views are found and cast in two steps because the uncast view is also stored
		// and given a listener; views without clicks use the one-step findRequiredViewAsType.
		view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
		target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
		view2131624682 = view;
		// The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
		// reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				// Every listener calls the same method, so the activity must tell the views apart
				// by the clicked view's id.
				target.onViewClicked(clickedView);
			}
		});
		target.titlebarIvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_right, "field 'titlebarIvRight'", ImageView.class);
		target.titlebarLlRight = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_right, "field 'titlebarLlRight'", LinearLayout.class);
		target.titlebarTvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
		target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
		// Bound as a plain View with no cast, since the field needs no subtype.
		target.viewDivider1 = Utils.findRequiredView(source, R.id.view_divider1, "field 'viewDivider1'");
		target.tvFilterLeft = Utils.findRequiredViewAsType(source, R.id.tv_filter_left, "field 'tvFilterLeft'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_filter_left, "field 'llFilterLeft' and method 'onViewClicked'");
		target.llFilterLeft = Utils.castView(view, R.id.ll_filter_left, "field 'llFilterLeft'", LinearLayout.class);
		view2131624506 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
		target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
		view2131624234 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
		target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
		target.recyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.recyclerContentLayout, "field 'recyclerContentLayout'", XRecyclerContentLayout.class);
		target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", ListView.class);
		view = Utils.findRequiredView(source, R.id.ll_clear_history, "field 'llClearHistory' and method 'onViewClicked'");
		target.llClearHistory = Utils.castView(view, R.id.ll_clear_history, "field 'llClearHistory'", LinearLayout.class);
		view2131624514 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onViewClicked'");
		target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
		view2131624512 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
		target.viewDivider3 = Utils.findRequiredView(source, R.id.view_divider3, "field 'viewDivider3'");
		target.viewDivider2 = Utils.findRequiredView(source, R.id.view_divider2, "field 'viewDivider2'");
		target.rlNewBottom = Utils.findRequiredViewAsType(source, R.id.rl_new_bottom, "field 'rlNewBottom'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.btn_new_related, "field 'btnNewRelated' and method 'onViewClicked'");
		target.btnNewRelated = Utils.castView(view, R.id.btn_new_related, "field 'btnNewRelated'", Button.class);
		view2131624620 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// The description string names the field btnShow, not the id, so a lookup error points at
		// the field that is missing.
		view = Utils.findRequiredView(source, R.id.btn_new_show, "field 'btnShow' and method 'onViewClicked'");
		target.btnShow = Utils.castView(view, R.id.btn_new_show, "field 'btnShow'", Button.class);
		view2131624621 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	/**
	 * Subclasses that override unbind must call this version so these bindings are also cleared.
	 */
	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// After a first unbind target is null, so a second call fails here instead of touching
		// stale views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.titlebarTvTitle = null;
		target.titlebarLlLeft = null;
		target.titlebarIvRight = null;
		target.titlebarLlRight = null;
		target.titlebarTvRight = null;
		target.rlSearch = null;
		target.viewDivider1 = null;
		target.tvFilterLeft = null;
		target.llFilterLeft = null;
		target.tvSearch = null;
		target.etKeyword = null;
		target.llFilter = null;
		target.recyclerContentLayout = null;
		target.lvHistory = null;
		target.llClearHistory = null;
		target.llHistory = null;
		target.rlRoot = null;
		target.viewDivider3 = null;
		target.viewDivider2 = null;
		target.rlNewBottom = null;
		target.btnNewRelated = null;
		target.btnShow = null;

		// Listeners are removed through the kept references because the target fields are already
		// null; this also releases the anonymous listeners, which hold target.
		view2131624682.setOnClickListener(null);
		view2131624682 = null;
		view2131624506.setOnClickListener(null);
		view2131624506 = null;
		view2131624234.setOnClickListener(null);
		view2131624234 = null;
		view2131624514.setOnClickListener(null);
		view2131624514 = null;
		view2131624512.setOnClickListener(null);
		view2131624512 = null;
		view2131624620.setOnClickListener(null);
		view2131624620 = null;
		view2131624621.setOnClickListener(null);
		view2131624621 = null;

		// Cleared last so that any later unbind fails at the check above.
		this.target = null;
	}
}
