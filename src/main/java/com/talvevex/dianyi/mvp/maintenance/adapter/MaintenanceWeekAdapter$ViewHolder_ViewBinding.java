/*
 * Connects the eight TextView fields of a MaintenanceWeekAdapter.ViewHolder to views inside a row,
 * and releases them again. The constructor finds each view by id in source and assigns it to the
 * matching holder field. unbind() sets all eight back to null and then drops the holder reference.
 */
package com.talvevex.dianyi.mvp.maintenance.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;

public class MaintenanceWeekAdapter$ViewHolder_ViewBinding<T extends MaintenanceWeekAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MaintenanceWeekAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Binding stops at the first missing id or non-TextView view, throwing an exception that names
    // the field. The fields after that point stay unset.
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
    // This check rejects a repeated unbind: once target is cleared, a second call throws instead
    // of returning quietly.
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
