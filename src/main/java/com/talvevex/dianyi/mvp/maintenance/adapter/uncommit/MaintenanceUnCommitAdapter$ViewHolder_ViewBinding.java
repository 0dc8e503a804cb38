/*
 * Connects seven TextView fields of a MaintenanceUnCommitAdapter.ViewHolder to views in its row,
 * and releases them later. The constructor looks each one up by id in source and stores it on the
 * holder. unbind() sets the same seven to null and clears target, so each binding can be released
 * only once.
 */
package com.talvevex.dianyi.mvp.maintenance.adapter.uncommit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;

public class MaintenanceUnCommitAdapter$ViewHolder_ViewBinding<T extends MaintenanceUnCommitAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MaintenanceUnCommitAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a match that is not a TextView throws with the quoted field name, which
    // leaves the remaining fields unassigned.
    target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_list_name, "field 'tvListName'", TextView.class);
    target.tvWorkName = Utils.findRequiredViewAsType(source, R.id.tv_work_name, "field 'tvWorkName'", TextView.class);
    target.tvListConclusion = Utils.findRequiredViewAsType(source, R.id.tv_list_conclusion, "field 'tvListConclusion'", TextView.class);
    target.tvListNumbering = Utils.findRequiredViewAsType(source, R.id.tv_list_numbering, "field 'tvListNumbering'", TextView.class);
    target.tvListTime = Utils.findRequiredViewAsType(source, R.id.tv_list_time, "field 'tvListTime'", TextView.class);
    target.tvListHandleName = Utils.findRequiredViewAsType(source, R.id.tv_list_handle_name, "field 'tvListHandleName'", TextView.class);
    target.tvListState = Utils.findRequiredViewAsType(source, R.id.tv_list_state, "field 'tvListState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvListName = null;
    target.tvWorkName = null;
    target.tvListConclusion = null;
    target.tvListNumbering = null;
    target.tvListTime = null;
    target.tvListHandleName = null;
    target.tvListState = null;

    // Clearing target last is what lets the null check above reject a second unbind.
    this.target = null;
  }
}
