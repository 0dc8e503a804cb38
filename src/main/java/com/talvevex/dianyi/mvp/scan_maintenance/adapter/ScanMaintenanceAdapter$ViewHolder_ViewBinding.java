/*
 * Finds each of the eight views of a ScanMaintenanceAdapter row by id, casts it to its declared
 * type and stores it in the matching ViewHolder field. unbind() later sets those fields to null
 * and drops the holder. The constructor must run first. unbind may succeed only once, because it
 * clears target and a second call then throws.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;

public class ScanMaintenanceAdapter$ViewHolder_ViewBinding<T extends ScanMaintenanceAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public ScanMaintenanceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from the row or the view has
    // a different type. The quoted string names the field in that error.
    target.itemMaintenanceTitle = Utils.findRequiredViewAsType(source, R.id.item_maintenance_title, "field 'itemMaintenanceTitle'", TextView.class);
    target.tvDetailPrecess = Utils.findRequiredViewAsType(source, R.id.tv_detail_precess, "field 'tvDetailPrecess'", TextView.class);
    target.tvDetailLocation = Utils.findRequiredViewAsType(source, R.id.tv_detail_location, "field 'tvDetailLocation'", TextView.class);
    target.tvDetailIp = Utils.findRequiredViewAsType(source, R.id.tv_detail_ip, "field 'tvDetailIp'", TextView.class);
    target.tvDetailState = Utils.findRequiredViewAsType(source, R.id.tv_detail_state, "field 'tvDetailState'", TextView.class);
    target.tvDetailChange = Utils.findRequiredViewAsType(source, R.id.tv_detail_change, "field 'tvDetailChange'", TextView.class);
    target.tvDetailFollow = Utils.findRequiredViewAsType(source, R.id.tv_detail_follow, "field 'tvDetailFollow'", TextView.class);
    target.btnItemLook = Utils.findRequiredViewAsType(source, R.id.btn_item_look, "field 'btnItemLook'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the first unbind sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemMaintenanceTitle = null;
    target.tvDetailPrecess = null;
    target.tvDetailLocation = null;
    target.tvDetailIp = null;
    target.tvDetailState = null;
    target.tvDetailChange = null;
    target.tvDetailFollow = null;
    target.btnItemLook = null;

    // Dropping the reference makes any later unbind call throw instead of clearing the fields
    // again.
    this.target = null;
  }
}
