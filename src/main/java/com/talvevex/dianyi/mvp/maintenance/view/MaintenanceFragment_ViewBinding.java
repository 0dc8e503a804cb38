/*
 * Connects MaintenanceFragment to its inflated layout through ButterKnife. The constructor finds
 * each required view by id, casts it to the declared type and assigns it to the fragment's field.
 * For the six tile containers it also installs a click listener that forwards to onViewClicked.
 * unbind reverses this by nulling every assigned field and detaching those listeners, and it may
 * run only once per binding. The source view must contain every id, because a missing one fails
 * the lookup during construction.
 */
package com.talvevex.dianyi.mvp.maintenance.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;

public class MaintenanceFragment_ViewBinding<T extends MaintenanceFragment> implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  protected T target;

  /**
   * Each of these six fields keeps one clickable container so that unbind can remove its listener
   * after the fragment's own field has been nulled.
   */
  private View view2131624441;

  private View view2131624443;

  private View view2131624445;

  private View view2131624447;

  private View view2131624449;

  private View view2131624451;

  @UiThread
  public MaintenanceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a failed lookup reports what
    // required the view.
    view = Utils.findRequiredView(source, R.id.ll_maintenance_today, "field 'llMaintenanceToday' and method 'onViewClicked'");
    target.llMaintenanceToday = Utils.castView(view, R.id.ll_maintenance_today, "field 'llMaintenanceToday'", LinearLayout.class);
    view2131624441 = view;
    // Clicks pass through a debouncing listener, so a quick burst of taps dispatches to
    // onViewClicked once; the tapped view's id selects the route.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_maintenance_week, "field 'llMaintenanceWeek' and method 'onViewClicked'");
    target.llMaintenanceWeek = Utils.castView(view, R.id.ll_maintenance_week, "field 'llMaintenanceWeek'", LinearLayout.class);
    view2131624443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_maintenance_count, "field 'rlMaintenanceCount' and method 'onViewClicked'");
    target.rlMaintenanceCount = Utils.castView(view, R.id.rl_maintenance_count, "field 'rlMaintenanceCount'", LinearLayout.class);
    view2131624445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views get no listener, so they are looked up and cast in one step.
    target.tvMaintenanceCommit = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_commit, "field 'tvMaintenanceCommit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_maintenance_commit, "field 'rlMaintenanceCommit' and method 'onViewClicked'");
    target.rlMaintenanceCommit = Utils.castView(view, R.id.rl_maintenance_commit, "field 'rlMaintenanceCommit'", LinearLayout.class);
    view2131624447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_maintenance_change, "field 'rlMaintenanceChange' and method 'onViewClicked'");
    target.rlMaintenanceChange = Utils.castView(view, R.id.rl_maintenance_change, "field 'rlMaintenanceChange'", LinearLayout.class);
    view2131624449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_maintenance_unusual, "field 'rlMaintenanceUnusual' and method 'onViewClicked'");
    target.rlMaintenanceUnusual = Utils.castView(view, R.id.rl_maintenance_unusual, "field 'rlMaintenanceUnusual'", LinearLayout.class);
    view2131624451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMaintenanceToday = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_today, "field 'tvMaintenanceToday'", TextView.class);
    target.tvMaintenanceWeek = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_week, "field 'tvMaintenanceWeek'", TextView.class);
    target.tvMaintenanceFinish = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_finish, "field 'tvMaintenanceFinish'", TextView.class);
    target.tvMaintenanceChange = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_change, "field 'tvMaintenanceChange'", TextView.class);
    target.tvMaintenanceUnusual = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_unusual, "field 'tvMaintenanceUnusual'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields drops its references to the released view hierarchy; fragment
    // code that touches these views afterwards sees null.
    target.llMaintenanceToday = null;
    target.llMaintenanceWeek = null;
    target.rlMaintenanceCount = null;
    target.tvMaintenanceCommit = null;
    target.rlMaintenanceCommit = null;
    target.rlMaintenanceChange = null;
    target.rlMaintenanceUnusual = null;
    target.tvMaintenanceToday = null;
    target.tvMaintenanceWeek = null;
    target.tvMaintenanceFinish = null;
    target.tvMaintenanceChange = null;
    target.tvMaintenanceUnusual = null;
    target.swipeRefreshLayout = null;

    // Listeners are detached because each anonymous listener holds the target fragment.
    view2131624441.setOnClickListener(null);
    view2131624441 = null;
    view2131624443.setOnClickListener(null);
    view2131624443 = null;
    view2131624445.setOnClickListener(null);
    view2131624445 = null;
    view2131624447.setOnClickListener(null);
    view2131624447 = null;
    view2131624449.setOnClickListener(null);
    view2131624449 = null;
    view2131624451.setOnClickListener(null);
    view2131624451 = null;

    // Cleared last, so the check at the top fires on any later unbind.
    this.target = null;
  }
}
