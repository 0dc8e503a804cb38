/*
 * Holds one record in a mutable, serializable bean of eight private fields, each with a getter and
 * setter that store and return the value as given, null included, with no checks. Seven fields are
 * Strings and aNum is the exception. toString renders every field on one line.
 */
package com.talvevex.dianyi.mvp.new_order.model;

import java.io.Serializable;

public class Asset implements Serializable {

    private String aId;
    private String aName;
    private String aState;
    private String aStateName;
    /**
     * Typed as Object rather than String, so it may hold any kind of value, and callers of getANum
     * must check or cast the type themselves.
     */
    private Object aNum;
    private String aType;
    private String aTypeNum;
    private String aAddress;

    public String getAId() {
        return aId;
    }

    public void setAId(String aId) {
        this.aId = aId;
    }

    public String getAName() {
        return aName;
    }

    public void setAName(String aName) {
        this.aName = aName;
    }

    public String getAState() {
        return aState;
    }

    public void setAState(String aState) {
        this.aState = aState;
    }

    public String getAStateName() {
        return aStateName;
    }

    public void setAStateName(String aStateName) {
        this.aStateName = aStateName;
    }

    public Object getANum() {
        return aNum;
    }

    public void setANum(Object aNum) {
        this.aNum = aNum;
    }

    public String getAType() {
        return aType;
    }

    public void setAType(String aType) {
        this.aType = aType;
    }

    public String getATypeNum() {
        return aTypeNum;
    }

    public void setATypeNum(String aTypeNum) {
        this.aTypeNum = aTypeNum;
    }

    public String getAAddress() {
        return aAddress;
    }

    public void setAAddress(String aAddress) {
        this.aAddress = aAddress;
    }

    @Override
    public String toString() {
        // Concatenation prints unset fields as the text null, for example aName='null'. aNum goes
        // through its own toString and gets no quotes.
        return "Asset{" +
                "aId='" + aId + '\'' +
                ", aName='" + aName + '\'' +
                ", aState='" + aState + '\'' +
                ", aStateName='" + aStateName + '\'' +
                ", aNum=" + aNum +
                ", aType='" + aType + '\'' +
                ", aTypeNum='" + aTypeNum + '\'' +
                ", aAddress='" + aAddress + '\'' +
                '}';
    }
}
