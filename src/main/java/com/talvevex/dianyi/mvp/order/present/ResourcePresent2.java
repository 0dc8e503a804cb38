/*
 * Binds ResourceFragment2 to XPresent without adding any requests or state.
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvevex.dianyi.mvp.order.view.ResourceFragment2;

public class ResourcePresent2 extends XPresent<ResourceFragment2> {

}
