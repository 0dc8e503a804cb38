/*
 * Declares a single no-argument refresh callback for implementers to provide.
 */
package com.talvevex.dianyi.mvp.main;

public interface OnRefresh {

    void refresh();
}
