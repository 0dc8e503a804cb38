/*
 * Carries the user record returned by the login request. LoginPresent receives it inside
 * HttpResult<User> and, on success, caches it as a fastjson string under the "user" key of
 * SharedPref. The class only stores values through getters and setters, with no checks or derived
 * state. Its IModel methods return constants, so the object never reports a null, auth or business
 * error itself; success is judged from the wrapping HttpResult instead.
 */
package com.talvevex.dianyi.mvp.login.model;

import cn.droidlover.xdroidmvp.net.IModel;

public class User implements IModel {

    private String aId;
    private String aLoginName;
    private String acId;
    private String acName;
    private String acSex;
    /**
     * Several fields are typed Object rather than String, so they keep whatever value the JSON
     * decoder builds for them, which may be a string, a number or null; callers must check the
     * type before casting.
     */
    private Object acCampusId;
    private String acCampusName;
    private Object acAreaId;
    private String acAreaName;
    private Object acBuildingId;
    private String acBuildingName;
    private Object acRoom;
    private Object acTel;
    private String acEmail;
    private Object acQq;
    private String acPost;
    private String acOrgName;
    private String acTeamId;
    private String acTeamName;
    private Object acRemark;
    private String acType;
    /**
     * acScore and aState are primitive ints, so a response that omits them leaves 0 rather than
     * null, and that can't be told apart from a real zero.
     */
    private int acScore;
    private String acUrl;
    private int aState;
    /**
     * Kept as a single String; nothing in this class splits or parses it.
     */
    private String aFwIds;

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

    /**
     * Returns the stored Object unchanged; neither this getter nor its setter converts the value.
     */
    public Object getAcCampusId() {
        return acCampusId;
    }

    public void setAcCampusId(Object acCampusId) {
        this.acCampusId = acCampusId;
    }

    public String getAcCampusName() {
        return acCampusName;
    }

    public void setAcCampusName(String acCampusName) {
        this.acCampusName = acCampusName;
    }

    public Object getAcAreaId() {
        return acAreaId;
    }

    public void setAcAreaId(Object acAreaId) {
        this.acAreaId = acAreaId;
    }

    public String getAcAreaName() {
        return acAreaName;
    }

    public void setAcAreaName(String acAreaName) {
        this.acAreaName = acAreaName;
    }

    public Object getAcBuildingId() {
        return acBuildingId;
    }

    public void setAcBuildingId(Object acBuildingId) {
        this.acBuildingId = acBuildingId;
    }

    public String getAcBuildingName() {
        return acBuildingName;
    }

    public void setAcBuildingName(String acBuildingName) {
        this.acBuildingName = acBuildingName;
    }

    public Object getAcRoom() {
        return acRoom;
    }

    public void setAcRoom(Object acRoom) {
        this.acRoom = acRoom;
    }

    public Object getAcTel() {
        return acTel;
    }

    public void setAcTel(Object acTel) {
        this.acTel = acTel;
    }

    public String getAcEmail() {
        return acEmail;
    }

    public void setAcEmail(String acEmail) {
        this.acEmail = acEmail;
    }

    public Object getAcQq() {
        return acQq;
    }

    public void setAcQq(Object acQq) {
        this.acQq = acQq;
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

    public Object getAcRemark() {
        return acRemark;
    }

    public void setAcRemark(Object acRemark) {
        this.acRemark = acRemark;
    }

    public String getAcType() {
        return acType;
    }

    public void setAcType(String acType) {
        this.acType = acType;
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

    /**
     * fastjson's toJSONString, used in LoginPresent to cache this object, builds its keys from the
     * getters, so renaming getters such as getAState or getAFwIds changes the keys in the cached
     * JSON.
     */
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

    /**
     * Lists every field in declaration order; String fields are wrapped in single quotes while
     * Object and int fields are printed bare, so a null String shows as 'null' and a null Object
     * as null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("User{");
        sb.append("aId='").append(aId).append('\'');
        sb.append(", aLoginName='").append(aLoginName).append('\'');
        sb.append(", acId='").append(acId).append('\'');
        sb.append(", acName='").append(acName).append('\'');
        sb.append(", acSex='").append(acSex).append('\'');
        sb.append(", acCampusId=").append(acCampusId);
        sb.append(", acCampusName='").append(acCampusName).append('\'');
        sb.append(", acAreaId=").append(acAreaId);
        sb.append(", acAreaName='").append(acAreaName).append('\'');
        sb.append(", acBuildingId=").append(acBuildingId);
        sb.append(", acBuildingName='").append(acBuildingName).append('\'');
        sb.append(", acRoom=").append(acRoom);
        sb.append(", acTel=").append(acTel);
        sb.append(", acEmail='").append(acEmail).append('\'');
        sb.append(", acQq=").append(acQq);
        sb.append(", acPost='").append(acPost).append('\'');
        sb.append(", acOrgName='").append(acOrgName).append('\'');
        sb.append(", acTeamId='").append(acTeamId).append('\'');
        sb.append(", acTeamName='").append(acTeamName).append('\'');
        sb.append(", acRemark=").append(acRemark);
        sb.append(", acType='").append(acType).append('\'');
        sb.append(", acScore=").append(acScore);
        sb.append(", acUrl='").append(acUrl).append('\'');
        sb.append(", aState=").append(aState);
        sb.append(", aFwIds='").append(aFwIds).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Each check returns false regardless of field contents, so an empty or failed record can't be
     * detected from the User alone.
     */
    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    /**
     * No message is carried here; error text comes from HttpResult.getMsg in the presenters.
     */
    @Override
    public String getErrorMsg() {
        return null;
    }
}
