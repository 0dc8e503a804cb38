/*
 * Holds one exception found during an inspection or maintenance instance, as a mutable bean with
 * only getters and setters. The fields fall into three groups: the exception itself (name,
 * content, finder, department, time, state), the work that handles it (the etWork fields plus
 * remark and solve time), and a copy of the device it concerns (the ra fields). It implements
 * Serializable, so any field added later must also be serializable; String, int and Date are.
 * Nothing here checks or derives a value, so whatever fills the object keeps related fields
 * consistent.
 */
package com.talvevex.dianyi.mvp.maintenance.model;

import java.io.Serializable;
import java.util.Date;

public class ExceptionTracking implements Serializable{
    private String etId;        //异常id
    private String etName;      //异常名称
    private String etContent;   //异常内容
    private String etRAId;      //所属巡维实例id
    /**
     * Reads 0 until set, and 0 is neither of the listed types.
     */
    private int etRAType;       //所属巡维实例类型 1巡检 2保养
    private String etMlId;      //所属巡维实例计划
    private String etMlNum;     //所属巡维计划编号
    private String etCId;       //异常发现者id
    private String etOrgName;   //异常表的部门
    private String etCName;     //异常发现者姓名
    private Date etTime;        //发生时间
    /**
     * Kept as a String and never checked, so any text is accepted, including codes outside the
     * listed ones. etStateName is stored separately and does not change when this does, so both
     * setters must be called together.
     */
    private String etState;     //异常状态 1待处理 2处理中 5转交待处理 6转交处理中 3转交 4作废
    private String etStateName; //异常状态

    private String etRemark;
    /**
     * Text, unlike the Date in etTime, so its format is whatever the caller stored.
     */
    private String etSovleTime;
    private String etWorkId;
    /**
     * An int that reads 0 until setEtWorkType is called.
     */
    private int etWorkType;
    private String etWorkNum;
    private String etWorkState;


    private String raName;
    private String raState;
    private String raType;
    private String raTypeNum;
    private String raIp;

    public String getEtId() {
        return etId;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public String getEtName() {
        return etName;
    }

    public void setEtName(String etName) {
        this.etName = etName;
    }

    public String getEtContent() {
        return etContent;
    }

    public void setEtContent(String etContent) {
        this.etContent = etContent;
    }

    public String getEtRAId() {
        return etRAId;
    }

    public void setEtRAId(String etRAId) {
        this.etRAId = etRAId;
    }

    public int getEtRAType() {
        return etRAType;
    }

    public void setEtRAType(int etRAType) {
        this.etRAType = etRAType;
    }

    public String getEtMlId() {
        return etMlId;
    }

    public void setEtMlId(String etMlId) {
        this.etMlId = etMlId;
    }

    public String getEtMlNum() {
        return etMlNum;
    }

    public void setEtMlNum(String etMlNum) {
        this.etMlNum = etMlNum;
    }

    public String getEtCId() {
        return etCId;
    }

    public void setEtCId(String etCId) {
        this.etCId = etCId;
    }

    public String getEtCName() {
        return etCName;
    }

    public void setEtCName(String etCName) {
        this.etCName = etCName;
    }

    public Date getEtTime() {
        return etTime;
    }

    public void setEtTime(Date etTime) {
        this.etTime = etTime;
    }

    public String getEtState() {
        return etState;
    }

    public void setEtState(String etState) {
        this.etState = etState;
    }

    public String getEtStateName() {
        return etStateName;
    }

    public void setEtStateName(String etStateName) {
        this.etStateName = etStateName;
    }

    /**
     * Declared to return Object, so callers get the String typed as Object and must cast it to use
     * String methods; the other etWork getters below behave the same way.
     */
    public Object getEtRemark() {
        return etRemark;
    }

    public Object getEtSovleTime() {
        return etSovleTime;
    }

    public Object getEtWorkId() {
        return etWorkId;
    }

    /**
     * The int field is autoboxed to an Integer on return, so callers need a cast to Integer, not
     * String; an unset field yields 0.
     */
    public Object getEtWorkType() {
        return etWorkType;
    }

    public Object getEtWorkNum() {
        return etWorkNum;
    }

    public Object getEtWorkState() {
        return etWorkState;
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

    public void setEtRemark(String etRemark) {
        this.etRemark = etRemark;
    }

    public void setEtSovleTime(String etSovleTime) {
        this.etSovleTime = etSovleTime;
    }

    public void setEtWorkId(String etWorkId) {
        this.etWorkId = etWorkId;
    }

    public void setEtWorkType(int etWorkType) {
        this.etWorkType = etWorkType;
    }

    public void setEtWorkNum(String etWorkNum) {
        this.etWorkNum = etWorkNum;
    }

    public void setEtWorkState(String etWorkState) {
        this.etWorkState = etWorkState;
    }

    public void setRaType(String raType) {
        this.raType = raType;
    }

    public String getRaTypeNum() {
        return raTypeNum;
    }

    public void setRaTypeNum(String raTypeNum) {
        this.raTypeNum = raTypeNum;
    }

    public String getRaIp() {
        return raIp;
    }

    public void setRaIp(String raIp) {
        this.raIp = raIp;
    }

    public String getEtOrgName() {
        return etOrgName;
    }

    public void setEtOrgName(String etOrgName) {
        this.etOrgName = etOrgName;
    }
}
