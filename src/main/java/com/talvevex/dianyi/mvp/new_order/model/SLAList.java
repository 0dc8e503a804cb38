package com.talvevex.dianyi.mvp.new_order.model;

/**
 * SLA
 */
public class SLAList {
    /**
     * slaId : string，SLA id
     * slaName : string，SLA 名称
     */

    private String slaId;
    private String slaName;

    public String getSlaId() {
        return slaId;
    }

    public void setSlaId(String slaId) {
        this.slaId = slaId;
    }

    public String getSlaName() {
        return slaName;
    }

    public void setSlaName(String slaName) {
        this.slaName = slaName;
    }

    @Override
    public String toString() {
        return "SLAList{" +
                "slaId='" + slaId + '\'' +
                ", slaName='" + slaName + '\'' +
                '}';
    }
}
