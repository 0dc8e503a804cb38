/*
 * Holds one filled-in maintenance item. It repeats an item's order, content and style, and adds
 * riRecord, the entry recorded for that item.
 */
package com.talvevex.dianyi.mvp.maintenance.model;

public class MTRecordItem {
    private String riId;       //维修项id
    /**
     * Id of the owning maintenance record, the kind identified by rId in MTRecord.
     */
    private String riRId;      //所属保养记录id
    private int riOrder;        //保养项次序
    private String riContent;   //保养项内容
    private String riRecord;    //保存记录
    /**
     * Uses the same codes as mtiStyle in MTItem, and reads 0 until set.
     */
    private int riStyle;        //保养项样式 1文本 2图片

    public String getRiId() {
        return riId;
    }

    public void setRiId(String riId) {
        this.riId = riId;
    }

    public String getRiRId() {
        return riRId;
    }

    public void setRiRId(String riRId) {
        this.riRId = riRId;
    }

    public int getRiOrder() {
        return riOrder;
    }

    public void setRiOrder(int riOrder) {
        this.riOrder = riOrder;
    }

    public String getRiContent() {
        return riContent;
    }

    public void setRiContent(String riContent) {
        this.riContent = riContent;
    }

    public String getRiRecord() {
        return riRecord;
    }

    public void setRiRecord(String riRecord) {
        this.riRecord = riRecord;
    }

    public int getRiStyle() {
        return riStyle;
    }

    public void setRiStyle(int riStyle) {
        this.riStyle = riStyle;
    }
}
