/*
 * Wires MineInfoActivity to its layout. The constructor finds each view by id in source, stores it
 * in the activity's bound fields, and attaches a debouncing click listener to every row and to the
 * title-bar back button, each forwarding to onViewClicked. References to the clickable views are
 * kept in private fields so that unbind can detach their listeners later. unbind clears every
 * activity field and listener and then drops target, so it can run only once per binding.
 */
package com.talvevex.dianyi.mvp.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineInfoActivity_ViewBinding<T extends MineInfoActivity> implements Unbinder {
  /**
   * The activity being bound; set in the constructor and nulled by unbind, which uses that null to
   * detect a second call.
   */
  protected T target;

  /**
   * Each private View field here holds a clickable view only so that unbind can clear its
   * listener.
   */
  private View rlInfoHeadView;

  private View rlInfoNameView;

  private View rlInfoPhoneView;

  private View rlInfoEmailView;

  private View rlInfoSchoolView;

  private View rlInfoGroupNumberView;

  private View titlebarLlLeftView;

  /**
   * Each findRequired call throws an IllegalStateException naming the field when its id is missing
   * from source, so a layout lacking one of these ids fails here rather than on first use.
   */
  @UiThread
  public MineInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable row: found, cast into the activity field, saved for
    // unbind, then given a listener.
    View view;
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.imgInfoHead = Utils.findRequiredViewAsType(source, R.id.img_info_head, "field 'imgInfoHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_info_head, "field 'rlInfoHead' and method 'onViewClicked'");
    target.rlInfoHead = Utils.castView(view, R.id.rl_info_head, "field 'rlInfoHead'", RelativeLayout.class);
    rlInfoHeadView = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so rapid
    // double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_info_name, "field 'rlInfoName' and method 'onViewClicked'");
    target.rlInfoName = Utils.castView(view, R.id.rl_info_name, "field 'rlInfoName'", RelativeLayout.class);
    rlInfoNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_info_phone, "field 'tvInfoPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_info_phone, "field 'rlInfoPhone' and method 'onViewClicked'");
    target.rlInfoPhone = Utils.castView(view, R.id.rl_info_phone, "field 'rlInfoPhone'", RelativeLayout.class);
    rlInfoPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfoEmail = Utils.findRequiredViewAsType(source, R.id.tv_info_email, "field 'tvInfoEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_info_email, "field 'rlInfoEmail' and method 'onViewClicked'");
    target.rlInfoEmail = Utils.castView(view, R.id.rl_info_email, "field 'rlInfoEmail'", RelativeLayout.class);
    rlInfoEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfoSchool = Utils.findRequiredViewAsType(source, R.id.tv_info_school, "field 'tvInfoSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_info_school, "field 'rlInfoSchool' and method 'onViewClicked'");
    target.rlInfoSchool = Utils.castView(view, R.id.rl_info_school, "field 'rlInfoSchool'", RelativeLayout.class);
    rlInfoSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfoGroupNumber = Utils.findRequiredViewAsType(source, R.id.tv_info_group_number, "field 'tvInfoGroupNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_info_group_number, "field 'rlInfoGroupNumber' and method 'onViewClicked'");
    target.rlInfoGroupNumber = Utils.castView(view, R.id.rl_info_group_number, "field 'rlInfoGroupNumber'", RelativeLayout.class);
    rlInfoGroupNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets only a listener; the activity has no field for it, so nothing is cast
    // or assigned.
    view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "method 'onViewClicked'");
    titlebarLlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reading into a local lets the null check below detect a repeated call.
    T target = this.target;
    // A second unbind throws, because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the old views be collected; activity code that touches them after
    // unbind sees null.
    target.titlebarTvTitle = null;
    target.imgInfoHead = null;
    target.rlInfoHead = null;
    target.tvInfoName = null;
    target.rlInfoName = null;
    target.tvInfoPhone = null;
    target.rlInfoPhone = null;
    target.tvInfoEmail = null;
    target.rlInfoEmail = null;
    target.tvInfoSchool = null;
    target.rlInfoSchool = null;
    target.tvInfoGroupNumber = null;
    target.rlInfoGroupNumber = null;

    // Listeners are detached before the references are dropped, so the views stop calling back
    // into the old target.
    rlInfoHeadView.setOnClickListener(null);
    rlInfoHeadView = null;
    rlInfoNameView.setOnClickListener(null);
    rlInfoNameView = null;
    rlInfoPhoneView.setOnClickListener(null);
    rlInfoPhoneView = null;
    rlInfoEmailView.setOnClickListener(null);
    rlInfoEmailView = null;
    rlInfoSchoolView.setOnClickListener(null);
    rlInfoSchoolView = null;
    rlInfoGroupNumberView.setOnClickListener(null);
    rlInfoGroupNumberView = null;
    titlebarLlLeftView.setOnClickListener(null);
    titlebarLlLeftView = null;

    // Clearing target last marks this binding as unbound for the check above.
    this.target = null;
  }
}
