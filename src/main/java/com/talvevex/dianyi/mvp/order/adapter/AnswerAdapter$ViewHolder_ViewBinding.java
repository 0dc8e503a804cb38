/*
 * Fills the two view fields of an AnswerAdapter.ViewHolder from its item view, and unbind clears
 * them. A missing or wrongly typed id throws at construction. Calling unbind a second time throws,
 * because target is already null.
 */
package com.talvevex.dianyi.mvp.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;

public class AnswerAdapter$ViewHolder_ViewBinding<T extends AnswerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    target.iv_cancel_select = Utils.findRequiredViewAsType(source, R.id.iv_cancel_select, "field 'iv_cancel_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the holder's fields so they stop referring to the item view's children.
    target.tv_answer = null;
    target.iv_cancel_select = null;

    this.target = null;
  }
}
