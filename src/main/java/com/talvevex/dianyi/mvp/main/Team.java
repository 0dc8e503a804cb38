/*
 * Plain data holder for a team's id and name, with getters and setters. Its toString prints both
 * fields in quotes, and a null field appears as the text null.
 */
package com.talvevex.dianyi.mvp.main;

/**
 * 班组
 */
public class Team {
    /**
     * tId : string，班组id
     * tName : string，班组名
     */

    private String tId;
    private String tName;

    public String getTId() {
        return tId;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public String getTName() {
        return tName;
    }

    public void setTName(String tName) {
        this.tName = tName;
    }

    @Override
    public String toString() {
        return "Team{" +
                "tId='" + tId + '\'' +
                ", tName='" + tName + '\'' +
                '}';
    }
}
