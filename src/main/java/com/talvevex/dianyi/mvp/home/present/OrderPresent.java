/*
 * Presenter for the search order fragment; it declares no methods of its own.
 */
package com.talvevex.dianyi.mvp.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvevex.dianyi.mvp.home.view.search.OrderFragment;

public class OrderPresent extends XPresent<OrderFragment> {
}
