/*
 * Holds a user record in a mutable bean of eleven private String fields, each with a getter and
 * setter that store and return the value as given, null included, with no checks. Unlike Asset and
 * Resource, it implements no interface, so it is not Serializable and cannot be passed where
 * Serializable is required.
 */
package com.talvevex.dianyi.mvp.new_order.model;

public class UserInfo {

    private String uId;
    private String uLoginName;
    private String uUserName;
    private String uTel;
    /**
     * Campus, area and building are each stored as a separate id and name that are set
     * independently. For example, setUCampusId leaves uCampusName at its old value, so a caller
     * that changes one must also set the other.
     */
    private String uCampusId;
    private String uCampusName;
    private String uAreaId;
    private String uAreaName;
    private String uBuildingId;
    private String uBuildingName;
    private String uRoom;

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getULoginName() {
        return uLoginName;
    }

    public void setULoginName(String uLoginName) {
        this.uLoginName = uLoginName;
    }

    public String getUUserName() {
        return uUserName;
    }

    public void setUUserName(String uUserName) {
        this.uUserName = uUserName;
    }

    public String getUTel() {
        return uTel;
    }

    public void setUTel(String uTel) {
        this.uTel = uTel;
    }

    public String getUCampusId() {
        return uCampusId;
    }

    public void setUCampusId(String uCampusId) {
        this.uCampusId = uCampusId;
    }

    public String getUCampusName() {
        return uCampusName;
    }

    public void setUCampusName(String uCampusName) {
        this.uCampusName = uCampusName;
    }

    public String getUAreaId() {
        return uAreaId;
    }

    public void setUAreaId(String uAreaId) {
        this.uAreaId = uAreaId;
    }

    public String getUAreaName() {
        return uAreaName;
    }

    public void setUAreaName(String uAreaName) {
        this.uAreaName = uAreaName;
    }

    public String getUBuildingId() {
        return uBuildingId;
    }

    public void setUBuildingId(String uBuildingId) {
        this.uBuildingId = uBuildingId;
    }

    public String getUBuildingName() {
        return uBuildingName;
    }

    public void setUBuildingName(String uBuildingName) {
        this.uBuildingName = uBuildingName;
    }

    public String getURoom() {
        return uRoom;
    }

    public void setURoom(String uRoom) {
        this.uRoom = uRoom;
    }

}
