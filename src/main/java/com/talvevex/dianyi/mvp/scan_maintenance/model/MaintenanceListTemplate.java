/*
 * Serializable holder for one template. It carries string ids, names and content, a list of
 * ResourceAsset, a conclusion, a remark and a picture URL, plus a coordinate, records, a time, a
 * handler name and a list of picture paths. No field has an initializer, so each one is null until
 * its setter runs. The class has only accessors and a toString.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.model;

import java.io.Serializable;
import java.util.List;

public class MaintenanceListTemplate implements Serializable {

    private String mltId;
    private String mltName;
    private String mltContent;
    private String mltTypeNum;
    private String mltOrgName;
   /**
    * Stored and returned by reference: the list given to setMltRAs is the one getMltRAs hands
    * back. Serializing the template also serializes each ResourceAsset, and it fails if the list's
    * runtime class is not serializable.
    */
   private List<ResourceAsset> mltRAs;

    private String mltConclusion;
    private String mltRemark;
    private String mltPicUrl;
    private String acCoordinate;
    private String records;



    private String time;

    /**
     * Capitalized unlike the other fields; its setter assigns it directly. toString leaves it out.
     */
    private String HandlerName;




    public String getHandlerName() {
        return HandlerName;
    }

    public void setHandlerName(String handlerName) {
        HandlerName = handlerName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
    }

    public String getAcCoordinate() {
        return acCoordinate;
    }

    public void setAcCoordinate(String acCoordinate) {
        this.acCoordinate = acCoordinate;
    }

    public String getMltConclusion() {
        return mltConclusion;
    }

    public void setMltConclusion(String mltConclusion) {
        this.mltConclusion = mltConclusion;
    }

    public String getMltRemark() {
        return mltRemark;
    }

    public void setMltRemark(String mltRemark) {
        this.mltRemark = mltRemark;
    }

    public String getMltPicUrl() {
        return mltPicUrl;
    }

    public void setMltPicUrl(String mltPicUrl) {
        this.mltPicUrl = mltPicUrl;
    }

    public String getMltId() {
        return mltId;
    }

    public void setMltId(String mltId) {
        this.mltId = mltId;
    }

    public String getMltName() {
        return mltName;
    }

    public void setMltName(String mltName) {
        this.mltName = mltName;
    }

    public String getMltContent() {
        return mltContent;
    }

    public void setMltContent(String mltContent) {
        this.mltContent = mltContent;
    }

    public String getMltTypeNum() {
        return mltTypeNum;
    }

    public void setMltTypeNum(String mltTypeNum) {
        this.mltTypeNum = mltTypeNum;
    }

    public String getMltOrgName() {
        return mltOrgName;
    }

    public void setMltOrgName(String mltOrgName) {
        this.mltOrgName = mltOrgName;
    }

    public List<ResourceAsset> getMltRAs() {
        return mltRAs;
    }

    public void setMltRAs(List<ResourceAsset> mltRAs) {
        this.mltRAs = mltRAs;
    }



    /**
     * Returns the list as stored, or null if setPicPaths was never called.
     */
    public List<String> getPicPaths() {
        return picPaths;
    }

    public void setPicPaths(List<String> picPaths) {
        this.picPaths = picPaths;
    }


    /**
     * Declared after its accessors, which Java allows; like mltRAs, the list is kept by reference.
     */
    private List<String> picPaths;

    @Override
    public String toString() {
        // Omits time and HandlerName. The two lists print through their own toString, so each
        // ResourceAsset appears in full.
        return "MaintenanceListTemplate{" +
                "mltId='" + mltId + '\'' +
                ", mltName='" + mltName + '\'' +
                ", mltContent='" + mltContent + '\'' +
                ", mltTypeNum='" + mltTypeNum + '\'' +
                ", mltOrgName='" + mltOrgName + '\'' +
                ", mltRAs=" + mltRAs +
                ", mltConclusion='" + mltConclusion + '\'' +
                ", mltRemark='" + mltRemark + '\'' +
                ", mltPicUrl='" + mltPicUrl + '\'' +
                ", acCoordinate='" + acCoordinate + '\'' +
                ", records='" + records + '\'' +
                ", picPaths=" + picPaths +
                '}';
    }
}
