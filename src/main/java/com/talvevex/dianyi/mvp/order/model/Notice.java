/*
 * Holds one notice as a mutable bean of nine fields with matching getters and setters, plus a
 * toString. Nothing is validated; the long id defaults to 0 and every other field to null.
 */
package com.talvevex.dianyi.mvp.order.model;

import java.util.Date;

public class Notice
{

    /**
     * A primitive long, so it is 0 until setnId runs. A zero id therefore also means the id was
     * never set.
     */
    private long   nId;
    private String nTypeName;
    private String nTitle;
    private String nAuthor;
    /**
     * Start and end Dates are set independently, with no check that nFromTime precedes nToTime or
     * that either is present.
     */
    private Date nFromTime;
    private Date nToTime;
    private String nContent;
    private Date nAddTime;
    private String nOrgName;

    /**
     * Accessor names here keep the lowercase n after get/set, unlike the uppercase letter in the
     * sibling model classes. Renaming one to match changes its method name for every caller.
     */
    public long getnId()
    {
        return nId;
    }

    public void setnId(long nId)
    {
        this.nId = nId;
    }

    public String getnTypeName()
    {
        return nTypeName;
    }

    public void setnTypeName(String nTypeName)
    {
        this.nTypeName = nTypeName;
    }

    public String getnTitle()
    {
        return nTitle;
    }

    public void setnTitle(String nTitle)
    {
        this.nTitle = nTitle;
    }

    public String getnAuthor()
    {
        return nAuthor;
    }

    public void setnAuthor(String nAuthor)
    {
        this.nAuthor = nAuthor;
    }

    public Date getnFromTime()
    {
        return nFromTime;
    }

    public void setnFromTime(Date nFromTime)
    {
        this.nFromTime = nFromTime;
    }

    public Date getnToTime()
    {
        return nToTime;
    }

    public void setnToTime(Date nToTime)
    {
        this.nToTime = nToTime;
    }

    public String getnContent()
    {
        return nContent;
    }

    public void setnContent(String nContent)
    {
        this.nContent = nContent;
    }

    public Date getnAddTime()
    {
        return nAddTime;
    }

    /**
     * Stores the caller's Date by reference, as do the other Date setters in this class.
     */
    public void setnAddTime(Date nAddTime)
    {
        this.nAddTime = nAddTime;
    }

    public String getnOrgName()
    {
        return nOrgName;
    }

    public void setnOrgName(String nOrgName)
    {
        this.nOrgName = nOrgName;
    }

    @Override
    public String toString()
    {
        // nId prints as a bare number and the three Dates print through Date.toString, or as null.
        // String fields are quoted, so an unset title prints nTitle='null'.
        return "Notice{" +
                "nId=" + nId +
                ", nTypeName='" + nTypeName + '\'' +
                ", nTitle='" + nTitle + '\'' +
                ", nAuthor='" + nAuthor + '\'' +
                ", nFromTime=" + nFromTime +
                ", nToTime=" + nToTime +
                ", nContent='" + nContent + '\'' +
                ", nAddTime=" + nAddTime +
                ", nOrgName='" + nOrgName + '\'' +
                '}';
    }
}
