/*
 * ButterKnife binding for ClearFragment. The constructor looks up every annotated view in the root
 * view, casts it to the field's type and assigns it. It attaches debouncing click listeners to the
 * three clickable containers, each forwarding to onViewClicked. unbind reverses this: it nulls the
 * fields, detaches the listeners and clears target. A second call then fails, so bind and unbind
 * must pair one to one.
 */
package com.talvevex.dianyi.mvp.new_maintenance.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;

public class ClearFragment_ViewBinding<T extends ClearFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view later.
   */
  private View rlClearChooseView;

  private View llClearSingleView;

  private View llClearFeedbackView;

  /**
   * Each lookup is required: if an id is missing from the layout, ButterKnife throws, and the
   * quoted text names the field or method involved in that error.
   */
  @UiThread
  public ClearFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_clear, "field 'xRecyclerView'", XRecyclerView.class);
    target.tvNewChoose = Utils.findRequiredViewAsType(source, R.id.tv_new_choose, "field 'tvNewChoose'", TextView.class);
    target.imgNewDown = Utils.findRequiredViewAsType(source, R.id.img_new_down, "field 'imgNewDown'", ImageView.class);
    View view;
    // Found as a plain View first because the same view is both cast into the field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_clear_choose, "field 'rlClearChoose' and method 'onViewClicked'");
    target.rlClearChoose = Utils.castView(view, R.id.rl_clear_choose, "field 'rlClearChoose'", RelativeLayout.class);
    rlClearChooseView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewSingle = Utils.findRequiredViewAsType(source, R.id.et_new_single, "field 'etNewSingle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_single, "field 'llClearSingle' and method 'onViewClicked'");
    target.llClearSingle = Utils.castView(view, R.id.ll_clear_single, "field 'llClearSingle'", LinearLayout.class);
    llClearSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewFeedback = Utils.findRequiredViewAsType(source, R.id.et_new_feedback, "field 'etNewFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_feedback, "field 'llClearFeedback' and method 'onViewClicked'");
    target.llClearFeedback = Utils.castView(view, R.id.ll_clear_feedback, "field 'llClearFeedback'", LinearLayout.class);
    llClearFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClearTime0 = Utils.findRequiredViewAsType(source, R.id.tv_clear_time0, "field 'tvClearTime0'", TextView.class);
    target.tvClearTime = Utils.findRequiredViewAsType(source, R.id.tv_clear_time, "field 'tvClearTime'", TextView.class);
  }

  /**
   * Must be called once per binding; a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views of a destroyed layout.
    target.xRecyclerView = null;
    target.tvNewChoose = null;
    target.imgNewDown = null;
    target.rlClearChoose = null;
    target.etNewSingle = null;
    target.llClearSingle = null;
    target.etNewFeedback = null;
    target.llClearFeedback = null;
    target.tvClearTime0 = null;
    target.tvClearTime = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // to the fragment.
    rlClearChooseView.setOnClickListener(null);
    rlClearChooseView = null;
    llClearSingleView.setOnClickListener(null);
    llClearSingleView = null;
    llClearFeedbackView.setOnClickListener(null);
    llClearFeedbackView = null;

    this.target = null;
  }
}
