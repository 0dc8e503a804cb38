/*
 * Defines one maintenance item: its text, its position among the items of the same maintenance,
 * and whether its answer is text or an image.
 */
package com.talvevex.dianyi.mvp.maintenance.model;

/**
 * 获取 保养项 ,style 样式 1文本 2图片
 */
public class MTItem {
    private String mtiId;       //保养项id
    private String mtiMtId;     //所属保养id
    private String mtiContent;  //保存项内容
    /**
     * Reads 0 until set. Nothing here sorts items by this value, so callers must do the ordering.
     */
    private int mtiOrder;       //保养项次序
    /**
     * Reads 0 until set, which is neither style 1 nor 2; MTRecordItem uses the same style codes.
     */
    private int mtiStyle;       //保养项样式 1文本 2图片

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
        return "MTItem{" +
                "mtiId='" + mtiId + '\'' +
                ", mtiMtId='" + mtiMtId + '\'' +
                ", mtiContent='" + mtiContent + '\'' +
                ", mtiOrder=" + mtiOrder +
                ", mtiStyle=" + mtiStyle +
                '}';
    }
}
