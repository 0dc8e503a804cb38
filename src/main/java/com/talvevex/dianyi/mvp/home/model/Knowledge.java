/*
 * Serializable data holder for one knowledge-base entry as the server returns it; the presenters
 * in this package receive it either alone inside an HttpResult or as items of a PageList. It has
 * no logic beyond paired getters and setters and a toString that dumps every field. Whatever
 * values the deserializer or a caller puts in come back out unchanged, with no validation and no
 * defaults apart from Java's zero for the int fields.
 */
package com.talvevex.dianyi.mvp.home.model;

import java.io.Serializable;
import java.util.Date;

public class Knowledge implements Serializable {

    private String kId;
    private String kNum;
    private String kTitle;
    /**
     * kRefURL, kRootCause, kRemark and kCreator are typed Object rather than String, so they keep
     * whatever shape the deserializer produced for them; code reading them must check the runtime
     * type before casting.
     */
    private Object kRefURL;
    private String kKeyword;
    private String kDescribe;
    private Object kRootCause;
    private String kSolution;
    private Object kRemark;
    private String kCId;
    private String kCName;
    private String kCAllName;
    /**
     * kAddTime is a Date while kEditTime below is a plain String, so code that displays both
     * timestamps has to handle them differently.
     */
    private Date kAddTime;
    private Object kCreator;
    private String kCreatorName;
    /**
     * kValue, kDifficulty and kCollectNum are primitives that start at 0, so an entry whose
     * payload omits them cannot be told apart from one that sends 0.
     */
    private int kValue;
    private int kDifficulty;
    private String kEditTime;
    private String kEditorName;
    private String kOrgName;

    private int kCollectNum;

    public String getKId() {
        return kId;
    }

    public void setKId(String kId) {
        this.kId = kId;
    }

    public String getKNum() {
        return kNum;
    }

    public void setKNum(String kNum) {
        this.kNum = kNum;
    }

    public String getKTitle() {
        return kTitle;
    }

    public void setKTitle(String kTitle) {
        this.kTitle = kTitle;
    }

    public Object getKRefURL() {
        return kRefURL;
    }

    public void setKRefURL(Object kRefURL) {
        this.kRefURL = kRefURL;
    }

    public String getKKeyword() {
        return kKeyword;
    }

    public void setKKeyword(String kKeyword) {
        this.kKeyword = kKeyword;
    }

    public String getKDescribe() {
        return kDescribe;
    }

    public void setKDescribe(String kDescribe) {
        this.kDescribe = kDescribe;
    }

    public Object getKRootCause() {
        return kRootCause;
    }

    public void setKRootCause(Object kRootCause) {
        this.kRootCause = kRootCause;
    }

    public String getKSolution() {
        return kSolution;
    }

    public void setKSolution(String kSolution) {
        this.kSolution = kSolution;
    }

    public Object getKRemark() {
        return kRemark;
    }

    public void setKRemark(Object kRemark) {
        this.kRemark = kRemark;
    }

    public String getKCId() {
        return kCId;
    }

    public void setKCId(String kCId) {
        this.kCId = kCId;
    }

    public String getKCName() {
        return kCName;
    }

    public void setKCName(String kCName) {
        this.kCName = kCName;
    }

    public String getKCAllName() {
        return kCAllName;
    }

    public void setKCAllName(String kCAllName) {
        this.kCAllName = kCAllName;
    }

    public Date getKAddTime() {
        return kAddTime;
    }

    public void setKAddTime(Date kAddTime) {
        this.kAddTime = kAddTime;
    }

    public Object getKCreator() {
        return kCreator;
    }

    public void setKCreator(Object kCreator) {
        this.kCreator = kCreator;
    }

    public String getKCreatorName() {
        return kCreatorName;
    }

    public void setKCreatorName(String kCreatorName) {
        this.kCreatorName = kCreatorName;
    }

    public int getKValue() {
        return kValue;
    }

    public void setKValue(int kValue) {
        this.kValue = kValue;
    }

    public int getKDifficulty() {
        return kDifficulty;
    }

    public void setKDifficulty(int kDifficulty) {
        this.kDifficulty = kDifficulty;
    }

    public String getKEditTime() {
        return kEditTime;
    }

    public void setKEditTime(String kEditTime) {
        this.kEditTime = kEditTime;
    }

    public String getKEditorName() {
        return kEditorName;
    }

    public void setKEditorName(String kEditorName) {
        this.kEditorName = kEditorName;
    }

    public String getKOrgName() {
        return kOrgName;
    }

    public void setKOrgName(String kOrgName) {
        this.kOrgName = kOrgName;
    }

    /**
     * These two accessors have a lowercase k after get and set, unlike every other pair here, so
     * callers and any name-based property lookup must use exactly getkCollectNum and
     * setkCollectNum.
     */
    public int getkCollectNum() {
        return kCollectNum;
    }

    public void setkCollectNum(int kCollectNum) {
        this.kCollectNum = kCollectNum;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the Object, Date and int fields are not;
        // a null field prints as null, so an unset title appears as kTitle='null'.
        return "Knowledge{" +
                "kId='" + kId + '\'' +
                ", kNum='" + kNum + '\'' +
                ", kTitle='" + kTitle + '\'' +
                ", kRefURL=" + kRefURL +
                ", kKeyword='" + kKeyword + '\'' +
                ", kDescribe='" + kDescribe + '\'' +
                ", kRootCause=" + kRootCause +
                ", kSolution='" + kSolution + '\'' +
                ", kRemark=" + kRemark +
                ", kCId='" + kCId + '\'' +
                ", kCName='" + kCName + '\'' +
                ", kCAllName='" + kCAllName + '\'' +
                ", kAddTime=" + kAddTime +
                ", kCreator=" + kCreator +
                ", kCreatorName='" + kCreatorName + '\'' +
                ", kValue=" + kValue +
                ", kDifficulty=" + kDifficulty +
                ", kEditTime='" + kEditTime + '\'' +
                ", kEditorName='" + kEditorName + '\'' +
                ", kOrgName='" + kOrgName + '\'' +
                ", kCollectNum=" + kCollectNum +
                '}';
    }
}
