/*
 * Plain data holder for one answer option of a question: its own id, the id of the question it
 * belongs to, the option text, an integer score and an integer opinion flag. It has only getters,
 * setters and toString and checks nothing, so the ids and text may be null and both ints start at
 * 0 until set.
 */
package com.talvevex.dianyi.mvp.order.model;

public class VqQOption {
    private String vqqoId;  // VQ问题选项ID
    private String vqqoQId;  // VQ问题ID
    private String vqqoOption;  // VQ问题选项A.B.C.D
    private int vqqoScore;  // VQ评分和打分
    private int vqqoFlagOpinion;  // VQ评分时是否需要意见填写

    public String getVqqoId() {
        return vqqoId;
    }

    public void setVqqoId(String vqqoId) {
        this.vqqoId = vqqoId;
    }

    public String getVqqoQId() {
        return vqqoQId;
    }

    public void setVqqoQId(String vqqoQId) {
        this.vqqoQId = vqqoQId;
    }

    public String getVqqoOption() {
        return vqqoOption;
    }

    public void setVqqoOption(String vqqoOption) {
        this.vqqoOption = vqqoOption;
    }

    public int getVqqoScore() {
        return vqqoScore;
    }

    public void setVqqoScore(int vqqoScore) {
        this.vqqoScore = vqqoScore;
    }

    public int getVqqoFlagOpinion() {
        return vqqoFlagOpinion;
    }

    public void setVqqoFlagOpinion(int vqqoFlagOpinion) {
        this.vqqoFlagOpinion = vqqoFlagOpinion;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and the ints are printed bare; a null field prints
        // as null and nothing is escaped.
        return "VqQOption{" +
                "vqqoId='" + vqqoId + '\'' +
                ", vqqoQId='" + vqqoQId + '\'' +
                ", vqqoOption='" + vqqoOption + '\'' +
                ", vqqoScore=" + vqqoScore +
                ", vqqoFlagOpinion=" + vqqoFlagOpinion +
                '}';
    }
}
