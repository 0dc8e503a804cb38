/*
 * Presenter for MineSafeActivity with no behaviour beyond what XPresent provides.
 */
package com.talvevex.dianyi.mvp.me.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvevex.dianyi.mvp.me.view.MineSafeActivity;

public class MineSafePresent extends XPresent<MineSafeActivity> {

}
