/*
 * Binds the seven view fields of a MaintenanceQDetailAdapter.ViewHolder by id and clears them in
 * unbind. It uses the same ids as the detail card binding except tv_detail_state and
 * tv_detail_follow, so only these seven ids must exist in the item view.
 */
package com.talvevex.dianyi.mvp.maintenance.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;

public class MaintenanceQDetailAdapter$ViewHolder_ViewBinding<T extends MaintenanceQDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Main thread only. Each lookup throws, naming the quoted field, if its id is missing under
   * source or the view has a different class.
   */
  @UiThread
  public MaintenanceQDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemMaintenanceTitle = Utils.findRequiredViewAsType(source, R.id.item_maintenance_title, "field 'itemMaintenanceTitle'", TextView.class);
    target.tvDetailPrecess = Utils.findRequiredViewAsType(source, R.id.tv_detail_precess, "field 'tvDetailPrecess'", TextView.class);
    target.tvDetailLocation = Utils.findRequiredViewAsType(source, R.id.tv_detail_location, "field 'tvDetailLocation'", TextView.class);
    target.tvDetailIp = Utils.findRequiredViewAsType(source, R.id.tv_detail_ip, "field 'tvDetailIp'", TextView.class);
    target.tvDetailChange = Utils.findRequiredViewAsType(source, R.id.tv_detail_change, "field 'tvDetailChange'", TextView.class);
    target.btnItemLook = Utils.findRequiredViewAsType(source, R.id.btn_item_look, "field 'btnItemLook'", Button.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_item_unusual, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemMaintenanceTitle = null;
    target.tvDetailPrecess = null;
    target.tvDetailLocation = null;
    target.tvDetailIp = null;
    target.tvDetailChange = null;
    target.btnItemLook = null;
    target.linearLayout = null;

    this.target = null;
  }
}
