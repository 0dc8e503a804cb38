/*
 * Renders a questionnaire with one row per question, showing that question's options in a
 * four-column grid backed by a nested AnswerAdapter. Answers are stored in questionnaireIds, with
 * one entry per question id: a first answer appends an entry and a changed answer rewrites the
 * existing one. After each tap, the total score is summed again from the stored entries and sent
 * to OnRefreshScoreListener. Callers read the results through getQuestionnaireIds,
 * isCompleteQuestionnaire and isSuggestNecessary.
 */
package com.talvevex.dianyi.mvp.order.adapter;

import android.content.Context;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.base.CommonAdapter;
import com.talvevex.dianyi.base.CommonViewHolder;
import com.talvevex.dianyi.mvp.order.model.QuestionnaireId;
import com.talvevex.dianyi.mvp.order.model.VqQOption;
import com.talvevex.dianyi.mvp.order.model.VqQuestion;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireAdapter extends CommonAdapter<VqQuestion> {

    private OnRefreshScoreListener onRefreshScoreListener;
    /**
     * Holds one QuestionnaireId for each answered question, in the order the questions were first
     * answered. replaceOptionId keeps the question ids unique.
     */
    private List<QuestionnaireId> questionnaireIds = new ArrayList<>();

    public QuestionnaireAdapter(Context context, List<VqQuestion> data) {
        super(context, data, R.layout.item_questionnaire);
    }

    @Override
    public void convert(int position, CommonViewHolder helper, final VqQuestion item) {
        // Numbering is one-based: position 0 shows as "1." before the question text.
        helper.setText(R.id.tv_question, (position + 1) + "." + item.getVqqQuestion());
        final XRecyclerView rv_answer = (XRecyclerView) helper.getView(R.id.rv_answer);
        rv_answer.gridLayoutManager(mContext, 4);
        final List<VqQOption> questions = new ArrayList<>();
        // A fresh AnswerAdapter is made on each bind, so the highlight of a question answered
        // earlier is restored from its stored answer.
        final AnswerAdapter answerAdapter = new AnswerAdapter(mContext);
        // The list has at most one entry per question id, so at most one selection is restored.
        for (QuestionnaireId stored : questionnaireIds) {
            if (stored.getQuestionId().equals(item.getVqqId())) {
                answerAdapter.setSelectedAnswerId(stored.getAnswerId());
            }
        }
        questions.addAll(item.getVqqoList());
        answerAdapter.addData(questions);
        rv_answer.setAdapter(answerAdapter);
        answerAdapter.setRecItemClick(new RecyclerItemCallback<VqQOption, AnswerAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, VqQOption model, int tag, AnswerAdapter.ViewHolder holder) {
                String questionId = item.getVqqId();
                log(questionId);
                String answerId = item.getVqqoList().get(position).getVqqoId();
                int score = item.getVqqoList().get(position).getVqqoScore();
                boolean isSuggestNecessary = false;
                // A flag of 1 marks the option as needing an opinion. 0 and any other value leave
                // it false.
                if (item.getVqqoList().get(position).getVqqoFlagOpinion() == 1) {
                    isSuggestNecessary = true;
                } else if (item.getVqqoList().get(position).getVqqoFlagOpinion() == 0) {
                    isSuggestNecessary = false;
                }
                // Example: if question A is already stored with score 3 and the user picks an
                // option worth 5, the entry is updated in place. No second entry for A is added.
                boolean replaceResult = replaceOptionId(questionId, answerId, score, isSuggestNecessary);
                if (!replaceResult) {
                    questionnaireIds.add(new QuestionnaireId(questionId, answerId, score, isSuggestNecessary));
                }
                answerAdapter.setSelectedAnswerId(answerId);
                // The data is refilled from the question's options and the adapter is notified, so
                // the highlight moves to the new cell.
                answerAdapter.getDataSource().clear();
                answerAdapter.getDataSource().addAll(item.getVqqoList());
                answerAdapter.notifyDataSetChanged();

                if (onRefreshScoreListener != null) {
                    // The total is recomputed in full on every tap. For example, with entries
                    // scoring 3 and 5, changing the first answer to 2 gives 7, not 10.
                    int totalScore = 0;
                    for (QuestionnaireId object : questionnaireIds) {
                        totalScore += object.getScore();
                    }
                    onRefreshScoreListener.refreshScore(totalScore);
                }

            }
        });
    }

    /**
     * Searches linearly by question id. It updates the first match and returns true, or returns
     * false when the question has no entry yet.
     */
    private boolean replaceOptionId(String questionId, String answerId, int score, boolean isSuggestNecessary) {
        for (QuestionnaireId questionnaireId : questionnaireIds) {
            if (questionnaireId.getQuestionId().equals(questionId)) {
                questionnaireId.setAnswerId(answerId);
                questionnaireId.setScore(score);
                questionnaireId.setSuggestNecessary(isSuggestNecessary);
                return true;
            }
        }

        return false;
    }

    public void setOnRefreshScoreListener(OnRefreshScoreListener listener) {
        this.onRefreshScoreListener = listener;
    }

    /**
     * Returns the adapter's own list, not a copy, so any change a caller makes also changes the
     * scoring and completion checks.
     */
    public List<QuestionnaireId> getQuestionnaireIds() {
        return questionnaireIds;
    }

    /**
     * Complete when the number of answered questions equals the number of questions. For example,
     * 5 questions need 5 entries, and this count works only because each question id has one
     * entry.
     */
    public boolean isCompleteQuestionnaire() {
        return questionnaireIds.size() == mData.size();
    }

    /**
     * True as soon as any stored answer has its opinion flag set. It is false when nothing has
     * been answered.
     */
    public boolean isSuggestNecessary() {
        for (QuestionnaireId item : questionnaireIds) {
            if (item.isSuggestNecessary()) {
                return true;
            }
        }

        return false;
    }

    public interface OnRefreshScoreListener {
        void refreshScore(int score);
    }
}
