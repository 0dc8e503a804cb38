/*
 * Connects MineSettingsActivity's annotated fields and its onViewClicked handler to a view tree,
 * and undoes that link in unbind. The constructor looks up each view by id, assigns it to the
 * target, and gives the update, about, logout and title-bar-back views click listeners that
 * forward to onViewClicked. It keeps those four views in its own fields so that unbind can later
 * remove their listeners. unbind clears the target's view fields, detaches the listeners and drops
 * the target, and a second call throws IllegalStateException.
 */
package com.talvevex.dianyi.mvp.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.dianyi.R;

public class MineSettingsActivity_ViewBinding<T extends MineSettingsActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null target marks the bindings as already
     * cleared.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove this view's click listener.
     */
    private View rlMineSettingsUpdateView;

    private View rlMineSettingsAboutView;

    private View btnMineSettingsUnLoginView;

    private View titlebarLlLeftView;

    @UiThread
    public MineSettingsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: a missing id fails at once, and the description string names
        // the field in that error.
        target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
        target.titlebarTvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
        target.tvMineSettingsVersion = Utils.findRequiredViewAsType(source, R.id.tv_mine_settings_version, "field 'tvMineSettingsVersion'", TextView.class);
        target.tbNotification = Utils.findRequiredViewAsType(source, R.id.tb_notification, "field 'tbNotification'", ToggleButton.class);
        target.tbVoice = Utils.findRequiredViewAsType(source, R.id.tb_voice, "field 'tbVoice'", ToggleButton.class);
        target.tbVibrate = Utils.findRequiredViewAsType(source, R.id.tb_vibrate, "field 'tbVibrate'", ToggleButton.class);
        target.tbMineShape = Utils.findRequiredViewAsType(source, R.id.tb_mine_shape, "field 'tbMineShape'", ToggleButton.class);
        target.rlMineSettingsLocation = Utils.findRequiredViewAsType(source, R.id.rl_mine_settings_location, "field 'rlMineSettingsLocation'", RelativeLayout.class);
        target.imgMaintenanceWork = Utils.findRequiredViewAsType(source, R.id.img_maintenance_work, "field 'imgMaintenanceWork'", ImageView.class);
        // Looking up and casting are separate steps because the same view also needs a click
        // listener, which is attached to the uncast view.
        view = Utils.findRequiredView(source, R.id.rl_mine_settings_update, "field 'rlMineSettingsUpdate' and method 'onViewClicked'");
        target.rlMineSettingsUpdate = Utils.castView(view, R.id.rl_mine_settings_update, "field 'rlMineSettingsUpdate'", RelativeLayout.class);
        rlMineSettingsUpdateView = view;
        // The debouncing listener drops a click that comes while a previous one is still being
        // handled, so a double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgServiceWork = Utils.findRequiredViewAsType(source, R.id.img_service_work, "field 'imgServiceWork'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_mine_settings_about, "field 'rlMineSettingsAbout' and method 'onViewClicked'");
        target.rlMineSettingsAbout = Utils.castView(view, R.id.rl_mine_settings_about, "field 'rlMineSettingsAbout'", RelativeLayout.class);
        rlMineSettingsAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mine_settings_unLogin, "field 'btnMineSettingsUnLogin' and method 'onViewClicked'");
        target.btnMineSettingsUnLogin = Utils.castView(view, R.id.btn_mine_settings_unLogin, "field 'btnMineSettingsUnLogin'", Button.class);
        btnMineSettingsUnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back area has no field on the activity, only the click handler, so just the listener
        // reference is kept.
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
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the views held by the activity.
        target.titlebarTvTitle = null;
        target.titlebarTvRight = null;
        target.tvMineSettingsVersion = null;
        target.tbNotification = null;
        target.tbVoice = null;
        target.tbVibrate = null;
        target.tbMineShape = null;
        target.rlMineSettingsLocation = null;
        target.imgMaintenanceWork = null;
        target.rlMineSettingsUpdate = null;
        target.imgServiceWork = null;
        target.rlMineSettingsAbout = null;
        target.btnMineSettingsUnLogin = null;

        // Detaching each listener drops the view's reference to the target through the anonymous
        // listener before the stored view is cleared.
        rlMineSettingsUpdateView.setOnClickListener(null);
        rlMineSettingsUpdateView = null;
        rlMineSettingsAboutView.setOnClickListener(null);
        rlMineSettingsAboutView = null;
        btnMineSettingsUnLoginView.setOnClickListener(null);
        btnMineSettingsUnLoginView = null;
        titlebarLlLeftView.setOnClickListener(null);
        titlebarLlLeftView = null;

        // Cleared last, so a later unbind call fails at the guard above.
        this.target = null;
    }
}
