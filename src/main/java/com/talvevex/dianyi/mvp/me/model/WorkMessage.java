/*
 * Holds three work-order counts as strings, each set and read through its matching getter and
 * setter. The IModel methods report no null result, no auth or business error and no message, so
 * any check made through IModel always sees a success.
 */
package com.talvevex.dianyi.mvp.me.model;

import cn.droidlover.xdroidmvp.net.IModel;

public class WorkMessage implements IModel{
    private String 当天工单数;
    private String 本周工单数;
    private String 累计工单数;

    @Override
    public String toString() {
        return "WorkMessage{" +
                "当天工单数='" + 当天工单数 + '\'' +
                ", 本周工单数='" + 本周工单数 + '\'' +
                ", 累计工单数='" + 累计工单数 + '\'' +
                '}';
    }

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    public String get当天工单数() {
        return 当天工单数;
    }

    public void set当天工单数(String 当天工单数) {
        this.当天工单数 = 当天工单数;
    }

    public String get本周工单数() {
        return 本周工单数;
    }

    public void set本周工单数(String 本周工单数) {
        this.本周工单数 = 本周工单数;
    }

    public String get累计工单数() {
        return 累计工单数;
    }

    public void set累计工单数(String 累计工单数) {
        this.累计工单数 = 累计工单数;
    }
}
