/*
 * Binds seven views of a ResourceFragment2 layout to the fragment's fields by id, with no click
 * handling. Each lookup throws if the view is missing or has another type, and the message names
 * the field. unbind sets those fields back to null and drops the target. A second call to unbind
 * throws.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.widget.MyScrollView;

public class ResourceFragment2_ViewBinding<T extends ResourceFragment2> implements Unbinder {
  protected T target;

  @UiThread
  public ResourceFragment2_ViewBinding(T target, View source) {
    // The target is kept so unbind can clear the same fields later.
    this.target = target;

    target.rv_resource = Utils.findRequiredViewAsType(source, R.id.rv_resource, "field 'rv_resource'", XRecyclerView.class);
    target.rv_asset = Utils.findRequiredViewAsType(source, R.id.rv_asset, "field 'rv_asset'", XRecyclerView.class);
    target.tv_resource = Utils.findRequiredViewAsType(source, R.id.tv_resource, "field 'tv_resource'", TextView.class);
    target.tv_asset = Utils.findRequiredViewAsType(source, R.id.tv_asset, "field 'tv_asset'", TextView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.sv_data = Utils.findRequiredViewAsType(source, R.id.sv_data, "field 'sv_data'", MyScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Once the bindings are cleared, target is null, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_resource = null;
    target.rv_asset = null;
    target.tv_resource = null;
    target.tv_asset = null;
    target.iv_no_data = null;
    target.sv_data = null;
    target.swipeRefreshLayout = null;

    // Dropping the reference is also what makes a later unbind call throw.
    this.target = null;
  }
}
