/*
 * Holds one visit as a mutable bean of seventeen fields with matching getters and setters, plus a
 * toString. Nothing is validated or derived, and code/name pairs such as vType with vTypeName are
 * set independently. vSelfFlag and vScore are ints that default to 0. vUId is typed Object, and
 * vAddTime is a String rather than a Date.
 */
package com.talvevex.dianyi.mvp.order.model;

public class Visit
{

    private String vId;
    /**
     * A primitive int that defaults to 0. The setter accepts any int, and the class gives no
     * meaning to particular values.
     */
    private int vSelfFlag;
    private String vType;
    private String vTypeName;
    private String vWay;
    private String vWayName;
    private String vReturningUser;
    private String vVQId;
    private String vVQContent;
    private String vResult;
    /**
     * An int that is 0 until set, so a missing score reads the same as a score of 0.
     */
    private int vScore;
    private String vObjectId;
    private String vCId;
    private String vCName;
    /**
     * Typed Object, so any value is accepted without conversion. Callers must cast what getVUId
     * returns, and toString prints it through its own toString, unquoted.
     */
    private Object vUId;
    /**
     * A plain String, unlike the Date-typed time fields of the sibling classes. It is stored as
     * given and never parsed, so any text is accepted.
     */
    private String vAddTime;
    private String vOrgName;

    public String getVId()
    {
        return vId;
    }

    public void setVId(String vId)
    {
        this.vId = vId;
    }

    public int getVSelfFlag()
    {
        return vSelfFlag;
    }

    public void setVSelfFlag(int vSelfFlag)
    {
        this.vSelfFlag = vSelfFlag;
    }

    public String getVType()
    {
        return vType;
    }

    public void setVType(String vType)
    {
        this.vType = vType;
    }

    public String getVTypeName()
    {
        return vTypeName;
    }

    public void setVTypeName(String vTypeName)
    {
        this.vTypeName = vTypeName;
    }

    public String getVWay()
    {
        return vWay;
    }

    public void setVWay(String vWay)
    {
        this.vWay = vWay;
    }

    public String getVWayName()
    {
        return vWayName;
    }

    public void setVWayName(String vWayName)
    {
        this.vWayName = vWayName;
    }

    public String getVReturningUser()
    {
        return vReturningUser;
    }

    public void setVReturningUser(String vReturningUser)
    {
        this.vReturningUser = vReturningUser;
    }

    public String getVVQId()
    {
        return vVQId;
    }

    public void setVVQId(String vVQId)
    {
        this.vVQId = vVQId;
    }

    public String getVVQContent()
    {
        return vVQContent;
    }

    public void setVVQContent(String vVQContent)
    {
        this.vVQContent = vVQContent;
    }

    public String getVResult()
    {
        return vResult;
    }

    public void setVResult(String vResult)
    {
        this.vResult = vResult;
    }

    public int getVScore()
    {
        return vScore;
    }

    public void setVScore(int vScore)
    {
        this.vScore = vScore;
    }

    public String getVObjectId()
    {
        return vObjectId;
    }

    public void setVObjectId(String vObjectId)
    {
        this.vObjectId = vObjectId;
    }

    public String getVCId()
    {
        return vCId;
    }

    public void setVCId(String vCId)
    {
        this.vCId = vCId;
    }

    public String getVCName()
    {
        return vCName;
    }

    public void setVCName(String vCName)
    {
        this.vCName = vCName;
    }

    public Object getVUId()
    {
        return vUId;
    }

    /**
     * Accepts any object or null. Reading the value back as a particular type throws
     * ClassCastException if a caller stored something else.
     */
    public void setVUId(Object vUId)
    {
        this.vUId = vUId;
    }

    public String getVAddTime()
    {
        return vAddTime;
    }

    public void setVAddTime(String vAddTime)
    {
        this.vAddTime = vAddTime;
    }

    public String getVOrgName()
    {
        return vOrgName;
    }

    public void setVOrgName(String vOrgName)
    {
        this.vOrgName = vOrgName;
    }

    @Override
    public String toString()
    {
        // vSelfFlag, vScore and vUId print bare, and all other fields are quoted. An unset vUId
        // prints vUId=null, while an unset vAddTime prints vAddTime='null'.
        return "Visit{" +
                "vId='" + vId + '\'' +
                ", vSelfFlag=" + vSelfFlag +
                ", vType='" + vType + '\'' +
                ", vTypeName='" + vTypeName + '\'' +
                ", vWay='" + vWay + '\'' +
                ", vWayName='" + vWayName + '\'' +
                ", vReturningUser='" + vReturningUser + '\'' +
                ", vVQId='" + vVQId + '\'' +
                ", vVQContent='" + vVQContent + '\'' +
                ", vResult='" + vResult + '\'' +
                ", vScore=" + vScore +
                ", vObjectId='" + vObjectId + '\'' +
                ", vCId='" + vCId + '\'' +
                ", vCName='" + vCName + '\'' +
                ", vUId=" + vUId +
                ", vAddTime='" + vAddTime + '\'' +
                ", vOrgName='" + vOrgName + '\'' +
                '}';
    }
}
