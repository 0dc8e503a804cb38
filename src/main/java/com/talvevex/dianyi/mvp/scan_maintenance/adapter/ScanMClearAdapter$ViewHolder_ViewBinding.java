/*
 * Looks up the nine row views of a ScanMClearAdapter.ViewHolder by resource id and assigns each
 * one to the matching holder field, and unbind sets those fields back to null. The constructor
 * fills every field in one pass. Unbind may run only once per instance: it clears target, so a
 * later call throws.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;

public class ScanMClearAdapter$ViewHolder_ViewBinding<T extends ScanMClearAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields this instance filled. It stays set until unbind, and null here means
   * the bindings have already been released.
   */
  protected T target;

  @UiThread
  public ScanMClearAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception that quotes the given field text if the id is not in source
    // or if the view there is of another type.
    target.itemMaintenanceTitle = Utils.findRequiredViewAsType(source, R.id.item_maintenance_title, "field 'itemMaintenanceTitle'", TextView.class);
    target.tvDetailPrecess = Utils.findRequiredViewAsType(source, R.id.tv_detail_precess, "field 'tvDetailPrecess'", TextView.class);
    target.tvDetailLocation = Utils.findRequiredViewAsType(source, R.id.tv_detail_location, "field 'tvDetailLocation'", TextView.class);
    target.tvDetailIp = Utils.findRequiredViewAsType(source, R.id.tv_detail_ip, "field 'tvDetailIp'", TextView.class);
    target.tvDetailState = Utils.findRequiredViewAsType(source, R.id.tv_detail_state, "field 'tvDetailState'", TextView.class);
    target.tvDetailChange = Utils.findRequiredViewAsType(source, R.id.tv_detail_change, "field 'tvDetailChange'", TextView.class);
    target.tvDetailFollow = Utils.findRequiredViewAsType(source, R.id.tv_detail_follow, "field 'tvDetailFollow'", TextView.class);
    target.btnItemLook = Utils.findRequiredViewAsType(source, R.id.btn_item_look, "field 'btnItemLook'", Button.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_item_unusual, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemMaintenanceTitle = null;
    target.tvDetailPrecess = null;
    target.tvDetailLocation = null;
    target.tvDetailIp = null;
    target.tvDetailState = null;
    target.tvDetailChange = null;
    target.tvDetailFollow = null;
    target.btnItemLook = null;
    target.linearLayout = null;

    this.target = null;
  }
}
