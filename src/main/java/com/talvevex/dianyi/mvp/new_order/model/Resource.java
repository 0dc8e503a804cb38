/*
 * Holds one record in a mutable, serializable bean of seven private String fields, each with a
 * getter and setter that store and return the value as given, null included, with no checks. Its
 * fields parallel the String fields of Asset in the same package, but it has no counterpart to
 * aNum.
 */
package com.talvevex.dianyi.mvp.new_order.model;

import java.io.Serializable;

public class Resource implements Serializable {

    private String rId;
    private String rName;
    private String rState;
    private String rStateName;
    private String rType;
    private String rTypeNum;
    private String rAddress;
    public String getRId() {
        return rId;
    }

    public void setRId(String rId) {
        this.rId = rId;
    }

    public String getRName() {
        return rName;
    }

    public void setRName(String rName) {
        this.rName = rName;
    }

    public String getRState() {
        return rState;
    }

    public void setRState(String rState) {
        this.rState = rState;
    }

    public String getRStateName() {
        return rStateName;
    }

    public void setRStateName(String rStateName) {
        this.rStateName = rStateName;
    }

    public String getRType() {
        return rType;
    }

    public void setRType(String rType) {
        this.rType = rType;
    }

    public String getRTypeNum() {
        return rTypeNum;
    }

    public void setRTypeNum(String rTypeNum) {
        this.rTypeNum = rTypeNum;
    }

    public String getRAddress() {
        return rAddress;
    }

    public void setRAddress(String rAddress) {
        this.rAddress = rAddress;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, and a null field prints as the text null. So
        // rName='null' marks an unset rName, while rName='' marks an empty one.
        return "Resource{" +
                "rId='" + rId + '\'' +
                ", rName='" + rName + '\'' +
                ", rState='" + rState + '\'' +
                ", rStateName='" + rStateName + '\'' +
                ", rType='" + rType + '\'' +
                ", rTypeNum='" + rTypeNum + '\'' +
                ", rAddress='" + rAddress + '\'' +
                '}';
    }
}
