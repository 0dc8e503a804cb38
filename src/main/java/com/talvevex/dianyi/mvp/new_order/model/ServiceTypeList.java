package com.talvevex.dianyi.mvp.new_order.model;

/**
 * 服务类型
 */
public class ServiceTypeList {
    /**
     * stId : string，服务类型id
     * stName : string，服务类型名
     */

    private String stId;
    private String stName;

    public String getStId() {
        return stId;
    }

    public void setStId(String stId) {
        this.stId = stId;
    }

    public String getStName() {
        return stName;
    }

    public void setStName(String stName) {
        this.stName = stName;
    }

    @Override
    public String toString() {
        return "ServiceTypeList{" +
                "stId='" + stId + '\'' +
                ", stName='" + stName + '\'' +
                '}';
    }
}
