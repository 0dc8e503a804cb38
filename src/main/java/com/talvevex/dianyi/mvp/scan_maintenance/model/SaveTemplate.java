/*
 * Plain holder for a template's name, type and id. It can be built empty, or with all three values
 * through the second constructor. Unlike the other models here, it is not Serializable.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.model;

public class SaveTemplate {

    public SaveTemplate(){

    }

    /**
     * Arguments come in the order name, type, id, while toString prints id, name and then type.
     * Callers must follow the parameter order, not the printed order.
     */
    public SaveTemplate(String mltName, String mltType, String mltId) {
        this.mltName = mltName;
        this.mltType = mltType;
        this.mltId = mltId;
    }

    public String getMltType() {
        return mltType;
    }

    public void setMltType(String mltType) {
        this.mltType = mltType;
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

    /**
     * Declared below the accessors, which Java allows; all three stay null when the no-argument
     * constructor is used.
     */
    private String mltType;
    private String mltId;
    private String mltName;

    @Override
    public String toString() {
        return "SaveTemplate{" +
                "mltId='" + mltId + '\'' +
                ", mltName='" + mltName + '\'' +
                ", mltType='" + mltType + '\'' +
                '}';
    }
}
