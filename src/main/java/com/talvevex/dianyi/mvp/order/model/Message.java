/*
 * Holds one message as a mutable bean of eight fields with matching getters and setters, plus a
 * toString listing every field. Nothing is validated or derived. The read flag and content type
 * are ints that default to 0, and the other fields default to null.
 */
package com.talvevex.dianyi.mvp.order.model;

import java.util.Date;

//web端通知消息内容
public class Message
{

    private String mId;           //消息的id
    private String mSCName;       //消息 来源
    /**
     * The Date is kept and returned by reference, so mutating it outside this object also changes
     * the message time.
     */
    private Date   mTime;  //消息 时间
    private int    mFlagRead;     //消息 标识是否 已读
    private String mContentText;  //消息 文本内容
    private String mContentId;    //根据类型消息对应关联 功能id
    /**
     * An int type code that is separate from the String mType below. The two are set
     * independently, and no code here keeps them consistent.
     */
    private int    mContentType;
    private String mType;

    public String getMId()
    {
        return mId;
    }

    public void setMId(String mId)
    {
        this.mId = mId;
    }

    public String getMSCName()
    {
        return mSCName;
    }

    public void setMSCName(String mSCName)
    {
        this.mSCName = mSCName;
    }

    public Date getMTime()
    {
        return mTime;
    }

    public void setMTime(Date mTime)
    {
        this.mTime = mTime;
    }

    public int getMFlagRead()
    {
        return mFlagRead;
    }

    public void setMFlagRead(int mFlagRead)
    {
        this.mFlagRead = mFlagRead;
    }

    public String getMContentText()
    {
        return mContentText;
    }

    public void setMContentText(String mContentText)
    {
        this.mContentText = mContentText;
    }

    public String getMContentId()
    {
        return mContentId;
    }

    public void setMContentId(String mContentId)
    {
        this.mContentId = mContentId;
    }

    public int getMContentType()
    {
        return mContentType;
    }

    public void setMContentType(int mContentType)
    {
        this.mContentType = mContentType;
    }

    public String getMType()
    {
        return mType;
    }

    public void setMType(String mType)
    {
        this.mType = mType;
    }

    @Override
    public String toString()
    {
        // mFlagRead and mContentType print as bare numbers and mTime prints through Date.toString.
        // The String fields are quoted, so an unset text prints mContentText='null'.
        return "Message{" +
                "mId='" + mId + '\'' +
                ", mSCName='" + mSCName + '\'' +
                ", mTime=" + mTime +
                ", mFlagRead=" + mFlagRead +
                ", mContentText='" + mContentText + '\'' +
                ", mContentId='" + mContentId + '\'' +
                ", mContentType=" + mContentType +
                ", mType='" + mType + '\'' +
                '}';
    }
}
