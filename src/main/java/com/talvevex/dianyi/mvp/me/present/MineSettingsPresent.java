/*
 * Presenter for MineSettingsActivity with no behaviour beyond what XPresent provides.
 */
package com.talvevex.dianyi.mvp.me.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvevex.dianyi.mvp.me.view.MineSettingsActivity;

public class MineSettingsPresent extends XPresent<MineSettingsActivity> {

}
