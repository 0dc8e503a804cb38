/*
 * Binds OrderInfoFragment to XPresent without adding any requests or state.
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvevex.dianyi.mvp.order.view.OrderInfoFragment;

public class OrderInfoPresent extends XPresent<OrderInfoFragment> {

}
