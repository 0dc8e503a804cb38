/*
 * Finds the five views of a ScanMHistoryAdapter.ViewHolder row by resource id and stores them in
 * the holder. Unbind sets them back to null. It runs once per instance: it clears target, so a
 * repeat call throws.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.adapter;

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

public class ScanMHistoryAdapter$ViewHolder_ViewBinding<T extends ScanMHistoryAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared only by unbind.
   */
  protected T target;

  @UiThread
  public ScanMHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHistorySay = Utils.findRequiredViewAsType(source, R.id.tv_history_say, "field 'tvHistorySay'", TextView.class);
    target.btnHistory = Utils.findRequiredViewAsType(source, R.id.btn_history, "field 'btnHistory'", Button.class);
    // This must be an EditText with the id edt_history_num. A missing view or a view of another
    // type makes the lookup throw with the quoted field text.
    target.edtHistoryNum = Utils.findRequiredViewAsType(source, R.id.edt_history_num, "field 'edtHistoryNum'", EditText.class);
    target.btnHistoryNon = Utils.findRequiredViewAsType(source, R.id.btn_history_non, "field 'btnHistoryNon'", Button.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHistorySay = null;
    target.btnHistory = null;
    target.edtHistoryNum = null;
    target.btnHistoryNon = null;
    target.relativeLayout = null;

    this.target = null;
  }
}
