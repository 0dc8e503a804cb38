/*
 * Pairs a dName and a dCode value in a mutable bean that also implements the xdroidmvp IModel
 * type, so it can be passed wherever that library expects a model.
 */
package com.talvevex.dianyi.mvp.new_order.model;

import cn.droidlover.xdroidmvp.net.IModel;

public class SelectList implements IModel{

    private String dName;
    private String dCode;

    public String getDName() {
        return dName;
    }

    public void setDName(String dName) {
        this.dName = dName;
    }

    public String getDCode() {
        return dCode;
    }

    public void setDCode(String dCode) {
        this.dCode = dCode;
    }

    @Override
    public String toString() {
        return "SelectList{" +
                "dName='" + dName + '\'' +
                ", dCode='" + dCode + '\'' +
                '}';
    }

    /**
     * All four IModel checks are constant: an instance never reports null, an auth error or a
     * business error, and getErrorMsg returns null.
     */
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
}
