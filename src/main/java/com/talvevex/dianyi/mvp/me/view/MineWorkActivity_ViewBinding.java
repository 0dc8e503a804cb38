/*
 * Connects MineWorkActivity's seven text view fields and its back handler to a view tree, and
 * undoes that link in unbind. The constructor assigns each field by id and attaches a debounced
 * click listener on titlebar_ll_left that calls the no-argument onViewClicked. unbind clears the
 * fields, removes the listener and drops the target.
 */
package com.talvevex.dianyi.mvp.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;

public class MineWorkActivity_ViewBinding<T extends MineWorkActivity> implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the back listener.
     */
    private View titlebarLlLeftView;

    @UiThread
    public MineWorkActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Every view is required; a missing id fails with the field named in the given
        // description.
        target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
        target.tvMineTodayCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_today_count, "field 'tvMineTodayCount'", TextView.class);
        target.tvMineToday = Utils.findRequiredViewAsType(source, R.id.tv_mine_today, "field 'tvMineToday'", TextView.class);
        target.tvMineWeekCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_week_count, "field 'tvMineWeekCount'", TextView.class);
        target.tvMineWeek = Utils.findRequiredViewAsType(source, R.id.tv_mine_week, "field 'tvMineWeek'", TextView.class);
        target.tvCountWorkCount = Utils.findRequiredViewAsType(source, R.id.tv_count_work_count, "field 'tvCountWorkCount'", TextView.class);
        target.tvCountWork = Utils.findRequiredViewAsType(source, R.id.tv_count_work, "field 'tvCountWork'", TextView.class);
        view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "method 'onViewClicked'");
        titlebarLlLeftView = view;
        // The debouncing listener drops quick repeat taps, so finish is requested once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titlebarTvTitle = null;
        target.tvMineTodayCount = null;
        target.tvMineToday = null;
        target.tvMineWeekCount = null;
        target.tvMineWeek = null;
        target.tvCountWorkCount = null;
        target.tvCountWork = null;

        // The listener is removed so the view no longer references the target, then the stored
        // view is released.
        titlebarLlLeftView.setOnClickListener(null);
        titlebarLlLeftView = null;

        this.target = null;
    }
}
