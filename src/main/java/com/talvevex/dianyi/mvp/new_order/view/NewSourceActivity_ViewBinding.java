/*
 * Binds the views of the new-source screen into fields of a NewSourceActivity and routes clicks on
 * seven of them to the activity's single onViewClicked(View) method. The constructor looks up
 * every view by id in the given source tree and throws if a required id is missing or has the
 * wrong type. Views that get a click listener are also kept in private fields so that unbind can
 * detach those listeners. unbind can run only once: it clears the activity's view fields and the
 * listeners, then drops target, so a second call throws.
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

public class NewSourceActivity_ViewBinding<T extends NewSourceActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how unbind detects that the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * The title bar left view, which has a click listener. This field and the six like it below are
   * kept only so unbind can remove the listener from each view.
   */
  private View view2131624682;

  private View view2131624506;

  private View view2131624234;

  private View view2131624514;

  private View view2131624512;

  private View view2131624620;

  private View view2131624621;

  @UiThread
  public NewSourceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up untyped first. The raw view is
    // needed for the listener field, and castView then checks its type for the activity field.
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
    target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
    view2131624682 = view;
    // Butter Knife's debouncing listener drops a click that arrives before an earlier debounced
    // click has been handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views call this same method, so the passed view is the only thing
        // that tells the activity which one fired.
        target.onViewClicked(p0);
      }
    });
    target.titlebarIvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_right, "field 'titlebarIvRight'", ImageView.class);
    target.titlebarLlRight = Utils.findRequiredViewAsType(source, R.id.titlebar_ll_right, "field 'titlebarLlRight'", LinearLayout.class);
    target.titlebarTvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // Divider views are bound as plain View, so no type is checked for them.
    target.viewDivider1 = Utils.findRequiredView(source, R.id.view_divider1, "field 'viewDivider1'");
    target.tvFilterLeft = Utils.findRequiredViewAsType(source, R.id.tv_filter_left, "field 'tvFilterLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter_left, "field 'llFilterLeft' and method 'onViewClicked'");
    target.llFilterLeft = Utils.castView(view, R.id.ll_filter_left, "field 'llFilterLeft'", LinearLayout.class);
    view2131624506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131624234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onViewClicked'");
    target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    view2131624512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name btnShow differs from its id btn_new_show, so searching by one name will not
    // find the other.
    view = Utils.findRequiredView(source, R.id.btn_new_show, "field 'btnShow' and method 'onViewClicked'");
    target.btnShow = Utils.castView(view, R.id.btn_new_show, "field 'btnShow'", Button.class);
    view2131624621 = view;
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
    // Guards against a double unbind, because target is nulled at the end of the first call.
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

    // Removing the listeners breaks the link from each view back to target through its anonymous
    // listener.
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

    this.target = null;
  }
}
