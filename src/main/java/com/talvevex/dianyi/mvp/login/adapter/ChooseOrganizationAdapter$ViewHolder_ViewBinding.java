/*
 * Binds the three views of one organisation row to the fields of a
 * ChooseOrganizationAdapter.ViewHolder and clears them again on unbind.
 */
package com.talvevex.dianyi.mvp.login.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;

public class ChooseOrganizationAdapter$ViewHolder_ViewBinding<T extends ChooseOrganizationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseOrganizationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type,
    // and the message names the field.
    target.rlOrganizationItem = Utils.findRequiredViewAsType(source, R.id.rl_organization_item, "field 'rlOrganizationItem'", RelativeLayout.class);
    target.viewOrganizationItem2 = Utils.findRequiredViewAsType(source, R.id.view_organization_item2, "field 'viewOrganizationItem2'", TextView.class);
    target.imgChoose = Utils.findRequiredViewAsType(source, R.id.img_choose, "field 'imgChoose'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlOrganizationItem = null;
    target.viewOrganizationItem2 = null;
    target.imgChoose = null;

    this.target = null;
  }
}
