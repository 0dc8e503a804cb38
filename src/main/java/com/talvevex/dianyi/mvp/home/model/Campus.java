package com.talvevex.dianyi.mvp.home.model;

/**
 * 校区
 */
public class Campus {
    /**
     * cId : string，校区id
     * cName : string，校区名
     */

    private String cId;
    private String cName;

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    @Override
    public String toString() {
        return "Campus{" +
                "cId='" + cId + '\'' +
                ", cName='" + cName + '\'' +
                '}';
    }
}
