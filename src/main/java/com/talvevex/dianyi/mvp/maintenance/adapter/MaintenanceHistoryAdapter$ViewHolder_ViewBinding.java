/*
 * Assigns the five view fields of a MaintenanceHistoryAdapter.ViewHolder from the item view by id,
 * and clears them again in unbind, which may run only once per binding.
 */
package com.talvevex.dianyi.mvp.maintenance.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;

public class MaintenanceHistoryAdapter$ViewHolder_ViewBinding<T extends MaintenanceHistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Main thread only. A missing id or a view of another class makes the lookup throw with the
   * quoted field name. btn_history and btn_history_non are two separate buttons that the adapter
   * highlights in turn.
   */
  @UiThread
  public MaintenanceHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHistorySay = Utils.findRequiredViewAsType(source, R.id.tv_history_say, "field 'tvHistorySay'", TextView.class);
    target.btnHistory = Utils.findRequiredViewAsType(source, R.id.btn_history, "field 'btnHistory'", Button.class);
    target.btnHistoryNon = Utils.findRequiredViewAsType(source, R.id.btn_history_non, "field 'btnHistoryNon'", Button.class);
    target.edtHistoryNum = Utils.findRequiredViewAsType(source, R.id.edt_history_num, "field 'edtHistoryNum'", EditText.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHistorySay = null;
    target.btnHistory = null;
    target.btnHistoryNon = null;
    target.edtHistoryNum = null;
    target.relativeLayout = null;

    this.target = null;
  }
}
