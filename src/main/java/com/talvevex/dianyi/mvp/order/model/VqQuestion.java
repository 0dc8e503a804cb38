/*
 * Plain data holder for one scoring question: its id, the id of the item it belongs to, the
 * question text and its list of VqQOption answers. A question and its options are linked both by
 * this list and by each option's vqqoQId, and nothing here keeps the two in step.
 */
package com.talvevex.dianyi.mvp.order.model;

import java.util.List;

public class VqQuestion {
    private String vqqId;  // VQ问题id
    private String vqqVqId;  // vq项目id
    private String vqqQuestion;  // 评分问题
    private List<VqQOption> vqqoList;  // VQ问题选项

    public VqQuestion() {
    }

    /**
     * Stores the given list reference itself, so later changes to the caller's list show through
     * getVqqoList.
     */
    public VqQuestion(String vqqId, String vqqVqId, String vqqQuestion, List<VqQOption> vqqoList) {
        this.vqqId = vqqId;
        this.vqqVqId = vqqVqId;
        this.vqqQuestion = vqqQuestion;
        this.vqqoList = vqqoList;
    }

    public String getVqqId() {
        return vqqId;
    }

    public void setVqqId(String vqqId) {
        this.vqqId = vqqId;
    }

    public String getVqqVqId() {
        return vqqVqId;
    }

    public void setVqqVqId(String vqqVqId) {
        this.vqqVqId = vqqVqId;
    }

    public String getVqqQuestion() {
        return vqqQuestion;
    }

    public void setVqqQuestion(String vqqQuestion) {
        this.vqqQuestion = vqqQuestion;
    }

    public List<VqQOption> getVqqoList() {
        return vqqoList;
    }

    public void setVqqoList(List<VqQOption> vqqoList) {
        this.vqqoList = vqqoList;
    }

    @Override
    public String toString() {
        // The options are printed through the list's own toString, which calls VqQOption.toString
        // for each element.
        return "VqQuestion{" +
                "vqqId='" + vqqId + '\'' +
                ", vqqVqId='" + vqqVqId + '\'' +
                ", vqqQuestion='" + vqqQuestion + '\'' +
                ", vqqoList=" + vqqoList +
                '}';
    }
}
