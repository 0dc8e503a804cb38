/*
 * Records one answered question of a satisfaction questionnaire. The question id is fixed by the
 * constructor, while the chosen answer, its score and whether a comment is required can be
 * replaced through setters on the same object.
 */
package com.talvevex.dianyi.mvp.order.model;

/**
 * 满意度问卷中一道题的作答：题目id、所选答案id、该答案的分数，以及该答案是否要求填写意见
 */
public class QuestionnaireId {

    private String questionId;
    private String answerId;
    private int score;
    /**
     * Belongs to the chosen answer, so it has to be updated along with setAnswerId when the answer
     * changes, or it keeps the old answer's value.
     */
    private boolean suggestNecessary;

    public QuestionnaireId(String questionId, String answerId, int score, boolean suggestNecessary) {
        this.questionId = questionId;
        this.answerId = answerId;
        this.score = score;
        this.suggestNecessary = suggestNecessary;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isSuggestNecessary() {
        return suggestNecessary;
    }

    public void setSuggestNecessary(boolean suggestNecessary) {
        this.suggestNecessary = suggestNecessary;
    }

    @Override
    public String toString() {
        return "QuestionnaireId{" +
                "questionId='" + questionId + '\'' +
                ", answerId='" + answerId + '\'' +
                ", score=" + score +
                ", suggestNecessary=" + suggestNecessary +
                '}';
    }
}
