/*
 * Connects a NewOrderActivity to the views of its inflated layout and later disconnects it. The
 * constructor looks up each required view under `source` by its `R.id`, checks its type and stores
 * it in a field of the activity. Nineteen of those views also get a click listener that forwards
 * to the activity's single `onViewClicked` method, and each of those views is kept in a field of
 * this object. `unbind()` must be called once, after the constructor; it clears every activity
 * field, detaches each stored listener and drops the activity reference, so a second call fails.
 */
package com.talvevex.dianyi.mvp.new_order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.widget.ExpandGridView;

/**
 * Binds one target activity type. `T` is bounded by NewOrderActivity so the constructor can assign
 * that class's view fields directly, and subclasses of the activity can reuse the same binding.
 */
public class NewOrderActivity_ViewBinding<T extends NewOrderActivity> implements Unbinder {
    /**
     * Holds the activity from construction until `unbind()`. It doubles as the "still bound" flag,
     * because `unbind()` sets it to null and rejects a second call by checking it first.
     */
    protected T target;

    /**
     * Each of these nineteen fields keeps one view that received a click listener in the
     * constructor, so `unbind()` can later detach exactly those listeners. Views bound without a
     * listener have no field here.
     */
    private View view2131624157;
    private View view2131624260;
    private View view2131624262;
    private View view2131624682;
    private View view2131624685;
    private View view2131624247;
    private View view2131624165;
    private View view2131624253;
    private View view2131624168;
    private View view2131624264;
    private View view2131624267;
    private View view2131624270;
    private View view2131624273;
    private View view2131624276;
    private View view2131624282;
    private View view2131624279;
    private View view2131624288;
    private View view2131624285;
    private View view2131624291;

    /**
     * Must run on the UI thread, as the annotation states, because it touches views. It fails
     * fast: if any listed id is absent under `source`, or a found view has the wrong class, the
     * library helpers throw and the activity is left partly bound.
     */
    @UiThread
    public NewOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One scratch variable is reused for every view that needs both a field and a listener.
        // The listener is attached to this variable's current value before it is overwritten by
        // the next lookup.
        View view;
        // Finds the view by id under `source` and casts it in one step. The quoted text only names
        // the field, so that a missing view or a class mismatch produces a readable exception
        // message.
        target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
        target.tvOrderChoose0 = Utils.findRequiredViewAsType(source, R.id.tv_order_choose0, "field 'tvOrderChoose0'", TextView.class);
        target.imgOrderDown0 = Utils.findRequiredViewAsType(source, R.id.img_order_down0, "field 'imgOrderDown0'", ImageView.class);
        // The lookup and the cast are split here, unlike on the lines above, so the untyped view
        // can be both stored for `unbind()` and given a listener. The description names both the
        // field and the method so a failure points at either binding.
        view = Utils.findRequiredView(source, R.id.rl_new_order_choose0, "field 'rlNewOrderChoose0' and method 'onViewClicked'");
        target.rlNewOrderChoose0 = Utils.castView(view, R.id.rl_new_order_choose0, "field 'rlNewOrderChoose0'", RelativeLayout.class);
        view2131624157 = view;
        // A debouncing listener is used so that a rapid repeat tap is ignored instead of running
        // `onViewClicked` twice, for example opening a picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same method with the clicked view.
                // `onViewClicked` in the activity must therefore tell the sources apart, typically
                // by `p0.getId()`; adding a new clickable view means handling its id there.
                target.onViewClicked(p0);
            }
        });
        // The text and grid beside the first chooser get no listener. Only their containing rows
        // react to taps, so taps on these children are handled only if they reach that row.
        target.tvNewOrderChoose1 = Utils.findRequiredViewAsType(source, R.id.tv_new_order_choose1, "field 'tvNewOrderChoose1'", TextView.class);
        target.gvNewMultiPic = Utils.findRequiredViewAsType(source, R.id.gv_new_multi_pic, "field 'gvNewMultiPic'", ExpandGridView.class);
        target.tvMaintenanceTime = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_time, "field 'tvMaintenanceTime'", TextView.class);
        // The time row is a LinearLayout. If the layout changes its class, `castView` throws when
        // the activity is created, not at the first tap.
        view = Utils.findRequiredView(source, R.id.ll_new_order_time, "field 'llNewOrderTime' and method 'onViewClicked'");
        target.llNewOrderTime = Utils.castView(view, R.id.ll_new_order_time, "field 'llNewOrderTime'", LinearLayout.class);
        view2131624260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This pairs a second time text with its own clickable row, mirroring the
        // `tvMaintenanceTime` and `llNewOrderTime` pair just above.
        target.tvMaintenanceTimeOf = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_timeOf, "field 'tvMaintenanceTimeOf'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_new_order_timeOf, "field 'llNewOrderTimeOf' and method 'onViewClicked'");
        target.llNewOrderTimeOf = Utils.castView(view, R.id.ll_new_order_timeOf, "field 'llNewOrderTimeOf'", LinearLayout.class);
        view2131624262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list uses the third-party XRecyclerView class, so the layout must declare that exact
        // widget class for this cast to succeed.
        target.rvNewOrder = Utils.findRequiredViewAsType(source, R.id.rv_new_order, "field 'rvNewOrder'", XRecyclerView.class);
        // Both title-bar controls, left and right, share the one `onViewClicked` handler, so back
        // and action taps arrive together with the form taps.
        view = Utils.findRequiredView(source, R.id.titlebar_ll_left, "field 'titlebarLlLeft' and method 'onViewClicked'");
        target.titlebarLlLeft = Utils.castView(view, R.id.titlebar_ll_left, "field 'titlebarLlLeft'", LinearLayout.class);
        view2131624682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.titlebar_tv_right, "field 'titlebarTvRight' and method 'onViewClicked'");
        target.titlebarTvRight = Utils.castView(view, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
        view2131624685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the icon of the second chooser is bound as a field here; its row is bound with a
        // listener on the next lines.
        target.imgNewOrderDown1 = Utils.findRequiredViewAsType(source, R.id.img_new_order_down1, "field 'imgNewOrderDown1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_new_order_choose1, "field 'rlNewOrderChoose1' and method 'onViewClicked'");
        target.rlNewOrderChoose1 = Utils.castView(view, R.id.rl_new_order_choose1, "field 'rlNewOrderChoose1'", RelativeLayout.class);
        view2131624247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderChoose2 = Utils.findRequiredViewAsType(source, R.id.tv_order_choose2, "field 'tvOrderChoose2'", TextView.class);
        // Despite the `rl` prefix, this row is cast to LinearLayout, not RelativeLayout. The
        // declared field type in the activity and the layout widget must both agree with
        // LinearLayout, or binding throws.
        view = Utils.findRequiredView(source, R.id.rl_new_order_choose2, "field 'rlNewOrderChoose2' and method 'onViewClicked'");
        target.rlNewOrderChoose2 = Utils.castView(view, R.id.rl_new_order_choose2, "field 'rlNewOrderChoose2'", LinearLayout.class);
        view2131624165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These input fields are bound without listeners. The activity reads their text itself
        // rather than reacting to taps here.
        target.orderRequestAccount = Utils.findRequiredViewAsType(source, R.id.order_request_account, "field 'orderRequestAccount'", EditText.class);
        target.orderRequestName = Utils.findRequiredViewAsType(source, R.id.order_request_name, "field 'orderRequestName'", EditText.class);
        // The address is a TextView with a click listener rather than an EditText, so it is filled
        // in through `onViewClicked` and not typed directly.
        view = Utils.findRequiredView(source, R.id.order_request_address, "field 'orderRequestAddress' and method 'onViewClicked'");
        target.orderRequestAddress = Utils.castView(view, R.id.order_request_address, "field 'orderRequestAddress'", TextView.class);
        view2131624253 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.orderRequestPhone = Utils.findRequiredViewAsType(source, R.id.order_request_phone, "field 'orderRequestPhone'", EditText.class);
        target.orderRequestRoom = Utils.findRequiredViewAsType(source, R.id.order_request_room, "field 'orderRequestRoom'", EditText.class);
        // The phone, room and phone_non inputs, like the info and feedback text, are plain
        // EditText lookups with no listener.
        target.orderRequestPhoneNon = Utils.findRequiredViewAsType(source, R.id.order_request_phone_non, "field 'orderRequestPhoneNon'", EditText.class);
        target.etNewOrderInfo = Utils.findRequiredViewAsType(source, R.id.et_new_order_info, "field 'etNewOrderInfo'", EditText.class);
        // The info container is bound only as a field. Unlike the feedback row below, it is not
        // clickable through this binding.
        target.llNewOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_new_order_info, "field 'llNewOrderInfo'", LinearLayout.class);
        target.etNewFeedback = Utils.findRequiredViewAsType(source, R.id.et_new_feedback, "field 'etNewFeedback'", EditText.class);
        // The feedback row gets a listener while its inner EditText on the previous line does not.
        // A tap inside the text field may be consumed by the field itself before reaching this
        // row.
        view = Utils.findRequiredView(source, R.id.ll_new_feedback, "field 'llNewFeedback' and method 'onViewClicked'");
        target.llNewFeedback = Utils.castView(view, R.id.ll_new_feedback, "field 'llNewFeedback'", LinearLayout.class);
        view2131624168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here to the group chooser, each option follows the same three-part pattern: a text,
        // an arrow image, and a clickable RelativeLayout row whose view is kept for `unbind()`.
        // Adding another option means adding all three, plus a held-view field, plus matching
        // lines in `unbind()`.
        target.tvOrderTimeSla = Utils.findRequiredViewAsType(source, R.id.tv_order_time_sla, "field 'tvOrderTimeSla'", TextView.class);
        target.imgOrderTimeSla = Utils.findRequiredViewAsType(source, R.id.img_order_time_sla, "field 'imgOrderTimeSla'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_order_time_sla, "field 'rlOrderTimeSla' and method 'onViewClicked'");
        target.rlOrderTimeSla = Utils.castView(view, R.id.rl_order_time_sla, "field 'rlOrderTimeSla'", RelativeLayout.class);
        view2131624264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderTimePriority = Utils.findRequiredViewAsType(source, R.id.tv_order_time_priority, "field 'tvOrderTimePriority'", TextView.class);
        target.imgOrderTimePriority = Utils.findRequiredViewAsType(source, R.id.img_order_time_priority, "field 'imgOrderTimePriority'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_order_time_priority, "field 'rlOrderTimePriority' and method 'onViewClicked'");
        target.rlOrderTimePriority = Utils.castView(view, R.id.rl_order_time_priority, "field 'rlOrderTimePriority'", RelativeLayout.class);
        view2131624267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderTimeDegree = Utils.findRequiredViewAsType(source, R.id.tv_order_time_degree, "field 'tvOrderTimeDegree'", TextView.class);
        target.imgOrderTimeDegree = Utils.findRequiredViewAsType(source, R.id.img_order_time_degree, "field 'imgOrderTimeDegree'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_order_time_degree, "field 'rlOrderTimeDegree' and method 'onViewClicked'");
        target.rlOrderTimeDegree = Utils.castView(view, R.id.rl_order_time_degree, "field 'rlOrderTimeDegree'", RelativeLayout.class);
        view2131624270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderTimeLevel = Utils.findRequiredViewAsType(source, R.id.tv_order_time_level, "field 'tvOrderTimeLevel'", TextView.class);
        target.imgOrderTimeLevel = Utils.findRequiredViewAsType(source, R.id.img_order_time_level, "field 'imgOrderTimeLevel'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_order_time_level, "field 'rlOrderTimeLevel' and method 'onViewClicked'");
        target.rlOrderTimeLevel = Utils.castView(view, R.id.rl_order_time_level, "field 'rlOrderTimeLevel'", RelativeLayout.class);
        view2131624273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderTimeDifficulty = Utils.findRequiredViewAsType(source, R.id.tv_order_time_difficulty, "field 'tvOrderTimeDifficulty'", TextView.class);
        target.imgOrderTimeDifficulty = Utils.findRequiredViewAsType(source, R.id.img_order_time_difficulty, "field 'imgOrderTimeDifficulty'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_order_time_difficulty, "field 'rlOrderTimeDifficulty' and method 'onViewClicked'");
        target.rlOrderTimeDifficulty = Utils.castView(view, R.id.rl_order_time_difficulty, "field 'rlOrderTimeDifficulty'", RelativeLayout.class);
        view2131624276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderTimeCatalogue = Utils.findRequiredViewAsType(source, R.id.tv_order_time_catalogue, "field 'tvOrderTimeCatalogue'", TextView.class);
        target.imgOrderTimeCatalogue = Utils.findRequiredViewAsType(source, R.id.img_order_time_catalogue, "field 'imgOrderTimeCatalogue'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_order_time_catalogue, "field 'rlOrderTimeCatalogue' and method 'onViewClicked'");
        target.rlOrderTimeCatalogue = Utils.castView(view, R.id.rl_order_time_catalogue, "field 'rlOrderTimeCatalogue'", RelativeLayout.class);
        // The catalogue and category rows, and the source and assets rows, are stored in held-view
        // fields whose order differs from the order of binding. Only the pairing between each
        // field and its view matters, so `unbind()` still detaches the right listeners.
        view2131624282 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderTimeCategory = Utils.findRequiredViewAsType(source, R.id.tv_order_time_category, "field 'tvOrderTimeCategory'", TextView.class);
        target.imgOrderTimeCategory = Utils.findRequiredViewAsType(source, R.id.img_order_time_category, "field 'imgOrderTimeCategory'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_order_time_category, "field 'rlOrderTimeCategory' and method 'onViewClicked'");
        target.rlOrderTimeCategory = Utils.castView(view, R.id.rl_order_time_category, "field 'rlOrderTimeCategory'", RelativeLayout.class);
        view2131624279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderTimeSource = Utils.findRequiredViewAsType(source, R.id.tv_order_time_source, "field 'tvOrderTimeSource'", TextView.class);
        target.imgOrderTimeSource = Utils.findRequiredViewAsType(source, R.id.img_order_time_source, "field 'imgOrderTimeSource'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_order_time_source, "field 'rlOrderTimeSource' and method 'onViewClicked'");
        target.rlOrderTimeSource = Utils.castView(view, R.id.rl_order_time_source, "field 'rlOrderTimeSource'", RelativeLayout.class);
        view2131624288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderTimeAssets = Utils.findRequiredViewAsType(source, R.id.tv_order_time_assets, "field 'tvOrderTimeAssets'", TextView.class);
        target.imgOrderTimeAssets = Utils.findRequiredViewAsType(source, R.id.img_order_time_assets, "field 'imgOrderTimeAssets'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_order_time_assets, "field 'rlOrderTimeAssets' and method 'onViewClicked'");
        target.rlOrderTimeAssets = Utils.castView(view, R.id.rl_order_time_assets, "field 'rlOrderTimeAssets'", RelativeLayout.class);
        view2131624285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The group chooser is the last clickable row bound. Its held view is the final one
        // detached in `unbind()`.
        target.tvOrderChooseGroup = Utils.findRequiredViewAsType(source, R.id.tv_order_choose_group, "field 'tvOrderChooseGroup'", TextView.class);
        target.imgOrderChooseGroup = Utils.findRequiredViewAsType(source, R.id.img_order_choose_group, "field 'imgOrderChooseGroup'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_order_choose_group, "field 'rlOrderChooseGroup' and method 'onViewClicked'");
        target.rlOrderChooseGroup = Utils.castView(view, R.id.rl_order_choose_group, "field 'rlOrderChooseGroup'", RelativeLayout.class);
        view2131624291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit-style button is bound as a plain field with no listener here. Any click
        // handling for it has to be attached by the activity.
        target.orderBtnAll = Utils.findRequiredViewAsType(source, R.id.order_btn_all, "field 'orderBtnAll'", Button.class);
    }

    /**
     * Releases the activity's views so the activity can be collected after it is destroyed.
     * Subclass overrides must call this implementation, as the annotation requires, or the fields
     * and listeners below stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call, or any call after a failed clear, finds `target` already null and throws.
        // Callers must therefore invoke `unbind()` exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field assigned in the constructor is nulled, including those without listeners.
        // After this, code in the activity that touches these fields would hit a
        // NullPointerException.
        target.titlebarTvTitle = null;
        target.tvOrderChoose0 = null;
        target.imgOrderDown0 = null;
        target.rlNewOrderChoose0 = null;
        target.tvNewOrderChoose1 = null;
        target.gvNewMultiPic = null;
        target.tvMaintenanceTime = null;
        target.llNewOrderTime = null;
        target.tvMaintenanceTimeOf = null;
        target.llNewOrderTimeOf = null;
        target.rvNewOrder = null;
        target.titlebarLlLeft = null;
        target.titlebarTvRight = null;
        target.imgNewOrderDown1 = null;
        target.rlNewOrderChoose1 = null;
        target.tvOrderChoose2 = null;
        target.rlNewOrderChoose2 = null;
        target.orderRequestAccount = null;
        target.orderRequestName = null;
        target.orderRequestAddress = null;
        target.orderRequestPhone = null;
        target.orderRequestRoom = null;
        target.orderRequestPhoneNon = null;
        target.etNewOrderInfo = null;
        target.llNewOrderInfo = null;
        target.etNewFeedback = null;
        target.llNewFeedback = null;
        target.tvOrderTimeSla = null;
        target.imgOrderTimeSla = null;
        target.rlOrderTimeSla = null;
        target.tvOrderTimePriority = null;
        target.imgOrderTimePriority = null;
        target.rlOrderTimePriority = null;
        target.tvOrderTimeDegree = null;
        target.imgOrderTimeDegree = null;
        target.rlOrderTimeDegree = null;
        target.tvOrderTimeLevel = null;
        target.imgOrderTimeLevel = null;
        target.rlOrderTimeLevel = null;
        target.tvOrderTimeDifficulty = null;
        target.imgOrderTimeDifficulty = null;
        target.rlOrderTimeDifficulty = null;
        target.tvOrderTimeCatalogue = null;
        target.imgOrderTimeCatalogue = null;
        target.rlOrderTimeCatalogue = null;
        target.tvOrderTimeCategory = null;
        target.imgOrderTimeCategory = null;
        target.rlOrderTimeCategory = null;
        target.tvOrderTimeSource = null;
        target.imgOrderTimeSource = null;
        target.rlOrderTimeSource = null;
        target.tvOrderTimeAssets = null;
        target.imgOrderTimeAssets = null;
        target.rlOrderTimeAssets = null;
        target.tvOrderChooseGroup = null;
        target.imgOrderChooseGroup = null;
        target.rlOrderChooseGroup = null;
        target.orderBtnAll = null;

        // Each anonymous listener captures the final `target` parameter, so a view that outlives
        // this binding would otherwise keep the activity reachable. Clearing the listener first
        // and then the held field removes both references.
        view2131624157.setOnClickListener(null);
        view2131624157 = null;
        view2131624260.setOnClickListener(null);
        view2131624260 = null;
        view2131624262.setOnClickListener(null);
        view2131624262 = null;
        view2131624682.setOnClickListener(null);
        view2131624682 = null;
        view2131624685.setOnClickListener(null);
        view2131624685 = null;
        view2131624247.setOnClickListener(null);
        view2131624247 = null;
        view2131624165.setOnClickListener(null);
        view2131624165 = null;
        view2131624253.setOnClickListener(null);
        view2131624253 = null;
        view2131624168.setOnClickListener(null);
        view2131624168 = null;
        view2131624264.setOnClickListener(null);
        view2131624264 = null;
        view2131624267.setOnClickListener(null);
        view2131624267 = null;
        view2131624270.setOnClickListener(null);
        view2131624270 = null;
        view2131624273.setOnClickListener(null);
        view2131624273 = null;
        view2131624276.setOnClickListener(null);
        view2131624276 = null;
        view2131624282.setOnClickListener(null);
        view2131624282 = null;
        view2131624279.setOnClickListener(null);
        view2131624279 = null;
        view2131624288.setOnClickListener(null);
        view2131624288 = null;
        view2131624285.setOnClickListener(null);
        view2131624285 = null;
        // The held-view fields are cleared in their declaration order. Every one of them is
        // assigned in the constructor, so none is null here on the first call.
        view2131624291.setOnClickListener(null);
        view2131624291 = null;

        // Clearing the target last marks this binding as spent. Any later `unbind()` then fails at
        // the null check instead of touching views again.
        this.target = null;
    }
}
