package com.talvevex.dianyi.mvp.new_order.model;

/**
 * 服务目录
 */
public class ServiceEntryList {
    /**
     * seId : string，服务目录id
     * seName : string，服务目录名
     */

    private String seId;
    private String seName;

    public String getSeId() {
        return seId;
    }

    public void setSeId(String seId) {
        this.seId = seId;
    }

    public String getSeName() {
        return seName;
    }

    public void setSeName(String seName) {
        this.seName = seName;
    }

    @Override
    public String toString() {
        return "ServiceEntryList{" +
                "seId='" + seId + '\'' +
                ", seName='" + seName + '\'' +
                '}';
    }
}
