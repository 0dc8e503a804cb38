/*
 * Holds one work record as a mutable bean of 28 fields, each with a plain getter and setter, plus
 * a toString that prints them all. No method checks, converts or derives a value. Code fields and
 * their matching name fields are stored side by side and set independently, so nothing keeps a
 * name in step with its code. Examples are fwrVisitType with fwrVisitTypeName, and fwrCooperation
 * with fwrCooperationName. Fields that are never set stay null, and the three int fields stay 0.
 */
package com.talvevex.dianyi.mvp.order.model;

import java.util.Date;

//故障的工作记录
public class FaultWorkRecord
{

    private String  fwrId;
    private String  fwrCId;
    private String  fwrCName;
    private String  fwrFwId;
    /**
     * The Date is stored and returned by reference, with no copy in either direction. A caller
     * that mutates the Date it passed in, or the one it got back, changes this record as well.
     */
    private Date    fwrTime;
    private String  fwrType;
    private String  fwrContent;
    private String  fwrReason;
    private String  fwrCooperation;
    private String  fwrCooperationName;
    /**
     * As a primitive int this reads 0 until a setter runs, so an unset score cannot be told apart
     * from a score of 0. The setter accepts any int, including negatives.
     */
    private int     fwrScore;
    private String  fwrFeedback;
    /**
     * Primitive int, so it defaults to 0 and the setter accepts any int value. The class gives no
     * meaning to any particular value.
     */
    private int     fwrFlagSuccess;// 是否接力成功
    private String  fwrVisitType;
    private String  fwrVisitTypeName;
    private String  fwrVisitWay;
    private String  fwrVisitWayName;
    private String  fwrReturningUser;
    private String  fwrVisitResult;
    private String  fwrVisitResultName;
    private String  fwrVqId;
    private String  fwrVqContent;
    private String  fwrVId;        // 关联回访
    private String  fwrSolve;
    private String  fwrTitle;
    /**
     * Primitive int with the same 0 default as the other flag. Nothing here limits its range or
     * ties it to fwrStateName.
     */
    private int     fwrFlagStyle;
    private String  fwrStateName;
    /**
     * Held as one String; this class never splits, parses or validates it.
     */
    private String  fwrUrls;

    public String getFwrId()
    {
        return fwrId;
    }

    public void setFwrId(String fwrId)
    {
        this.fwrId = fwrId;
    }

    public String getFwrCId()
    {
        return fwrCId;
    }

    public void setFwrCId(String fwrCId)
    {
        this.fwrCId = fwrCId;
    }

    public String getFwrCName()
    {
        return fwrCName;
    }

    public void setFwrCName(String fwrCName)
    {
        this.fwrCName = fwrCName;
    }

    public String getFwrFwId()
    {
        return fwrFwId;
    }

    public void setFwrFwId(String fwrFwId)
    {
        this.fwrFwId = fwrFwId;
    }

    /**
     * Returns the stored Date itself, so changes made through the returned object show up in this
     * record.
     */
    public Date getFwrTime()
    {
        return fwrTime;
    }

    /**
     * Keeps the caller's Date object rather than a copy. Passing null clears the time, and
     * toString then prints fwrTime=null.
     */
    public void setFwrTime(Date fwrTime)
    {
        this.fwrTime = fwrTime;
    }

    public String getFwrType()
    {
        return fwrType;
    }

    public void setFwrType(String fwrType)
    {
        this.fwrType = fwrType;
    }

    public String getFwrContent()
    {
        return fwrContent;
    }

    public void setFwrContent(String fwrContent)
    {
        this.fwrContent = fwrContent;
    }

    public String getFwrReason()
    {
        return fwrReason;
    }

    public void setFwrReason(String fwrReason)
    {
        this.fwrReason = fwrReason;
    }

    public String getFwrCooperation()
    {
        return fwrCooperation;
    }

    public void setFwrCooperation(String fwrCooperation)
    {
        this.fwrCooperation = fwrCooperation;
    }

    public String getFwrCooperationName()
    {
        return fwrCooperationName;
    }

    public void setFwrCooperationName(String fwrCooperationName)
    {
        this.fwrCooperationName = fwrCooperationName;
    }

    public int getFwrScore()
    {
        return fwrScore;
    }

    public void setFwrScore(int fwrScore)
    {
        this.fwrScore = fwrScore;
    }

    public String getFwrFeedback()
    {
        return fwrFeedback;
    }

    public void setFwrFeedback(String fwrFeedback)
    {
        this.fwrFeedback = fwrFeedback;
    }

    public int getFwrFlagSuccess()
    {
        return fwrFlagSuccess;
    }

    public void setFwrFlagSuccess(int fwrFlagSuccess)
    {
        this.fwrFlagSuccess = fwrFlagSuccess;
    }

    public String getFwrVisitType()
    {
        return fwrVisitType;
    }

    public void setFwrVisitType(String fwrVisitType)
    {
        this.fwrVisitType = fwrVisitType;
    }

    public String getFwrVisitWay()
    {
        return fwrVisitWay;
    }

    public void setFwrVisitWay(String fwrVisitWay)
    {
        this.fwrVisitWay = fwrVisitWay;
    }

    public String getFwrReturningUser()
    {
        return fwrReturningUser;
    }

    public void setFwrReturningUser(String fwrReturningUser)
    {
        this.fwrReturningUser = fwrReturningUser;
    }

    public String getFwrVisitResult()
    {
        return fwrVisitResult;
    }

    public void setFwrVisitResult(String fwrVisitResult)
    {
        this.fwrVisitResult = fwrVisitResult;
    }

    public String getFwrVqId()
    {
        return fwrVqId;
    }

    public void setFwrVqId(String fwrVqId)
    {
        this.fwrVqId = fwrVqId;
    }

    public String getFwrVqContent()
    {
        return fwrVqContent;
    }

    public void setFwrVqContent(String fwrVqContent)
    {
        this.fwrVqContent = fwrVqContent;
    }

    public String getFwrVId()
    {
        return fwrVId;
    }

    public void setFwrVId(String fwrVId)
    {
        this.fwrVId = fwrVId;
    }

    public String getFwrSolve()
    {
        return fwrSolve;
    }

    public void setFwrSolve(String fwrSolve)
    {
        this.fwrSolve = fwrSolve;
    }

    public String getFwrTitle()
    {
        return fwrTitle;
    }

    public void setFwrTitle(String fwrTitle)
    {
        this.fwrTitle = fwrTitle;
    }

    public int getFwrFlagStyle()
    {
        return fwrFlagStyle;
    }

    public void setFwrFlagStyle(int fwrFlagStyle)
    {
        this.fwrFlagStyle = fwrFlagStyle;
    }

    public String getFwrStateName()
    {
        return fwrStateName;
    }

    public void setFwrStateName(String fwrStateName)
    {
        this.fwrStateName = fwrStateName;
    }

    public String getFwrUrls()
    {
        return fwrUrls;
    }

    public void setFwrUrls(String fwrUrls)
    {
        this.fwrUrls = fwrUrls;
    }

    /**
     * These name accessors sit after the others in the source, but toString still lists the fields
     * in declaration order. There, fwrVisitTypeName follows fwrVisitType directly.
     */
    public String getFwrVisitTypeName()
    {
        return fwrVisitTypeName;
    }

    public void setFwrVisitTypeName(String fwrVisitTypeName)
    {
        this.fwrVisitTypeName = fwrVisitTypeName;
    }

    public String getFwrVisitWayName()
    {
        return fwrVisitWayName;
    }

    public void setFwrVisitWayName(String fwrVisitWayName)
    {
        this.fwrVisitWayName = fwrVisitWayName;
    }

    public String getFwrVisitResultName()
    {
        return fwrVisitResultName;
    }

    public void setFwrVisitResultName(String fwrVisitResultName)
    {
        this.fwrVisitResultName = fwrVisitResultName;
    }

    @Override
    public String toString()
    {
        // String fields are wrapped in single quotes, while the Date and int fields are printed
        // bare. An unset fwrId therefore prints as fwrId='null', and an unset score as fwrScore=0.
        // The Date uses its own toString, and null prints as null.
        return "FaultWorkRecord{" +
                "fwrId='" + fwrId + '\'' +
                ", fwrCId='" + fwrCId + '\'' +
                ", fwrCName='" + fwrCName + '\'' +
                ", fwrFwId='" + fwrFwId + '\'' +
                ", fwrTime=" + fwrTime +
                ", fwrType='" + fwrType + '\'' +
                ", fwrContent='" + fwrContent + '\'' +
                ", fwrReason='" + fwrReason + '\'' +
                ", fwrCooperation='" + fwrCooperation + '\'' +
                ", fwrCooperationName='" + fwrCooperationName + '\'' +
                ", fwrScore=" + fwrScore +
                ", fwrFeedback='" + fwrFeedback + '\'' +
                ", fwrFlagSuccess=" + fwrFlagSuccess +
                ", fwrVisitType='" + fwrVisitType + '\'' +
                ", fwrVisitTypeName='" + fwrVisitTypeName + '\'' +
                ", fwrVisitWay='" + fwrVisitWay + '\'' +
                ", fwrVisitWayName='" + fwrVisitWayName + '\'' +
                ", fwrReturningUser='" + fwrReturningUser + '\'' +
                ", fwrVisitResult='" + fwrVisitResult + '\'' +
                ", fwrVisitResultName='" + fwrVisitResultName + '\'' +
                ", fwrVqId='" + fwrVqId + '\'' +
                ", fwrVqContent='" + fwrVqContent + '\'' +
                ", fwrVId='" + fwrVId + '\'' +
                ", fwrSolve='" + fwrSolve + '\'' +
                ", fwrTitle='" + fwrTitle + '\'' +
                ", fwrFlagStyle=" + fwrFlagStyle +
                ", fwrStateName='" + fwrStateName + '\'' +
                ", fwrUrls='" + fwrUrls + '\'' +
                '}';
    }
}
