/*
 * Carries a paper's answers to the server as one body. It holds fields for the paper, how far the
 * user got and the time used, and a list of per-question answers. It has no logic: callers fill it
 * and hand it to a request, as syncExamProgress in ExamQZSTActivity does.
 */
package com.zaltavan.ssydt.app.exam.model;

import java.util.List;

/**
 * Answers sent to the server, both to keep progress and to hand in a paper. Each question carries
 * only the id its endpoint keys on (testQuestionId, questionRecordId or questionId); ids left null
 * are not sent.
 */
public class QZSTSyncExamEntity {

    /**
     * The progress save in ExamQZSTActivity leaves this null and names the record through the
     * request instead.
     */
    private String paperId;
    /**
     * On the progress save this is the zero-based page to resume at, taken from the pager's
     * current item, not a count of answered questions.
     */
    private int finishNumber;
    /**
     * Time used, in the timer's unit; ExamQZSTActivity adds one to its timer per second and copies
     * it here.
     */
    private int userTime;
    private List<QuestionsBean> questions;

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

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

    /**
     * One question's answer; the ids are boxed types so that each one can stay null.
     */
    public static class QuestionsBean {
        private String questionId;
        private Long questionRecordId;
        private Long testQuestionId;
        /**
         * sequence is not set by the progress save in ExamQZSTActivity.
         */
        private Integer sequence;
        /**
         * The chosen options as integers; ExamQZSTActivity passes the selection list from its
         * answer event unchanged.
         */
        private List<Integer> userAnswers;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public Long getQuestionRecordId() {
            return questionRecordId;
        }

        public void setQuestionRecordId(Long questionRecordId) {
            this.questionRecordId = questionRecordId;
        }

        public Long getTestQuestionId() {
            return testQuestionId;
        }

        public void setTestQuestionId(Long testQuestionId) {
            this.testQuestionId = testQuestionId;
        }

        public Integer getSequence() {
            return sequence;
        }

        public void setSequence(Integer sequence) {
            this.sequence = sequence;
        }

        public List<Integer> getUserAnswers() {
            return userAnswers;
        }

        public void setUserAnswers(List<Integer> userAnswers) {
            this.userAnswers = userAnswers;
        }
    }
}
