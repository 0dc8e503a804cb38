/*
 * Data holder tying an area's id and name to the campus it belongs to through aCId, with plain
 * getters and setters that store values unchecked.
 */
package com.talvevex.dianyi.mvp.home.model;

/**
 * 校区对应的区域信息
 */
public class Area {
    /**
     * aId : string，区域id
     * aCId : string，校区id
     * aName : string，区域名
     */

    private String aId;
    private String aCId;
    private String aName;

    public String getAId() {
        return aId;
    }

    public void setAId(String aId) {
        this.aId = aId;
    }

    public String getACId() {
        return aCId;
    }

    public void setACId(String aCId) {
        this.aCId = aCId;
    }

    public String getAName() {
        return aName;
    }

    public void setAName(String aName) {
        this.aName = aName;
    }

    @Override
    public String toString() {
        // Prints all three fields in declaration order, quoting each and showing an unset one as
        // 'null'.
        return "Area{" +
                "aId='" + aId + '\'' +
                ", aCId='" + aCId + '\'' +
                ", aName='" + aName + '\'' +
                '}';
    }
}
