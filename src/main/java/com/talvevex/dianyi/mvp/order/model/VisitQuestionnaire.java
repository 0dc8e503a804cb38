/*
 * Holds one questionnaire entry as a mutable bean of four fields with getters, setters and a
 * toString. Nothing is validated. vqCount is an int that defaults to 0, and the Strings default to
 * null.
 */
package com.talvevex.dianyi.mvp.order.model;

public class VisitQuestionnaire
{

    private String vqId;
    private String vqName;
    private String vqDescription;
    /**
     * A primitive int, so it is 0 until set and any value, including a negative one, is accepted.
     * It is not computed from other data in this class.
     */
    private int    vqCount;


    public String getVqId()
    {
        return vqId;
    }

    public void setVqId(String vqId)
    {
        this.vqId = vqId;
    }

    public String getVqName()
    {
        return vqName;
    }

    public void setVqName(String vqName)
    {
        this.vqName = vqName;
    }

    public String getVqDescription()
    {
        return vqDescription;
    }

    public void setVqDescription(String vqDescription)
    {
        this.vqDescription = vqDescription;
    }

    public int getVqCount()
    {
        return vqCount;
    }

    public void setVqCount(int vqCount)
    {
        this.vqCount = vqCount;
    }

    @Override
    public String toString()
    {
        // vqCount prints bare and the three Strings are quoted, so a fresh object prints
        // vqId='null' and vqCount=0.
        return "VisitQuestionnaire{" +
                "vqId='" + vqId + '\'' +
                ", vqName='" + vqName + '\'' +
                ", vqDescription='" + vqDescription + '\'' +
                ", vqCount=" + vqCount +
                '}';
    }
}
