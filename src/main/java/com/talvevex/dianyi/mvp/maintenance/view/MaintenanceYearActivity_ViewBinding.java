/*
 * Binds the title text, the back container and the list layout of a MaintenanceYearActivity to
 * views found by id under a source view. It also sends debounced clicks on the back container to
 * the activity's no-argument onViewClicked. The constructor fills the target's fields on the UI
 * thread. unbind undoes this by clearing those fields, detaching the listener and dropping the
 * target, so a second unbind throws.
 */
package com.talvevex.dianyi.mvp.maintenance.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.talvevex.dianyi.R;

public class MaintenanceYearActivity_ViewBinding<T extends MaintenanceYearActivity> implements Unbinder {
    protected T target;

    /**
     * Held here so unbind can still reach the clicked view and remove its listener after the
     * target's own field is cleared.
     */
    private View titlebarLlLeftView;

    @UiThread
    public MaintenanceYearActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
        View view;
        // The message names both the field and the click method tied to this id, so a missing view
        // reports both.
        view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
        target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
        titlebarLlLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.maintenanceList = Utils.findRequiredViewAsType(source, R.id.maintenance_list, "field 'maintenanceList'", XRecyclerContentLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a repeated call fails at once instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titlebarTvTitle = null;
        target.titlebarLlLeft = null;
        target.maintenanceList = null;

        // The listener is removed before the reference is dropped, so the view no longer holds an
        // object that calls back into the target.
        titlebarLlLeftView.setOnClickListener(null);
        titlebarLlLeftView = null;

        this.target = null;
    }
}
