/*
 * Fills the eight TextView fields of a MaintenanceTodayAdapter.ViewHolder by id from the item view
 * and sets them back to null in unbind, after which this binding cannot be unbound again.
 */
package com.talvevex.dianyi.mvp.maintenance.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;

public class MaintenanceTodayAdapter$ViewHolder_ViewBinding<T extends MaintenanceTodayAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Runs on the main thread. Every id, including tv_list_handle and tv_list_state, must exist in
   * the item view as a TextView, or the lookup throws with the quoted field name in its message.
   */
  @UiThread
  public MaintenanceTodayAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_list_name, "field 'tvListName'", TextView.class);
    target.tvWorkName = Utils.findRequiredViewAsType(source, R.id.tv_work_name, "field 'tvWorkName'", TextView.class);
    target.tvListConclusion = Utils.findRequiredViewAsType(source, R.id.tv_list_conclusion, "field 'tvListConclusion'", TextView.class);
    target.tvListNumbering = Utils.findRequiredViewAsType(source, R.id.tv_list_numbering, "field 'tvListNumbering'", TextView.class);
    target.tvListTime = Utils.findRequiredViewAsType(source, R.id.tv_list_time, "field 'tvListTime'", TextView.class);
    target.tvListHandle = Utils.findRequiredViewAsType(source, R.id.tv_list_handle, "field 'tvListHandle'", TextView.class);
    target.tvListHandleName = Utils.findRequiredViewAsType(source, R.id.tv_list_handle_name, "field 'tvListHandleName'", TextView.class);
    target.tvListState = Utils.findRequiredViewAsType(source, R.id.tv_list_state, "field 'tvListState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvListName = null;
    target.tvWorkName = null;
    target.tvListConclusion = null;
    target.tvListNumbering = null;
    target.tvListTime = null;
    target.tvListHandle = null;
    target.tvListHandleName = null;
    target.tvListState = null;

    this.target = null;
  }
}
