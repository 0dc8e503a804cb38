/*
 * Connects the four TextView fields of a MaintenanceUnusualAdapter.ViewHolder to views inside a
 * row, and later releases them. The constructor looks each view up by id in source and stores it
 * on the holder. unbind() sets the same four fields back to null and then forgets the holder.
 */
package com.talvevex.dianyi.mvp.maintenance.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;

public class MaintenanceUnusualAdapter$ViewHolder_ViewBinding<T extends MaintenanceUnusualAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MaintenanceUnusualAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, citing the quoted field name, if source lacks the id or the view found
    // is not a TextView.
    target.tvUnusualName = Utils.findRequiredViewAsType(source, R.id.tv_unusual_name, "field 'tvUnusualName'", TextView.class);
    target.tvDetailId = Utils.findRequiredViewAsType(source, R.id.tv_detail_id, "field 'tvDetailId'", TextView.class);
    target.tvUnusualState = Utils.findRequiredViewAsType(source, R.id.tv_unusual_state, "field 'tvUnusualState'", TextView.class);
    target.tvUnusualFollow = Utils.findRequiredViewAsType(source, R.id.tv_unusual_follow, "field 'tvUnusualFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is cleared, a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUnusualName = null;
    target.tvDetailId = null;
    target.tvUnusualState = null;
    target.tvUnusualFollow = null;

    this.target = null;
  }
}
