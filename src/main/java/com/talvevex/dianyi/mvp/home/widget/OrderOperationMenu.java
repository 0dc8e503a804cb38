/*
 * Builds the drop-down list of operations a user may perform on one fault work order, and opens
 * the matching screen when one is picked. The constructor stores the order and the logged-in user.
 * init then asks getOrderOperations for labels chosen from the order state, the current team and
 * handler ids, and the visit flag. A click is routed by its label text, so the labels must match
 * exactly in both places, and most routes hand the order to an activity through toWhere.
 * showAsDropDown only opens the menu when at least one label qualified.
 */
package com.talvevex.dianyi.mvp.home.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.order.view.AddProcessActivity;
import com.talvevex.dianyi.mvp.order.view.AssignActivity;
import com.talvevex.dianyi.mvp.order.view.BypassActivity;
import com.talvevex.dianyi.mvp.order.view.CancelHangUpActivity;
import com.talvevex.dianyi.mvp.order.view.CloseActivity;
import com.talvevex.dianyi.mvp.order.view.EditActivity;
import com.talvevex.dianyi.mvp.order.view.HangUpActivity;
import com.talvevex.dianyi.mvp.order.view.ReceiveOrderActivity;
import com.talvevex.dianyi.mvp.order.view.SatisfactionActivity;
import com.talvevex.dianyi.mvp.order.view.SelfAuditActivity;
import com.talvevex.dianyi.mvp.order.view.SolveActivity;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.top_menu.MenuItem;
import com.talvevex.dianyi.widget.top_menu.TopMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * description：工单可执行操作菜单
 */
public class OrderOperationMenu extends TopMenu {

    /**
     * Labels are computed once at construction, and the menu does not recompute them if the order
     * changes later.
     */
    private List<MenuItem> menuItems;
    private FaultWork mFaultWork;
    private User mUser;

    /**
     * mFaultWork and mUser are assigned before init because getOrderOperations reads both.
     */
    public OrderOperationMenu(Activity mContext, FaultWork faultWork) {
        super(mContext);
        this.mFaultWork = faultWork;
        mUser = AppContext.getUser();
        init();
    }

    private void init() {
        menuItems = getOrderOperations();

        needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setBackground(R.drawable.img_menu_top_right)
                .setOnMenuItemClickListener(position -> {
                            dismiss();
                            // Routing matches on the displayed text rather than the position, so
                            // reordering the checks in getOrderOperations does not change which
                            // screen a label opens, and a label with no case does nothing.
                            switch (getMenuItems().get(position).getText()) {
                                case "自助审核":
                                    toWhere(SelfAuditActivity.class);
                                    break;
                                case "编辑":
                                    toWhere(EditActivity.class);
                                    break;
                                case "接单":
                                    toWhere(ReceiveOrderActivity.class);
                                    break;
                                case "指派":
                                    toWhere(AssignActivity.class);
                                    break;
                                case "挂起":
                                    toWhere(HangUpActivity.class);
                                    break;
                                case "解挂":
                                    toWhere(CancelHangUpActivity.class);
                                    break;
                                case "转二线":
                                    toWhere(BypassActivity.class);
                                    break;
                                case "加过程":
                                    toWhere(AddProcessActivity.class);
                                    break;
                                // The arrival and departure entries only show a toast and open no
                                // screen.
                                case "到场":
                                    ToastUtils.show("到场");
                                    break;
                                case "离场":
                                    ToastUtils.show("离场");
                                    break;
                                case "解决":
                                    toWhere(SolveActivity.class);
                                    break;
                                case "满意度评价":
                                    toWhere(SatisfactionActivity.class);
                                    break;
                                case "关闭":
                                    toWhere(CloseActivity.class);
                                    break;

                            }
                        }
                );
    }

    /**
     * Each check below is independent, so one state can yield several labels, added in the order
     * of the checks. For example, state 4-Responded with fwCurrentCId equal to the user's acId
     * gives 编辑, 指派, 挂起, 转二线, 加过程 and 解决, while the same state with another handler gives only 编辑
     * and 指派. A null or empty state yields an empty list.
     */
    private List<MenuItem> getOrderOperations() {
        List<MenuItem> menuItems = new ArrayList<>();
        String fwState = mFaultWork.getFwState();
        String fwCurrentTId = mFaultWork.getFwCurrentTId();
        String fwCurrentCId = mFaultWork.getFwCurrentCId();
        String myId = mUser.getAcId();
        if (!TextUtils.isEmpty(fwState)) {
            //2-未受理 自助审核
            if (fwState.equals("2-NotAccepted")) {
                menuItems.add(new MenuItem(null, "自助审核"));
            }
            //3-已受理 4-已响应 编辑
            if (fwState.equals("3-Accepted") || fwState.equals("4-Responded")) {
                menuItems.add(new MenuItem(null, "编辑"));
            }
            //3-Accepted1、当前处理组织为空 2、当前处理组织id=登录用户的服务组织id  接单
            if (fwState.equals("3-Accepted") && (TextUtils.isEmpty(fwCurrentTId) || fwCurrentTId.equals(mUser.getAcTeamId()))) {
                menuItems.add(new MenuItem(null, "接单"));
            }
            //3-Accepted 4-Responded  指派
            if (fwState.equals("3-Accepted") || fwState.equals("4-Responded")) {
                menuItems.add(new MenuItem(null, "指派"));
            }
            //3-Accepted 4-Responded并且当前处理人为登录用户   挂起
            if (fwState.equals("3-Accepted") || (fwState.equals("4-Responded") && !TextUtils.isEmpty(fwCurrentCId) && fwCurrentCId.equals(myId))) {
                menuItems.add(new MenuItem(null, "挂起"));
            }
            //7-已挂起   解挂
            if (fwState.equals("7-Hang")) {
                menuItems.add(new MenuItem(null, "解挂"));
            }
            //4-Responded并且当前处理人为登录用户  转二线
            if (fwState.equals("4-Responded") && !TextUtils.isEmpty(fwCurrentCId) && fwCurrentCId.equals(myId)) {
                menuItems.add(new MenuItem(null, "转二线"));
            }
            //3-Accepted 或4-Responded并且当前处理人为登录用户  加过程
            if (fwState.equals("3-Accepted") || (fwState.equals("4-Responded")) && !TextUtils.isEmpty(fwCurrentCId) && fwCurrentCId.equals(myId)) {
                menuItems.add(new MenuItem(null, "加过程"));
            }
            //4-Responded并且当前处理人为登录用户  解决
            if (fwState.equals("4-Responded") && !TextUtils.isEmpty(fwCurrentCId) && fwCurrentCId.equals(myId)) {
                menuItems.add(new MenuItem(null, "解决"));
            }
            //5-已解决或6-已关闭   满意度评价
            if ((fwState.equals("5-Solved") || fwState.equals("6-Close")) && (mFaultWork.getFwFlagVisit() == 0 || mFaultWork.getFwFlagVisit() == 2)) {
                menuItems.add(new MenuItem(null, "满意度评价"));
            }
            //5-Solved  关闭
            if (fwState.equals("5-Solved")) {
                menuItems.add(new MenuItem(null, "关闭"));
            }

        }
        return menuItems;
    }

    /**
     * When no label qualified, only a toast is shown and this menu is returned unshown; otherwise
     * the parent's result is returned.
     */
    @Override
    public TopMenu showAsDropDown(View anchor, int xoff, int yoff) {
        if (Kits.Empty.check(menuItems)) {
            ToastUtils.show("此工单没有可执行的操作!");
        } else {
            return super.showAsDropDown(anchor, xoff, yoff);
        }
        return this;
    }

    /**
     * Passes the whole order as a Serializable extra under the key order and starts for a result
     * with request code 1, so the calling Activity can react when the screen returns.
     */
    private void toWhere(Class<?> where) {
        Router.newIntent(mContext)
                .to(where)
                .putSerializable("order", mFaultWork)
                .requestCode(1)
                .launch();
    }

}
