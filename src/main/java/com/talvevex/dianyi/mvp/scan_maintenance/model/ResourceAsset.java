/*
 * Serializable record for one asset. It holds id, name, type, state, state name and ip, a parent
 * id and a type number, record id and text fields, a list of MTItem, and a group of mlt state,
 * remark and content fields with a flag. mltState, mltRemark and mltContent start as "", the int
 * fields start at 0 and the other references start null. Every accessor is a plain get or set with
 * no checks, so keeping state and oldState or the record fields consistent is left to callers.
 * toString prints every field except oldState.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.model;

import java.io.Serializable;
import java.util.List;

 //获取资产列表返回的实体
public class ResourceAsset implements Serializable{

    /**
     * An int, while type below is a separate String; both exist and are set independently.
     */
    private int raType;
    private String id;
    private String name;
    private String type;
    private String state;
    private String stateName;
    private String ip;
    private String mtId;

    private String raTypeNum;

    private String mtiRecord;

    private String mtiRecordId;
    /**
     * Held only through its accessors and absent from toString, so logged output never shows it.
     */
    private String oldState;

    public String getMtiRecordId() {
        return mtiRecordId;
    }

    public void setMtiRecordId(String mtiRecordId) {
        this.mtiRecordId = mtiRecordId;
    }

    public String getMtiRecordTxt() {
        return mtiRecordTxt;
    }

    public void setMtiRecordTxt(String mtiRecordTxt) {
        this.mtiRecordTxt = mtiRecordTxt;
    }

    /**
     * Declared after its accessors, which Java allows; it starts null like the other record
     * fields.
     */
    private String mtiRecordTxt ;

    /**
     * Kept by reference. MTItem is Serializable, so items go along when the asset is serialized,
     * as long as the list's runtime class is serializable too.
     */
    private List<MTItem> mtiMTItem;
    /**
     * Starts as "" so callers reading it before any set get an empty string, not null. The same
     * holds for mltRemark and mltContent below.
     */
    private String mltState = "";
    private String mltStateTxt;
    /**
     * Distinct from mltIsNormalState two lines down despite the similar name. Its accessors are
     * getMltisNormal and setMltisNormal, and both ints start at 0.
     */
    private int mltisNormal;
    private String mltRemark = "";
    private int mltIsNormalState;
    private String mltContent="";
    /**
     * Starts at 0 and changes only through setFlag.
     */
    private int flag =0;


    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMltState() {
        return mltState;
    }

    public void setMltState(String mltState) {
        this.mltState = mltState;
    }



    public int getMltIsNormalState() {
        return mltIsNormalState;
    }

    public void setMltIsNormalState(int mltIsNormalState) {
        this.mltIsNormalState = mltIsNormalState;
    }

    public String getMltRemark() {
        return mltRemark;
    }

    public void setMltRemark(String mltRemark) {
        this.mltRemark = mltRemark;
    }

    public String getMltContent() {
        return mltContent;
    }

    public void setMltContent(String mltContent) {
        this.mltContent = mltContent;
    }

    public int getMltisNormal() {
        return mltisNormal;
    }

    public void setMltisNormal(int mltisNormal) {
        this.mltisNormal = mltisNormal;
    }



    public List<MTItem> getMtiMTItem() {
        return mtiMTItem;
    }

    public void setMtiMTItem(List<MTItem> mtiMTItem) {
        this.mtiMTItem = mtiMTItem;
    }

    public String getMtiRecord() {
        return mtiRecord;
    }

    public void setMtiRecord(String mtiRecord) {
        this.mtiRecord = mtiRecord;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMtId() {
        return mtId;
    }

    public void setMtId(String mtId) {
        this.mtId = mtId;
    }

    public int getRaType() {
        return raType;
    }

    public void setRaType(int raType) {
        this.raType = raType;
    }

    public String getRaTypeNum() {
        return raTypeNum;
    }

    public void setRaTypeNum(String raTypeNum) {
        this.raTypeNum = raTypeNum;
    }

    public String getMltStateTxt() {
        return mltStateTxt;
    }

    public void setMltStateTxt(String mltStateTxt) {
        this.mltStateTxt = mltStateTxt;
    }

    public String getOldState() {
        return oldState;
    }

    public void setOldState(String oldState) {
        this.oldState = oldState;
    }

    @Override
    public String toString() {
        // Includes the MTItem list through its own toString, so each item's fields appear nested;
        // oldState is left out.
        return "ResourceAsset{" +
                "raType=" + raType +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", state='" + state + '\'' +
                ", stateName='" + stateName + '\'' +
                ", ip='" + ip + '\'' +
                ", mtId='" + mtId + '\'' +
                ", raTypeNum='" + raTypeNum + '\'' +
                ", mtiRecord='" + mtiRecord + '\'' +
                ", mtiRecordId='" + mtiRecordId + '\'' +
                ", mtiRecordTxt='" + mtiRecordTxt + '\'' +
                ", mtiMTItem=" + mtiMTItem +
                ", mltState='" + mltState + '\'' +
                ", mltStateTxt='" + mltStateTxt + '\'' +
                ", mltisNormal=" + mltisNormal +
                ", mltRemark='" + mltRemark + '\'' +
                ", mltIsNormalState=" + mltIsNormalState +
                ", mltContent='" + mltContent + '\'' +
                ", flag=" + flag +
                '}';
    }
}
