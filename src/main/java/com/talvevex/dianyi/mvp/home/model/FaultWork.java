/*
 * Carries one fault work order as a serializable data holder: each field has a public getter and
 * setter, and toString prints the whole record on one line. No method calls another, and no setter
 * reads or updates any field but its own. Codes and their display names, IDs and their names, and
 * the several phone fields therefore stay consistent only if callers set them together. There is
 * no required call order: the implicit constructor plus any subset of setters yields a usable
 * object. Lists of related records, times and flags are stored exactly as passed, with no parsing,
 * copying or checks.
 */
package com.talvevex.dianyi.mvp.home.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives the stream
 * version from the class shape. Adding, removing or retyping a field makes instances serialized
 * earlier fail to load with InvalidClassException. With no explicit constructor, the implicit
 * no-argument one leaves every reference field null, every int 0 and the boolean false until a
 * setter runs.
 */
public class FaultWork implements Serializable {

      /**
       * The ID and the number are both plain text, and nothing here checks that either is set or
       * unique. Because equals and hashCode are not overridden, two instances carrying the same
       * fwId still compare by identity, so a HashSet or list lookup will not merge or find them by
       * ID.
       */
      private  String fwId; //故障ID
      private  String fwNum;//故障编号
      private  String fwTitle;//故障标题
      /**
       * Each code field sits beside a matching name field, and their setters are independent.
       * Calling setFwState alone leaves fwStateName showing the old label until the caller also
       * sets it; the same pairing holds for priority, urgency, affecting level, difficulty, type
       * and request source.
       */
      private  String fwState;//故障状态代码
      private  String fwStateName;//故障状态名称
      private  String fwPriority;//工单优先级代码
      private  String fwPriorityName;//工单优先级名称
      private  String fwPriorityDesc;//优先级描述
      private  String fwStId;//工单优先级ID
      private  String fwStName;//工单优先级名称
      private  String fwSeId;//服务ID
      private  String fwSeName;//服务名称
      private  String fwSlaId;//SLA ID
      private  String fwSlaName;//SLA 名称
      private  String fwRequestSource	;//请求来源代码
      private  String fwRequestSourceName	;//请求来源名称
      private  String fwTtId;//特征ID
      private  String fwTtName;//特征名称
      private  String fwTeId;//技术类型ID
      private  String fwTeName;//技术类型名称
      private  String fwUrgency;//紧急程度代码
      private  String fwUrgencyName;//紧急程度名称
      private  String fwAffectingLevel;//影响范围代码
      private  String fwAffectingLevelName;//影响范围名称
      private  String fwTechnicalDifficulty;//技术难度代码'
      private  String fwTechnicalDifficultyName;//技术难度名称'
      private  String fwDescription;//工单描述
      private  String fwSolutions;//解决方案
      /**
       * The current handler is kept as an ID and name pair, and so is the handling class below it.
       * Reassigning the handler through setFwCurrentCId does not touch fwCurrentCName,
       * fwCurrentTId or fwLTechnical.
       */
      private  String fwCurrentCId;//当前受理人ID
      private  String fwCurrentCName;//当前受理人名称
      private  String fwCurrentTId;//当前受理班级ID
      private  String fwCurrentTName;//当前受理班级名称
      /**
       * Held as an int rather than a boolean, so values beyond 0 and 1 are accepted. A fresh
       * instance reads 0, the no-visit case, until it is set.
       */
      private  int fwFlagVisit;//是否回访（0为不回访）
      /**
       * Starts at 0, the no case, because int fields default to zero. Nothing restricts it to 0 or
       * 1.
       */
      private  int fwFlagSelfVisit;//是否自助服务回访（0为否，1为是）
      private  String fwType;//故障类型
      private  String fwTypeName;//故障类型名称
      /**
       * Login name and user name are separate strings, and neither is derived from the other here.
       */
      private  String fwLoginName;//登陆名
      private  String fwUserName;//用户名
      /**
       * Campus, area and building each carry an ID and a name. Nothing checks that the building
       * lies in the given area or campus, and changing one level leaves the others as they were.
       */
      private  String fwCampusId;//校区Id
      private  String fwCampusName;//校区名称
      private  String fwAreaId;//地域Id
      private  String fwAreaName;//地域名称
      private  String fwBuildingId;//楼宇Id
      private  String fwBuildingName;//楼宇名称
      private  String fwRoom;//房间号
      /**
       * The individual numbers here and the combined fwTels field are stored independently.
       * Setting one never rebuilds or splits the other.
       */
      private  String fwTel;//固话
      private  String fwInterimTel;//小灵通
      private  String fwStringerimTel;//手机
      /**
       * Relation fields such as this one hold a whole delimited list in one String. Splitting and
       * joining are left to callers, and no separator is checked here.
       */
      private  String fwAssetsIds;//关联资产分割ID
      private  String fwAssetsNames;//关联资产分割名称
      private  String fwProblemIds;//关联问题分割ID
      private  String fwChangeIds;//关联变更分割ID
      private  String fwKnownledgeIds;//关联知识库分割ID
      private  String fwComplaStringsIds;//关联投诉分割ID
      /**
       * Stored as text, so a comparison must be against the string "0", not the number 0. An
       * instance where this was never set holds null.
       */
      private  String fwIsPhoneSolve;//是否已经电话沟通（默认为“0”，代表没有电话沟通过）
      private  String fwCreatorId;//创建人ID
      private  String fwCreatorName;//创建人名称
      /**
       * Date is mutable, and this field keeps whatever reference the setter received, so the same
       * object may be shared with the caller.
       */
      private  Date fwAddTime;//创建时间
      private  Date fwAppointDate;//预约时间
      /**
       * Kept as text next to the Date in fwAppointDate. The two are set separately, and nothing
       * here combines them into one moment.
       */
      private  String  fwAppointTime ;
      private  String fwAppointTimeName;//预约时间段
      /**
       * The field name starts with a capital I, but its accessors are isMemo and setMemo; see the
       * getter below for what that means to binding tools.
       */
      private  boolean IsMemo;//是否电源申请（true、所有人可见，false、仅受理人可见）
      private  Date fwVisitTime;//回访时间
      private  Date fwSloveTime;//解决时间

      /**
       * These three hold Date values that this class only stores. No deadline is computed here
       * from fwAddTime or from the SLA fields.
       */
      private  Date fwOverResponseTime;//是否超过响应时间
      private  Date fwOverSloveTime;//是否超过解决时间
      private  Date fwOverVisitTime;//是否超过回访时间
      private  String fwLTechnical;//指定责任人ID
      private  String fwLTechnicalName;//指定责任人名称
      private  String fwOrgName;//单位名称
      private  String fwTels;//电话号码集合
      /**
       * Starts at 0 in a new instance because it is an int, and any int is accepted.
       */
      private  int fwIsRemoteSolve;//是否远程解决
      /**
       * Held as text, so arithmetic on it needs a parse; Integer.parseInt throws
       * NumberFormatException for null or non-numeric content.
       */
      private  String fwRepeatNum;//重复次数
      private  String fwSelfBackReason;//自助服务回复
      private  String fwVId;//故障来源ID
      /**
       * The only field without the fw prefix. Its accessors are getuPort and setuPort, with a
       * lowercase u.
       */
      private  String uPort;//端口
      /**
       * All image addresses share one String, and nothing here splits or validates them.
       */
      private  String fwUrls;//图片地址
      private  String fwUserNum;//客户用户id
      /**
       * Stored as free text, with no address-format check.
       */
      private  String fwUserIp;//客户ip
      /**
       * No setter here refreshes this time on its own; it changes only when setFwUpdateTime is
       * called.
       */
      private  Date fwUpdateTime;//更新时间
      /**
       * The ID list and the name list below are separate strings, and nothing keeps them aligned.
       * A caller splitting both on semicolons must handle differing counts itself.
       */
      private  String fwResourceIds;//关联资源ID拼接以分号隔开
      private  String fwResourceNames;//关联资源名称拼接以分号隔开
      /**
       * A fresh instance reads 0, which the note lists as the default close type, because int
       * fields start at zero.
       */
      private  int fwCloseType;//关闭类型0、默认 1、暂不关闭 2、超时自动关闭
      private  String fwAddress;//地址

    public String getFwId() {
        return fwId;
    }

    /**
     * Setters like this one store the argument as given, with no trimming, validation or null
     * check, so passing null clears the field.
     */
    public void setFwId(String fwId) {
        this.fwId = fwId;
    }

    public String getFwNum() {
        return fwNum;
    }

    public void setFwNum(String fwNum) {
        this.fwNum = fwNum;
    }

    public String getFwTitle() {
        return fwTitle;
    }

    public void setFwTitle(String fwTitle) {
        this.fwTitle = fwTitle;
    }

    public String getFwState() {
        return fwState;
    }

    public void setFwState(String fwState) {
        this.fwState = fwState;
    }

    public String getFwStateName() {
        return fwStateName;
    }

    public void setFwStateName(String fwStateName) {
        this.fwStateName = fwStateName;
    }

    public String getFwPriority() {
        return fwPriority;
    }

    public void setFwPriority(String fwPriority) {
        this.fwPriority = fwPriority;
    }

    public String getFwPriorityName() {
        return fwPriorityName;
    }

    public void setFwPriorityName(String fwPriorityName) {
        this.fwPriorityName = fwPriorityName;
    }

    public String getFwPriorityDesc() {
        return fwPriorityDesc;
    }

    public void setFwPriorityDesc(String fwPriorityDesc) {
        this.fwPriorityDesc = fwPriorityDesc;
    }

    public String getFwStId() {
        return fwStId;
    }

    public void setFwStId(String fwStId) {
        this.fwStId = fwStId;
    }

    public String getFwStName() {
        return fwStName;
    }

    public void setFwStName(String fwStName) {
        this.fwStName = fwStName;
    }

    public String getFwSeId() {
        return fwSeId;
    }

    public void setFwSeId(String fwSeId) {
        this.fwSeId = fwSeId;
    }

    public String getFwSeName() {
        return fwSeName;
    }

    public void setFwSeName(String fwSeName) {
        this.fwSeName = fwSeName;
    }

    public String getFwSlaId() {
        return fwSlaId;
    }

    public void setFwSlaId(String fwSlaId) {
        this.fwSlaId = fwSlaId;
    }

    public String getFwSlaName() {
        return fwSlaName;
    }

    public void setFwSlaName(String fwSlaName) {
        this.fwSlaName = fwSlaName;
    }

    public String getFwRequestSource() {
        return fwRequestSource;
    }

    public void setFwRequestSource(String fwRequestSource) {
        this.fwRequestSource = fwRequestSource;
    }

    public String getFwRequestSourceName() {
        return fwRequestSourceName;
    }

    public void setFwRequestSourceName(String fwRequestSourceName) {
        this.fwRequestSourceName = fwRequestSourceName;
    }

    public String getFwTtId() {
        return fwTtId;
    }

    public void setFwTtId(String fwTtId) {
        this.fwTtId = fwTtId;
    }

    public String getFwTtName() {
        return fwTtName;
    }

    public void setFwTtName(String fwTtName) {
        this.fwTtName = fwTtName;
    }

    public String getFwTeId() {
        return fwTeId;
    }

    public void setFwTeId(String fwTeId) {
        this.fwTeId = fwTeId;
    }

    public String getFwTeName() {
        return fwTeName;
    }

    public void setFwTeName(String fwTeName) {
        this.fwTeName = fwTeName;
    }

    public String getFwUrgency() {
        return fwUrgency;
    }

    public void setFwUrgency(String fwUrgency) {
        this.fwUrgency = fwUrgency;
    }

    public String getFwUrgencyName() {
        return fwUrgencyName;
    }

    public void setFwUrgencyName(String fwUrgencyName) {
        this.fwUrgencyName = fwUrgencyName;
    }

    public String getFwAffectingLevel() {
        return fwAffectingLevel;
    }

    public void setFwAffectingLevel(String fwAffectingLevel) {
        this.fwAffectingLevel = fwAffectingLevel;
    }

    public String getFwAffectingLevelName() {
        return fwAffectingLevelName;
    }

    public void setFwAffectingLevelName(String fwAffectingLevelName) {
        this.fwAffectingLevelName = fwAffectingLevelName;
    }

    public String getFwTechnicalDifficulty() {
        return fwTechnicalDifficulty;
    }

    public void setFwTechnicalDifficulty(String fwTechnicalDifficulty) {
        this.fwTechnicalDifficulty = fwTechnicalDifficulty;
    }

    public String getFwTechnicalDifficultyName() {
        return fwTechnicalDifficultyName;
    }

    public void setFwTechnicalDifficultyName(String fwTechnicalDifficultyName) {
        this.fwTechnicalDifficultyName = fwTechnicalDifficultyName;
    }

    public String getFwDescription() {
        return fwDescription;
    }

    public void setFwDescription(String fwDescription) {
        this.fwDescription = fwDescription;
    }

    public String getFwSolutions() {
        return fwSolutions;
    }

    public void setFwSolutions(String fwSolutions) {
        this.fwSolutions = fwSolutions;
    }

    public String getFwCurrentCId() {
        return fwCurrentCId;
    }

    public void setFwCurrentCId(String fwCurrentCId) {
        this.fwCurrentCId = fwCurrentCId;
    }

    public String getFwCurrentCName() {
        return fwCurrentCName;
    }

    public void setFwCurrentCName(String fwCurrentCName) {
        this.fwCurrentCName = fwCurrentCName;
    }

    public String getFwCurrentTId() {
        return fwCurrentTId;
    }

    public void setFwCurrentTId(String fwCurrentTId) {
        this.fwCurrentTId = fwCurrentTId;
    }

    public String getFwCurrentTName() {
        return fwCurrentTName;
    }

    public void setFwCurrentTName(String fwCurrentTName) {
        this.fwCurrentTName = fwCurrentTName;
    }

    public int getFwFlagVisit() {
        return fwFlagVisit;
    }

    public void setFwFlagVisit(int fwFlagVisit) {
        this.fwFlagVisit = fwFlagVisit;
    }

    public int getFwFlagSelfVisit() {
        return fwFlagSelfVisit;
    }

    public void setFwFlagSelfVisit(int fwFlagSelfVisit) {
        this.fwFlagSelfVisit = fwFlagSelfVisit;
    }

    public String getFwType() {
        return fwType;
    }

    public void setFwType(String fwType) {
        this.fwType = fwType;
    }

    public String getFwTypeName() {
        return fwTypeName;
    }

    public void setFwTypeName(String fwTypeName) {
        this.fwTypeName = fwTypeName;
    }

    public String getFwLoginName() {
        return fwLoginName;
    }

    public void setFwLoginName(String fwLoginName) {
        this.fwLoginName = fwLoginName;
    }

    public String getFwUserName() {
        return fwUserName;
    }

    public void setFwUserName(String fwUserName) {
        this.fwUserName = fwUserName;
    }

    public String getFwCampusId() {
        return fwCampusId;
    }

    public void setFwCampusId(String fwCampusId) {
        this.fwCampusId = fwCampusId;
    }

    public String getFwCampusName() {
        return fwCampusName;
    }

    public void setFwCampusName(String fwCampusName) {
        this.fwCampusName = fwCampusName;
    }

    public String getFwAreaId() {
        return fwAreaId;
    }

    public void setFwAreaId(String fwAreaId) {
        this.fwAreaId = fwAreaId;
    }

    public String getFwAreaName() {
        return fwAreaName;
    }

    public void setFwAreaName(String fwAreaName) {
        this.fwAreaName = fwAreaName;
    }

    public String getFwBuildingId() {
        return fwBuildingId;
    }

    public void setFwBuildingId(String fwBuildingId) {
        this.fwBuildingId = fwBuildingId;
    }

    public String getFwBuildingName() {
        return fwBuildingName;
    }

    public void setFwBuildingName(String fwBuildingName) {
        this.fwBuildingName = fwBuildingName;
    }

    public String getFwRoom() {
        return fwRoom;
    }

    public void setFwRoom(String fwRoom) {
        this.fwRoom = fwRoom;
    }

    public String getFwTel() {
        return fwTel;
    }

    public void setFwTel(String fwTel) {
        this.fwTel = fwTel;
    }

    public String getFwStringerimTel() {
        return fwStringerimTel;
    }

    public void setFwStringerimTel(String fwStringerimTel) {
        this.fwStringerimTel = fwStringerimTel;
    }

    public String getFwAssetsIds() {
        return fwAssetsIds;
    }

    public void setFwAssetsIds(String fwAssetsIds) {
        this.fwAssetsIds = fwAssetsIds;
    }

    public String getFwAssetsNames() {
        return fwAssetsNames;
    }

    public void setFwAssetsNames(String fwAssetsNames) {
        this.fwAssetsNames = fwAssetsNames;
    }

    public String getFwProblemIds() {
        return fwProblemIds;
    }

    public void setFwProblemIds(String fwProblemIds) {
        this.fwProblemIds = fwProblemIds;
    }

    public String getFwChangeIds() {
        return fwChangeIds;
    }

    public void setFwChangeIds(String fwChangeIds) {
        this.fwChangeIds = fwChangeIds;
    }

    public String getFwKnownledgeIds() {
        return fwKnownledgeIds;
    }

    public void setFwKnownledgeIds(String fwKnownledgeIds) {
        this.fwKnownledgeIds = fwKnownledgeIds;
    }

    public String getFwComplaStringsIds() {
        return fwComplaStringsIds;
    }

    public void setFwComplaStringsIds(String fwComplaStringsIds) {
        this.fwComplaStringsIds = fwComplaStringsIds;
    }

    public String getFwIsPhoneSolve() {
        return fwIsPhoneSolve;
    }

    public void setFwIsPhoneSolve(String fwIsPhoneSolve) {
        this.fwIsPhoneSolve = fwIsPhoneSolve;
    }

    public String getFwCreatorId() {
        return fwCreatorId;
    }

    public void setFwCreatorId(String fwCreatorId) {
        this.fwCreatorId = fwCreatorId;
    }

    public String getFwCreatorName() {
        return fwCreatorName;
    }

    public void setFwCreatorName(String fwCreatorName) {
        this.fwCreatorName = fwCreatorName;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that calls setTime on the result
     * changes this record too. The same holds for every Date getter below, including the visit,
     * solve, overdue and update times.
     */
    public Date getFwAddTime() {
        return fwAddTime;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that object show
     * through here. Date setters further down behave the same way.
     */
    public void setFwAddTime(Date fwAddTime) {
        this.fwAddTime = fwAddTime;
    }

    public Date getFwAppointDate() {
        return fwAppointDate;
    }

    public void setFwAppointDate(Date fwAppointDate) {
        this.fwAppointDate = fwAppointDate;
    }

    public String getFwAppointTimeName() {
        return fwAppointTimeName;
    }

    public void setFwAppointTimeName(String fwAppointTimeName) {
        this.fwAppointTimeName = fwAppointTimeName;
    }

    /**
     * Under JavaBeans naming, isMemo and setMemo map to a property called memo, while the field
     * itself is IsMemo. Tools that bind by accessor and tools that bind by field name therefore
     * see different keys for the same value.
     */
    public boolean isMemo() {
        return IsMemo;
    }

    /**
     * Assigns the field directly with no this qualifier; that works because the parameter is memo
     * and the field is IsMemo, so the names do not clash.
     */
    public void setMemo(boolean memo) {
        IsMemo = memo;
    }

    public Date getFwVisitTime() {
        return fwVisitTime;
    }

    public void setFwVisitTime(Date fwVisitTime) {
        this.fwVisitTime = fwVisitTime;
    }

    public Date getFwSloveTime() {
        return fwSloveTime;
    }

    public void setFwSloveTime(Date fwSloveTime) {
        this.fwSloveTime = fwSloveTime;
    }

    public Date getFwOverResponseTime() {
        return fwOverResponseTime;
    }

    public void setFwOverResponseTime(Date fwOverResponseTime) {
        this.fwOverResponseTime = fwOverResponseTime;
    }

    public Date getFwOverSloveTime() {
        return fwOverSloveTime;
    }

    public void setFwOverSloveTime(Date fwOverSloveTime) {
        this.fwOverSloveTime = fwOverSloveTime;
    }

    public Date getFwOverVisitTime() {
        return fwOverVisitTime;
    }

    public void setFwOverVisitTime(Date fwOverVisitTime) {
        this.fwOverVisitTime = fwOverVisitTime;
    }

    public String getFwLTechnical() {
        return fwLTechnical;
    }

    public void setFwLTechnical(String fwLTechnical) {
        this.fwLTechnical = fwLTechnical;
    }

    public String getFwLTechnicalName() {
        return fwLTechnicalName;
    }

    public void setFwLTechnicalName(String fwLTechnicalName) {
        this.fwLTechnicalName = fwLTechnicalName;
    }

    public String getFwOrgName() {
        return fwOrgName;
    }

    public void setFwOrgName(String fwOrgName) {
        this.fwOrgName = fwOrgName;
    }

    public String getFwTels() {
        return fwTels;
    }

    public void setFwTels(String fwTels) {
        this.fwTels = fwTels;
    }

    public int getFwIsRemoteSolve() {
        return fwIsRemoteSolve;
    }

    public void setFwIsRemoteSolve(int fwIsRemoteSolve) {
        this.fwIsRemoteSolve = fwIsRemoteSolve;
    }

    /**
     * Returns the count exactly as stored, as text, or null if never set.
     */
    public String getFwRepeatNum() {
        return fwRepeatNum;
    }

    public void setFwRepeatNum(String fwRepeatNum) {
        this.fwRepeatNum = fwRepeatNum;
    }

    public String getFwSelfBackReason() {
        return fwSelfBackReason;
    }

    public void setFwSelfBackReason(String fwSelfBackReason) {
        this.fwSelfBackReason = fwSelfBackReason;
    }

    public String getFwVId() {
        return fwVId;
    }

    public void setFwVId(String fwVId) {
        this.fwVId = fwVId;
    }

    /**
     * JavaBeans introspection keeps the property name as uPort, matching the field, because a name
     * whose first letter is already lowercase is left unchanged.
     */
    public String getuPort() {
        return uPort;
    }

    public void setuPort(String uPort) {
        this.uPort = uPort;
    }

    public String getFwUrls() {
        return fwUrls;
    }

    public void setFwUrls(String fwUrls) {
        this.fwUrls = fwUrls;
    }

    public String getFwUserNum() {
        return fwUserNum;
    }

    public void setFwUserNum(String fwUserNum) {
        this.fwUserNum = fwUserNum;
    }

    public String getFwUserIp() {
        return fwUserIp;
    }

    public void setFwUserIp(String fwUserIp) {
        this.fwUserIp = fwUserIp;
    }

    public Date getFwUpdateTime() {
        return fwUpdateTime;
    }

    public void setFwUpdateTime(Date fwUpdateTime) {
        this.fwUpdateTime = fwUpdateTime;
    }

    public String getFwResourceIds() {
        return fwResourceIds;
    }

    public void setFwResourceIds(String fwResourceIds) {
        this.fwResourceIds = fwResourceIds;
    }

    public String getFwResourceNames() {
        return fwResourceNames;
    }

    public void setFwResourceNames(String fwResourceNames) {
        this.fwResourceNames = fwResourceNames;
    }

    /**
     * Returns 0 when never set, the default close type in the field note; 1 and 2 appear only if a
     * caller stores them.
     */
    public int getFwCloseType() {
        return fwCloseType;
    }

    public void setFwCloseType(int fwCloseType) {
        this.fwCloseType = fwCloseType;
    }

    public String getFwInterimTel() {
        return fwInterimTel;
    }

    public void setFwInterimTel(String fwInterimTel) {
        this.fwInterimTel = fwInterimTel;
    }

    /**
     * Returns only the text slot of the appointment; the calendar day comes from getFwAppointDate.
     */
    public String getFwAppointTime() {
        return fwAppointTime;
    }

    public void setFwAppointTime(String fwAppointTime) {
        this.fwAppointTime = fwAppointTime;
    }

    public String getFwAddress() {
        return fwAddress;
    }

    public void setFwAddress(String fwAddress) {
        this.fwAddress = fwAddress;
    }

    /**
     * Builds one line listing every field in declaration order. String fields are wrapped in
     * single quotes, while the ints, the boolean and the Dates are not, and Dates print through
     * Date.toString. A null String shows as the word null inside quotes. For example, a new
     * instance after only setFwId("7") starts FaultWork{fwId='7', fwNum='null', and later shows
     * fwFlagVisit=0 and IsMemo=false.
     */
    @Override
    public String toString() {
        return "FaultWork{" +
                "fwId='" + fwId + '\'' +
                ", fwNum='" + fwNum + '\'' +
                ", fwTitle='" + fwTitle + '\'' +
                ", fwState='" + fwState + '\'' +
                ", fwStateName='" + fwStateName + '\'' +
                ", fwPriority='" + fwPriority + '\'' +
                ", fwPriorityName='" + fwPriorityName + '\'' +
                ", fwPriorityDesc='" + fwPriorityDesc + '\'' +
                ", fwStId='" + fwStId + '\'' +
                ", fwStName='" + fwStName + '\'' +
                ", fwSeId='" + fwSeId + '\'' +
                ", fwSeName='" + fwSeName + '\'' +
                ", fwSlaId='" + fwSlaId + '\'' +
                ", fwSlaName='" + fwSlaName + '\'' +
                ", fwRequestSource='" + fwRequestSource + '\'' +
                ", fwRequestSourceName='" + fwRequestSourceName + '\'' +
                ", fwTtId='" + fwTtId + '\'' +
                ", fwTtName='" + fwTtName + '\'' +
                ", fwTeId='" + fwTeId + '\'' +
                ", fwTeName='" + fwTeName + '\'' +
                ", fwUrgency='" + fwUrgency + '\'' +
                ", fwUrgencyName='" + fwUrgencyName + '\'' +
                ", fwAffectingLevel='" + fwAffectingLevel + '\'' +
                ", fwAffectingLevelName='" + fwAffectingLevelName + '\'' +
                ", fwTechnicalDifficulty='" + fwTechnicalDifficulty + '\'' +
                ", fwTechnicalDifficultyName='" + fwTechnicalDifficultyName + '\'' +
                ", fwDescription='" + fwDescription + '\'' +
                ", fwSolutions='" + fwSolutions + '\'' +
                ", fwCurrentCId='" + fwCurrentCId + '\'' +
                ", fwCurrentCName='" + fwCurrentCName + '\'' +
                ", fwCurrentTId='" + fwCurrentTId + '\'' +
                ", fwCurrentTName='" + fwCurrentTName + '\'' +
                ", fwFlagVisit=" + fwFlagVisit +
                ", fwFlagSelfVisit=" + fwFlagSelfVisit +
                ", fwType='" + fwType + '\'' +
                ", fwTypeName='" + fwTypeName + '\'' +
                ", fwLoginName='" + fwLoginName + '\'' +
                ", fwUserName='" + fwUserName + '\'' +
                ", fwCampusId='" + fwCampusId + '\'' +
                ", fwCampusName='" + fwCampusName + '\'' +
                ", fwAreaId='" + fwAreaId + '\'' +
                ", fwAreaName='" + fwAreaName + '\'' +
                ", fwBuildingId='" + fwBuildingId + '\'' +
                ", fwBuildingName='" + fwBuildingName + '\'' +
                ", fwRoom='" + fwRoom + '\'' +
                ", fwTel='" + fwTel + '\'' +
                ", fwInterimTel='" + fwInterimTel + '\'' +
                ", fwStringerimTel='" + fwStringerimTel + '\'' +
                ", fwAssetsIds='" + fwAssetsIds + '\'' +
                ", fwAssetsNames='" + fwAssetsNames + '\'' +
                ", fwProblemIds='" + fwProblemIds + '\'' +
                ", fwChangeIds='" + fwChangeIds + '\'' +
                ", fwKnownledgeIds='" + fwKnownledgeIds + '\'' +
                ", fwComplaStringsIds='" + fwComplaStringsIds + '\'' +
                ", fwIsPhoneSolve='" + fwIsPhoneSolve + '\'' +
                ", fwCreatorId='" + fwCreatorId + '\'' +
                ", fwCreatorName='" + fwCreatorName + '\'' +
                ", fwAddTime=" + fwAddTime +
                ", fwAppointDate=" + fwAppointDate +
                ", fwAppointTime='" + fwAppointTime + '\'' +
                ", fwAppointTimeName='" + fwAppointTimeName + '\'' +
                ", IsMemo=" + IsMemo +
                ", fwVisitTime=" + fwVisitTime +
                ", fwSloveTime=" + fwSloveTime +
                ", fwOverResponseTime=" + fwOverResponseTime +
                ", fwOverSloveTime=" + fwOverSloveTime +
                ", fwOverVisitTime=" + fwOverVisitTime +
                ", fwLTechnical='" + fwLTechnical + '\'' +
                ", fwLTechnicalName='" + fwLTechnicalName + '\'' +
                ", fwOrgName='" + fwOrgName + '\'' +
                ", fwTels='" + fwTels + '\'' +
                ", fwIsRemoteSolve=" + fwIsRemoteSolve +
                ", fwRepeatNum='" + fwRepeatNum + '\'' +
                ", fwSelfBackReason='" + fwSelfBackReason + '\'' +
                ", fwVId='" + fwVId + '\'' +
                ", uPort='" + uPort + '\'' +
                ", fwUrls='" + fwUrls + '\'' +
                ", fwUserNum='" + fwUserNum + '\'' +
                ", fwUserIp='" + fwUserIp + '\'' +
                ", fwUpdateTime=" + fwUpdateTime +
                ", fwResourceIds='" + fwResourceIds + '\'' +
                ", fwResourceNames='" + fwResourceNames + '\'' +
                ", fwCloseType=" + fwCloseType +
                ", fwAddress='" + fwAddress + '\'' +
                '}';
    }
}
