/*
 * Represents one inspection or maintenance record and acts as the parent of its per-item results.
 * It carries the record's header (plan id and number, creator, time, location, content,
 * conclusion) and two child lists: MTRecord maintenance results and InventoryRecord device counts.
 * It is a plain mutable bean with no checks. The list accessors hand out and keep the same list
 * object, so edits made through a getter change this record. toString descends into both lists, so
 * one call prints the whole tree.
 */
package com.talvevex.dianyi.mvp.maintenance.model;

import java.util.Date;
import java.util.List;

public class MLRecord {
    private String mrId;        //巡维记录id
    private String mrMltId;     //巡维计划id
    private String mrNum;       //巡维计划编号
    private String mrTypeNum;   //巡维类型编号
    private String mrCId;       //巡维创建者id
    private String mrCName;     //巡维创建者姓名
    /**
     * A Date, so its printed form comes from Date.toString and depends on the default time zone.
     */
    private Date mrTime;        //巡维记录创建时间
    private String mrLocation;  //巡维地点
    private String mrContent;   //巡维内容
    /**
     * mrConclusion holds the conclusion value and mrConclusionName its display text; they are set
     * independently.
     */
    private String mrConclusion;//巡维总结
    private String mrConclusionName;//巡维总结
    private String mrRemark;    //巡维备注
    private String mrName;
    private String mrUrl;
    /**
     * Null until set, so callers must handle null before iterating. The getter and setter copy
     * nothing.
     */
    private List<MTRecord> mrMTRs;
    private List<InventoryRecord> mrIRs;

    public List<InventoryRecord> getMrIRs() {
        return mrIRs;
    }

    public void setMrIRs(List<InventoryRecord> mrIRs) {
        this.mrIRs = mrIRs;
    }

    public List<MTRecord> getMrMTRs() {
        return mrMTRs;
    }

    public void setMrMTRs(List<MTRecord> mrMTRs) {
        this.mrMTRs = mrMTRs;
    }

    public String getMrId() {
        return mrId;
    }

    public void setMrId(String mrId) {
        this.mrId = mrId;
    }

    public String getMrMltId() {
        return mrMltId;
    }

    public void setMrMltId(String mrMltId) {
        this.mrMltId = mrMltId;
    }

    public String getMrNum() {
        return mrNum;
    }

    public void setMrNum(String mrNum) {
        this.mrNum = mrNum;
    }

    public String getMrTypeNum() {
        return mrTypeNum;
    }

    public void setMrTypeNum(String mrTypeNum) {
        this.mrTypeNum = mrTypeNum;
    }

    public String getMrCId() {
        return mrCId;
    }

    public void setMrCId(String mrCId) {
        this.mrCId = mrCId;
    }

    public String getMrCName() {
        return mrCName;
    }

    public void setMrCName(String mrCName) {
        this.mrCName = mrCName;
    }

    public Date getMrTime() {
        return mrTime;
    }

    public void setMrTime(Date mrTime) {
        this.mrTime = mrTime;
    }

    public String getMrLocation() {
        return mrLocation;
    }

    public void setMrLocation(String mrLocation) {
        this.mrLocation = mrLocation;
    }

    public String getMrContent() {
        return mrContent;
    }

    public void setMrContent(String mrContent) {
        this.mrContent = mrContent;
    }

    public String getMrConclusion() {
        return mrConclusion;
    }

    public void setMrConclusion(String mrConclusion) {
        this.mrConclusion = mrConclusion;
    }

    public String getMrConclusionName() {
        return mrConclusionName;
    }

    public void setMrConclusionName(String mrConclusionName) {
        this.mrConclusionName = mrConclusionName;
    }

    public String getMrRemark() {
        return mrRemark;
    }

    public void setMrRemark(String mrRemark) {
        this.mrRemark = mrRemark;
    }

    public String getMrUrl() {
        return mrUrl;
    }

    public void setMrUrl(String mrUrl) {
        this.mrUrl = mrUrl;
    }

    public String getMrName() {
        return mrName;
    }

    public void setMrName(String mrName) {
        this.mrName = mrName;
    }
    @Override
    public String toString() {
        // mrTime prints through Date.toString without quotes. Each list prints through
        // List.toString, which calls toString on every element, so the output grows with the
        // number of child records; a list that was never set prints as null.
        return "MLRecord{" +
                "mrId='" + mrId + '\'' +
                ", mrMltId='" + mrMltId + '\'' +
                ", mrNum='" + mrNum + '\'' +
                ", mrTypeNum='" + mrTypeNum + '\'' +
                ", mrCId='" + mrCId + '\'' +
                ", mrCName='" + mrCName + '\'' +
                ", mrTime=" + mrTime +
                ", mrLocation='" + mrLocation + '\'' +
                ", mrContent='" + mrContent + '\'' +
                ", mrConclusion='" + mrConclusion + '\'' +
                ", mrConclusionName='" + mrConclusionName + '\'' +
                ", mrRemark='" + mrRemark + '\'' +
                ", mrUrl='" + mrUrl + '\'' +
                ", mrName='" + mrName + '\'' +
                ", mrMTRs=" + mrMTRs +
                ", mrIRs=" + mrIRs +
                '}';
    }
}
