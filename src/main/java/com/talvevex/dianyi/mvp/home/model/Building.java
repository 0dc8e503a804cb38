package com.talvevex.dianyi.mvp.home.model;

/**
 * 楼宇
 */
public class Building {
    /**
     * bId : string，楼宇id
     * bName : string，楼宇名
     */

    private String bId;
    private String bName;

    public String getBId() {
        return bId;
    }

    public void setBId(String bId) {
        this.bId = bId;
    }

    public String getBName() {
        return bName;
    }

    public void setBName(String bName) {
        this.bName = bName;
    }

    @Override
    public String toString() {
        return "Building{" +
                "bId='" + bId + '\'' +
                ", bName='" + bName + '\'' +
                '}';
    }
}
