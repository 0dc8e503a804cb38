/*
 * A plain data holder for one cooperating team: the team name and the names of its helpers, set
 * and read through bean accessors with no checks, so either may stay null until set.
 */
package com.talvevex.dianyi.mvp.order.model;

import java.util.List;

/**
 * 协助单位：班组名及其可选的协助人员
 */
public class Cooperation {
    /**
     * teamName : string，班组名
     * userList : string 数组，协助人员
     */

    private String teamName;
    private List<String> userList;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public List<String> getUserList() {
        return userList;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getUserList.
     */
    public void setUserList(List<String> userList) {
        this.userList = userList;
    }

    @Override
    public String toString() {
        return "Cooperation{" +
                "teamName='" + teamName + '\'' +
                ", userList=" + userList +
                '}';
    }
}
