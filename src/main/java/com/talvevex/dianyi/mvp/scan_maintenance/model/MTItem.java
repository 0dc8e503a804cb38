/*
 * Serializable holder for one item: an id, a parent id, content, order and style. It also has two
 * string fields that start as "" and an int flag that starts at 0. It has only getters and
 * setters. toString prints every field except mtiFlag.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.model;

import java.io.Serializable;

public class MTItem implements Serializable {
    private String mtiId;
    private String mtiMtId;
    private String mtiContent;
    private int mtiOrder;
    private int mtiStyle;
    /**
     * Starts as "" rather than null, so the getter returns an empty string until a setter supplies
     * a value.
     */
    private String mtiYo="";//是否
    private String mtiShuru ="";
    /**
     * Starts at 0 and changes only through setMtiFlag. It does not appear in toString output.
     */
    private int mtiFlag =0;//有没有修改
    /**
     * Leaves every field at its default; values arrive only through the setters.
     */
    public MTItem() {
    }

    public String getMtiYo() {
        return mtiYo;
    }

    public void setMtiYo(String mtiYo) {
        this.mtiYo = mtiYo;
    }

    public int getMtiFlag() {
        return mtiFlag;
    }

    public void setMtiFlag(int mtiFlag) {
        this.mtiFlag = mtiFlag;
    }

    public String getMtiShuru() {
        return mtiShuru;
    }

    public void setMtiShuru(String mtiShuru) {
        this.mtiShuru = mtiShuru;
    }

    public String getMtiId() {
        return mtiId;
    }

    public void setMtiId(String mtiId) {
        this.mtiId = mtiId;
    }

    public String getMtiMtId() {
        return mtiMtId;
    }

    public void setMtiMtId(String mtiMtId) {
        this.mtiMtId = mtiMtId;
    }

    public String getMtiContent() {
        return mtiContent;
    }

    public void setMtiContent(String mtiContent) {
        this.mtiContent = mtiContent;
    }

    public int getMtiOrder() {
        return mtiOrder;
    }

    public void setMtiOrder(int mtiOrder) {
        this.mtiOrder = mtiOrder;
    }

    public int getMtiStyle() {
        return mtiStyle;
    }

    public void setMtiStyle(int mtiStyle) {
        this.mtiStyle = mtiStyle;
    }

    @Override
    public String toString() {
        // Leaves out mtiFlag, so two items differing only in that flag print the same.
        return "MTItem{" +
                "mtiId='" + mtiId + '\'' +
                ", mtiMtId='" + mtiMtId + '\'' +
                ", mtiContent='" + mtiContent + '\'' +
                ", mtiOrder=" + mtiOrder +
                ", mtiStyle=" + mtiStyle +
                ", mtiYo='" + mtiYo + '\'' +
                ", mtiShuru='" + mtiShuru + '\'' +
                '}';
    }
}
