/*
 * Describes one device count made for an inspection or maintenance instance. It pairs the count's
 * own state, remark, counter and time with a copy of the counted device's name, state, type and
 * address. It is a plain mutable bean; MLRecord keeps a list of these and prints them through the
 * toString at the end of this class.
 */
package com.talvevex.dianyi.mvp.maintenance.model;

/**
 * 设备清点记录
 */
public class InventoryRecord {
    private String irId;        //清点记录
    /**
     * Reads 0 until set, which is neither listed type; this is the same code scheme as etRAType in
     * ExceptionTracking.
     */
    private int irRAType;       //关联巡维实例类型 1巡检实例 2保养实例
    private String irRAId;      //清点计划巡维实例的id
    private String irMlId;      //巡维实例id
    /**
     * irState holds the code and irStateName the text for it. The class keeps no link between the
     * two, so callers must set both.
     */
    private String irState;     //清点状态
    private String irStateName; //清点状态
    private String irRemark;    //清点备注
    //设备 与设备清点记录一对一
    private String raName;      //设备名
    /**
     * A String, so the state codes are stored as text, not as numbers.
     */
    private String raState;     //设备状态 1正常 2不正常 0未知
    private String raType;      //设备类型
    private String raIp;        //设备ip
    private String irCName;     //清点者
    /**
     * Stored as text, unlike the Date timestamps in ExceptionTracking and MLRecord, so no parsing
     * or formatting happens here.
     */
    private String irTime;      //清点时间

    public String getIrId() {
        return irId;
    }

    public void setIrId(String irId) {
        this.irId = irId;
    }

    public int getIrRAType() {
        return irRAType;
    }

    public void setIrRAType(int irRAType) {
        this.irRAType = irRAType;
    }

    public String getIrRAId() {
        return irRAId;
    }

    public void setIrRAId(String irRAId) {
        this.irRAId = irRAId;
    }

    public String getIrMlId() {
        return irMlId;
    }

    public void setIrMlId(String irMlId) {
        this.irMlId = irMlId;
    }

    public String getIrState() {
        return irState;
    }

    public void setIrState(String irState) {
        this.irState = irState;
    }

    public String getIrStateName() {
        return irStateName;
    }

    public void setIrStateName(String irStateName) {
        this.irStateName = irStateName;
    }

    public String getIrRemark() {
        return irRemark;
    }

    public void setIrRemark(String irRemark) {
        this.irRemark = irRemark;
    }

    public String getRaName() {
        return raName;
    }

    public void setRaName(String raName) {
        this.raName = raName;
    }

    public String getRaState() {
        return raState;
    }

    public void setRaState(String raState) {
        this.raState = raState;
    }

    public String getRaType() {
        return raType;
    }

    public void setRaType(String raType) {
        this.raType = raType;
    }

    public String getRaIp() {
        return raIp;
    }

    public void setRaIp(String raIp) {
        this.raIp = raIp;
    }

    public String getIrCName() {
        return irCName;
    }

    public void setIrCName(String irCName) {
        this.irCName = irCName;
    }

    public String getIrTime() {
        return irTime;
    }

    public void setIrTime(String irTime) {
        this.irTime = irTime;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of every field. String fields are wrapped in single quotes and
        // print as irId='null' when unset, while irRAType prints bare, as 0 when unset.
        return "InventoryRecord{" +
                "irId='" + irId + '\'' +
                ", irRAType=" + irRAType +
                ", irRAId='" + irRAId + '\'' +
                ", irMlId='" + irMlId + '\'' +
                ", irState='" + irState + '\'' +
                ", irStateName='" + irStateName + '\'' +
                ", irRemark='" + irRemark + '\'' +
                ", raName='" + raName + '\'' +
                ", raState='" + raState + '\'' +
                ", raType='" + raType + '\'' +
                ", raIp='" + raIp + '\'' +
                ", irCName='" + irCName + '\'' +
                ", irTime='" + irTime + '\'' +
                '}';
    }
}
