/*
 * Built by QuestionsExamActivity.buildProgress. finishNumber is the 0-based pager index to resume
 * at, and userTime is the count of one-second ticks. questions holds one entry per question
 * answered on the screen since the last load.
 */
package com.zaltavan.ssydt.app.questions.model;

import java.util.List;

/**
 * Answers of a paper record, sent to keep progress and to hand the paper in.
 */
public class QuestionsSyncEntity {

    private int finishNumber;
    private int userTime;
    private List<QuestionsBean> questions;

    public int getFinishNumber() {
        return finishNumber;
    }

    public void setFinishNumber(int finishNumber) {
        this.finishNumber = finishNumber;
    }

    public int getUserTime() {
        return userTime;
    }

    public void setUserTime(int userTime) {
        this.userTime = userTime;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public static class QuestionsBean {
        /**
         * A boxed Long, so an unset id stays null rather than 0.
         */
        private Long questionId;
        /**
         * The selection as delivered by the answer event, stored without change; the list may hold
         * more than one value.
         */
        private List<Integer> userAnswers;

        public Long getQuestionId() {
            return questionId;
        }

        public void setQuestionId(Long questionId) {
            this.questionId = questionId;
        }

        public List<Integer> getUserAnswers() {
            return userAnswers;
        }

        public void setUserAnswers(List<Integer> userAnswers) {
            this.userAnswers = userAnswers;
        }
    }
}
