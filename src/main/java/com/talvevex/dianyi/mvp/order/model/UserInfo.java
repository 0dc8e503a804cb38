/*
 * Holds one user's details as a mutable bean of fifteen fields with matching getters and setters,
 * plus a toString. Nothing is validated or derived. Each id field and its matching name field are
 * set separately, so they can drift apart; examples are campus, area and building, plus uState
 * with uStateName. uState is the only int and defaults to 0, and every String defaults to null.
 */
package com.talvevex.dianyi.mvp.order.model;

public class UserInfo
{

    private String uId;
    private String uLoginName;
    private String uUserName;
    /**
     * Stored as a String, so any formatting or leading characters are kept exactly as set. No
     * format check is done.
     */
    private String uTel;
    private String uCampusId;
    private String uCampusName;
    private String uAreaId;
    private String uAreaName;
    private String uBuildingId;
    private String uBuildingName;
    private String uRoom;
    /**
     * A primitive int that is 0 until set. It is independent of uStateName, which is a separate
     * String set through its own setter.
     */
    private int uState;
    private String uStateName;
    /**
     * The address is kept as a String and not parsed or validated here.
     */
    private String uIp;
    /**
     * The port is a String rather than a number, so no range check or numeric conversion happens
     * in this class. A value such as "abc" is accepted as is.
     */
    private String uPort;

    public String getUId()
    {
        return uId;
    }

    public void setUId(String uId)
    {
        this.uId = uId;
    }

    public String getULoginName()
    {
        return uLoginName;
    }

    public void setULoginName(String uLoginName)
    {
        this.uLoginName = uLoginName;
    }

    public String getUUserName()
    {
        return uUserName;
    }

    public void setUUserName(String uUserName)
    {
        this.uUserName = uUserName;
    }

    public String getUTel()
    {
        return uTel;
    }

    public void setUTel(String uTel)
    {
        this.uTel = uTel;
    }

    public String getUCampusId()
    {
        return uCampusId;
    }

    public void setUCampusId(String uCampusId)
    {
        this.uCampusId = uCampusId;
    }

    public String getUCampusName()
    {
        return uCampusName;
    }

    public void setUCampusName(String uCampusName)
    {
        this.uCampusName = uCampusName;
    }

    public String getUAreaId()
    {
        return uAreaId;
    }

    public void setUAreaId(String uAreaId)
    {
        this.uAreaId = uAreaId;
    }

    public String getUAreaName()
    {
        return uAreaName;
    }

    public void setUAreaName(String uAreaName)
    {
        this.uAreaName = uAreaName;
    }

    public String getUBuildingId()
    {
        return uBuildingId;
    }

    public void setUBuildingId(String uBuildingId)
    {
        this.uBuildingId = uBuildingId;
    }

    public String getUBuildingName()
    {
        return uBuildingName;
    }

    public void setUBuildingName(String uBuildingName)
    {
        this.uBuildingName = uBuildingName;
    }

    public String getURoom()
    {
        return uRoom;
    }

    public void setURoom(String uRoom)
    {
        this.uRoom = uRoom;
    }

    public int getUState()
    {
        return uState;
    }

    public void setUState(int uState)
    {
        this.uState = uState;
    }

    public String getUStateName()
    {
        return uStateName;
    }

    public void setUStateName(String uStateName)
    {
        this.uStateName = uStateName;
    }

    public String getUIp()
    {
        return uIp;
    }

    public void setUIp(String uIp)
    {
        this.uIp = uIp;
    }

    public String getUPort()
    {
        return uPort;
    }

    public void setUPort(String uPort)
    {
        this.uPort = uPort;
    }

    @Override
    public String toString()
    {
        // Every field is included, the phone number and address among them, so the full user
        // details appear wherever this string is printed. Only uState prints unquoted; unset
        // Strings print as 'null'.
        return "UserInfo{" +
                "uId='" + uId + '\'' +
                ", uLoginName='" + uLoginName + '\'' +
                ", uUserName='" + uUserName + '\'' +
                ", uTel='" + uTel + '\'' +
                ", uCampusId='" + uCampusId + '\'' +
                ", uCampusName='" + uCampusName + '\'' +
                ", uAreaId='" + uAreaId + '\'' +
                ", uAreaName='" + uAreaName + '\'' +
                ", uBuildingId='" + uBuildingId + '\'' +
                ", uBuildingName='" + uBuildingName + '\'' +
                ", uRoom='" + uRoom + '\'' +
                ", uState=" + uState +
                ", uStateName='" + uStateName + '\'' +
                ", uIp='" + uIp + '\'' +
                ", uPort='" + uPort + '\'' +
                '}';
    }
}
