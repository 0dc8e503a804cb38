/*
 * Serializable bean holding one administrator's account and profile data, with no logic beyond
 * field access. Each getter returns the stored field unchanged and each setter overwrites it
 * without validation, so a value never set stays null for the String fields and 0 for the two int
 * fields. Location is kept as separate id and name pairs for campus, area and building, plus a
 * free-text room and coordinate, and nothing here checks that an id matches its name. toString
 * dumps every field, which suits logging but also prints phone and email.
 */
package com.talvevex.dianyi.mvp.home.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole instance be written to and read back from a Java object
 * stream; every field is a String or an int, so none of them blocks serialization.
 */
public class AdminUser implements Serializable {
    private String aId;//管理员id
    private String aLoginName;//管理员登录名
    private String acId;//个人信息id
    private String acName;//名字
    private String acSex;//性别
    private String acCampusId;//校区id
    private String acCampusName;//校区名
    private String acAreaId;//地区id
    private String acAreaName;//地区名
    private String acBuildingId;//建筑id
    private String acBuildingName;//建筑名
    private String acRoom;//房间号
    private String acTel;//电话
    private String acEmail;//邮箱
    private String acPost;//邮编
    private String acOrgName;//所在组织结构名
    private String acTeamId;//班组id
    private String acTeamName;//班组名
    /**
     * As a primitive, acScore reads 0 both when the source gave 0 and when it was never set, so
     * callers cannot tell those two cases apart.
     */
    private int acScore;//绩点
    /**
     * Holds whatever string is set; it is not resolved, fetched or checked here.
     */
    private String acUrl;//个人头像图片的地址+名字
    /**
     * As with acScore, an unset state and a state of 0 look identical, and the meaning of each
     * state value is not defined in this class.
     */
    private int aState;//状态
    /**
     * Kept as one raw string; the class never splits or counts the entries, so splitting, trimming
     * and handling a null or empty list are left to the caller.
     */
    private String aFwIds;//负责维修的业务id，多个用‘，‘分开
    private String aFwNums;//负责维修的业务编号，多个用‘，’分开
    /**
     * Stored as opaque text; its format is neither parsed nor checked here.
     */
    private String acCoordinate;//当前坐标
    public String getAId() {
        return aId;
    }

    public void setAId(String aId) {
        this.aId = aId;
    }

    public String getALoginName() {
        return aLoginName;
    }

    public void setALoginName(String aLoginName) {
        this.aLoginName = aLoginName;
    }

    public String getAcId() {
        return acId;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public String getAcName() {
        return acName;
    }

    public void setAcName(String acName) {
        this.acName = acName;
    }

    public String getAcSex() {
        return acSex;
    }

    public void setAcSex(String acSex) {
        this.acSex = acSex;
    }

    public String getAcCampusId() {
        return acCampusId;
    }

    public void setAcCampusId(String acCampusId) {
        this.acCampusId = acCampusId;
    }

    public String getAcCampusName() {
        return acCampusName;
    }

    public void setAcCampusName(String acCampusName) {
        this.acCampusName = acCampusName;
    }

    public String getAcAreaId() {
        return acAreaId;
    }

    public void setAcAreaId(String acAreaId) {
        this.acAreaId = acAreaId;
    }

    public String getAcAreaName() {
        return acAreaName;
    }

    public void setAcAreaName(String acAreaName) {
        this.acAreaName = acAreaName;
    }

    public String getAcBuildingId() {
        return acBuildingId;
    }

    public void setAcBuildingId(String acBuildingId) {
        this.acBuildingId = acBuildingId;
    }

    public String getAcBuildingName() {
        return acBuildingName;
    }

    public void setAcBuildingName(String acBuildingName) {
        this.acBuildingName = acBuildingName;
    }

    public String getAcRoom() {
        return acRoom;
    }

    public void setAcRoom(String acRoom) {
        this.acRoom = acRoom;
    }

    public String getAcTel() {
        return acTel;
    }

    public void setAcTel(String acTel) {
        this.acTel = acTel;
    }

    public String getAcEmail() {
        return acEmail;
    }

    public void setAcEmail(String acEmail) {
        this.acEmail = acEmail;
    }

    public String getAcPost() {
        return acPost;
    }

    public void setAcPost(String acPost) {
        this.acPost = acPost;
    }

    public String getAcOrgName() {
        return acOrgName;
    }

    public void setAcOrgName(String acOrgName) {
        this.acOrgName = acOrgName;
    }

    public String getAcTeamId() {
        return acTeamId;
    }

    public void setAcTeamId(String acTeamId) {
        this.acTeamId = acTeamId;
    }

    public String getAcTeamName() {
        return acTeamName;
    }

    public void setAcTeamName(String acTeamName) {
        this.acTeamName = acTeamName;
    }

    public int getAcScore() {
        return acScore;
    }

    public void setAcScore(int acScore) {
        this.acScore = acScore;
    }

    public String getAcUrl() {
        return acUrl;
    }

    public void setAcUrl(String acUrl) {
        this.acUrl = acUrl;
    }

    public int getAState() {
        return aState;
    }

    public void setAState(int aState) {
        this.aState = aState;
    }

    public String getAFwIds() {
        return aFwIds;
    }

    public void setAFwIds(String aFwIds) {
        this.aFwIds = aFwIds;
    }

    public String getAFwNums() {
        return aFwNums;
    }

    public void setAFwNums(String aFwNums) {
        this.aFwNums = aFwNums;
    }

    public String getAcCoordinate() {
        return acCoordinate;
    }

    public void setAcCoordinate(String acCoordinate) {
        this.acCoordinate = acCoordinate;
    }

    @Override
    public String toString() {
        // Builds one line listing all 24 fields in declaration order. String fields are quoted and
        // a null one prints as 'null', while the two int fields print bare, e.g. acScore=0.
        // Personal data such as acTel and acEmail is included, so any log of this string carries
        // it too.
        return "AdminUser{" +
                "aId='" + aId + '\'' +
                ", aLoginName='" + aLoginName + '\'' +
                ", acId='" + acId + '\'' +
                ", acName='" + acName + '\'' +
                ", acSex='" + acSex + '\'' +
                ", acCampusId='" + acCampusId + '\'' +
                ", acCampusName='" + acCampusName + '\'' +
                ", acAreaId='" + acAreaId + '\'' +
                ", acAreaName='" + acAreaName + '\'' +
                ", acBuildingId='" + acBuildingId + '\'' +
                ", acBuildingName='" + acBuildingName + '\'' +
                ", acRoom='" + acRoom + '\'' +
                ", acTel='" + acTel + '\'' +
                ", acEmail='" + acEmail + '\'' +
                ", acPost='" + acPost + '\'' +
                ", acOrgName='" + acOrgName + '\'' +
                ", acTeamId='" + acTeamId + '\'' +
                ", acTeamName='" + acTeamName + '\'' +
                ", acScore=" + acScore +
                ", acUrl='" + acUrl + '\'' +
                ", aState=" + aState +
                ", aFwIds='" + aFwIds + '\'' +
                ", aFwNums='" + aFwNums + '\'' +
                ", acCoordinate='" + acCoordinate + '\'' +
                '}';
    }
}
