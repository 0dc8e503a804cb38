/*
 * Holds the result of maintaining one room or cabinet. rType decides which it is, the ra fields
 * copy that target's name, state, type and address, and the conclusion and remark hold the
 * outcome. It can also carry an exception, through id and content fields named like those in
 * ExceptionTracking, plus two 0/1 flags. MLRecord holds a list of these.
 */
package com.talvevex.dianyi.mvp.maintenance.model;

public class MTRecord {
    private String rId;         //保养记录id
    /**
     * Reads 0 until set, which is neither listed type; the meaning of rRAId and of the ra fields
     * below depends on this value.
     */
    private int rType;          //保养类型 1数据中心 2网络设备
    private String rRAId;       //数据中心：机房id；网络设备：机柜id
    private String rConclusion; //保养结论
    private String rRemark;     //保养备注
    private String raName;      //数据中心：机房名；网络设备：机柜名
    private String raState;     //数据中心：机房状态；网络设备：机柜状态
    private String raType;      //数据中心：机房类型；网络设备：机柜类型
    private String raIp;        //数据中心：机房ip；网络设备：机柜ip-
    /**
     * An int flag rather than a boolean, and 0 when never set.
     */
    private int isEt;           //是否记录异常
    private  String etId;
    /**
     * Defaults to 0, which under the listed codes reads as not normal, so a record whose flag was
     * never set looks abnormal.
     */
    private  int isNormal;      //1正常 0不正常
    /**
     * Also 0 by default, which under the listed codes reads as vacant.
     */
    private  int isChange;      //1已换人 0虚位
    private String etContent;   //异常内容

    public String getRId() {
        return rId;
    }

    public void setRId(String rId) {
        this.rId = rId;
    }

    public int getRType() {
        return rType;
    }

    public void setRType(int rType) {
        this.rType = rType;
    }

    public String getRRAId() {
        return rRAId;
    }

    public void setRRAId(String rRAId) {
        this.rRAId = rRAId;
    }

    public String getRConclusion() {
        return rConclusion;
    }

    public void setRConclusion(String rConclusion) {
        this.rConclusion = rConclusion;
    }

    public String getRRemark() {
        return rRemark;
    }

    public void setRRemark(String rRemark) {
        this.rRemark = rRemark;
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

    public int getIsEt() {
        return isEt;
    }

    public void setIsEt(int isEt) {
        this.isEt = isEt;
    }

    public String getEtId() {
        return etId;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public String getEtContent() {
        return etContent;
    }

    public void setEtContent(String etContent) {
        this.etContent = etContent;
    }

    public int getIsNormal() {
        return isNormal;
    }

    public void setIsNormal(int isNormal) {
        this.isNormal = isNormal;
    }

    public int getIsChange() {
        return isChange;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }

    @Override
    public String toString() {
        // Unlike the other String fields, etId and etContent are printed without surrounding
        // quotes.
        return "MTRecord{" +
                "rId='" + rId + '\'' +
                ", rType=" + rType +
                ", rRAId='" + rRAId + '\'' +
                ", rConclusion='" + rConclusion + '\'' +
                ", rRemark='" + rRemark + '\'' +
                ", raName='" + raName + '\'' +
                ", raState='" + raState + '\'' +
                ", raType='" + raType + '\'' +
                ", raIp='" + raIp + '\'' +
                ", isEt=" + isEt +
                ", etId=" + etId +
                ", etContent=" + etContent +
                ", isNormal=" + isNormal +
                ", isChange=" + isChange +
                '}';
    }
}
