/*
 * Binds the maintenance fragment's views and click handlers. The constructor looks up each view in
 * the source layout and stores it on the target fragment's fields. For eight layouts it also
 * installs a debouncing click listener that forwards every click to the single
 * target.onViewClicked method, which must tell the layouts apart by view id. Those eight views are
 * kept in private fields so unbind can detach their listeners later. unbind is meant to run once
 * after construction: it clears the fragment's view fields, the listeners and the target
 * reference, and a second call throws.
 */
package com.talvevex.dianyi.mvp.new_maintenance.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.widget.ExpandGridView;

public class MaintenanceFragment_ViewBinding<T extends MaintenanceFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled in here. It becomes null once unbind has run, and that is how
   * a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the clickable time-row layout so unbind can remove its listener; each of the other
   * view-prefixed fields below does the same for its own clickable layout.
   */
  private View view2131624489;

  private View view2131624490;

  private View view2131624487;

  private View view2131624480;

  private View view2131624481;

  private View view2131624484;

  private View view2131624486;

  private View view2131624491;

  @UiThread
  public MaintenanceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast into the target field,
    // saved in its view-prefixed field and then given its listener.
    View view;
    target.imgOrderDown0 = Utils.findRequiredViewAsType(source, R.id.img_order_down0, "field 'imgOrderDown0'", ImageView.class);
    target.imgOrderDown1 = Utils.findRequiredViewAsType(source, R.id.img_order_down1, "field 'imgOrderDown1'", ImageView.class);
    target.imgOrderDown2 = Utils.findRequiredViewAsType(source, R.id.img_order_down2, "field 'imgOrderDown2'", ImageView.class);
    target.etNewSingle = Utils.findRequiredViewAsType(source, R.id.et_new_single, "field 'etNewSingle'", EditText.class);
    target.etMaintenanceFeedback = Utils.findRequiredViewAsType(source, R.id.et_maintenance_feedback, "field 'etMaintenanceFeedback'", EditText.class);
    target.tvMaintenanceTime = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_time, "field 'tvMaintenanceTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_maintenance_time, "field 'llMaintenanceTime' and method 'onViewClicked'");
    target.llMaintenanceTime = Utils.castView(view, R.id.ll_maintenance_time, "field 'llMaintenanceTime'", LinearLayout.class);
    view2131624489 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable runnable it posted to the
    // main thread has run, so a rapid double tap reaches onViewClicked once. p0 is the clicked
    // layout, whose id the fragment switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMaintenanceTimeOf = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_timeOf, "field 'tvMaintenanceTimeOf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_maintenance_timeOf, "field 'llMaintenanceTimeOf' and method 'onViewClicked'");
    target.llMaintenanceTimeOf = Utils.castView(view, R.id.ll_maintenance_timeOf, "field 'llMaintenanceTimeOf'", LinearLayout.class);
    view2131624490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // expandGridView is bound to the gv_new_multi_pic id, not to an id named after the field.
    target.expandGridView = Utils.findRequiredViewAsType(source, R.id.gv_new_multi_pic, "field 'expandGridView'", ExpandGridView.class);
    target.tvOrderChoose0 = Utils.findRequiredViewAsType(source, R.id.tv_order_choose0, "field 'tvOrderChoose0'", TextView.class);
    target.tvOrderChoose1 = Utils.findRequiredViewAsType(source, R.id.tv_order_choose1, "field 'tvOrderChoose1'", TextView.class);
    target.tvOrderChoose2 = Utils.findRequiredViewAsType(source, R.id.tv_order_choose2, "field 'tvOrderChoose2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_choose0, "field 'rlOrderChoose0' and method 'onViewClicked'");
    target.rlOrderChoose0 = Utils.castView(view, R.id.rl_order_choose0, "field 'rlOrderChoose0'", RelativeLayout.class);
    view2131624480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_choose1, "field 'rlOrderChoose1' and method 'onViewClicked'");
    target.rlOrderChoose1 = Utils.castView(view, R.id.rl_order_choose1, "field 'rlOrderChoose1'", RelativeLayout.class);
    view2131624481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_choose2, "field 'rlOrderChoose2' and method 'onViewClicked'");
    target.rlOrderChoose2 = Utils.castView(view, R.id.rl_order_choose2, "field 'rlOrderChoose2'", RelativeLayout.class);
    view2131624484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_single, "field 'llNewSingle' and method 'onViewClicked'");
    target.llNewSingle = Utils.castView(view, R.id.ll_new_single, "field 'llNewSingle'", LinearLayout.class);
    view2131624486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_maintenance_feedback, "field 'llMaintenanceFeedback' and method 'onViewClicked'");
    target.llMaintenanceFeedback = Utils.castView(view, R.id.ll_maintenance_feedback, "field 'llMaintenanceFeedback'", LinearLayout.class);
    view2131624487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save text gets no listener of its own; save clicks are bound through llNewSave just
    // below.
    target.newMaintenanceSave = Utils.findRequiredViewAsType(source, R.id.new_maintenance_save, "field 'newMaintenanceSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_save, "field 'llNewSave' and method 'onViewClicked'");
    target.llNewSave = Utils.castView(view, R.id.ll_new_save, "field 'llNewSave'", LinearLayout.class);
    view2131624491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is read and checked first, so a second unbind throws IllegalStateException instead of
   * running the clearing again on null fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // object lives on, and any later use of them fails fast with a NullPointerException.
    target.imgOrderDown0 = null;
    target.imgOrderDown1 = null;
    target.imgOrderDown2 = null;
    target.etNewSingle = null;
    target.etMaintenanceFeedback = null;
    target.tvMaintenanceTime = null;
    target.llMaintenanceTime = null;
    target.tvMaintenanceTimeOf = null;
    target.llMaintenanceTimeOf = null;
    target.expandGridView = null;
    target.tvOrderChoose0 = null;
    target.tvOrderChoose1 = null;
    target.tvOrderChoose2 = null;
    target.rlOrderChoose0 = null;
    target.rlOrderChoose1 = null;
    target.rlOrderChoose2 = null;
    target.llNewSingle = null;
    target.llMaintenanceFeedback = null;
    target.newMaintenanceSave = null;
    target.llNewSave = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds target and would otherwise keep the fragment reachable from a view that outlives the
    // binding.
    view2131624489.setOnClickListener(null);
    view2131624489 = null;
    view2131624490.setOnClickListener(null);
    view2131624490 = null;
    view2131624480.setOnClickListener(null);
    view2131624480 = null;
    view2131624481.setOnClickListener(null);
    view2131624481 = null;
    view2131624484.setOnClickListener(null);
    view2131624484 = null;
    view2131624486.setOnClickListener(null);
    view2131624486 = null;
    view2131624487.setOnClickListener(null);
    view2131624487 = null;
    view2131624491.setOnClickListener(null);
    view2131624491 = null;

    this.target = null;
  }
}
